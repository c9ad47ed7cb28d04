/*
 * Wraps a (Boolean) -> Unit function as a LiveData Observer and passes each value to it. Equality
 * and hash follow the wrapped function, so two adapters around the same function compare equal.
 */
package sticker.wastickerspps.animated.vistaprincipal

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (Boolean) -> Unit) : Observer<Boolean>,
    FunctionAdapter {
    override fun getFunctionDelegate(): (Boolean) -> Unit {
        return function
    }

    override fun onChanged(value: Boolean) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
