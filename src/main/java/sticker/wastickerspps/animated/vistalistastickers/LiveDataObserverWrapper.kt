/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each value to it. Equality and the
 * hash code come from the wrapped function, so two wrappers around the same callback compare as
 * equal.
 */
package sticker.wastickerspps.animated.vistalistastickers

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserverWrapper<T>(private val callback: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onChanged(value: T) {
        callback(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
