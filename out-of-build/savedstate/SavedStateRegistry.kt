/*
 * Keeps a restored Bundle that is handed out one key at a time, and a set of SavedStateProviders
 * registered under string keys. consumeRestoredStateForKey may only be called once isRestored is
 * true. Each key's entry is removed as it is read, and the whole Bundle is dropped once it becomes
 * empty. performAttach may run only once per registry.
 */
package savedstate

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.lifecycle.f
import n.b_2

@SuppressLint("RestrictedApi")
class SavedStateRegistry internal constructor() {
    /**
     * One provider per key, since registerSavedStateProvider rejects a second one.
     */
    private val components = b_2<String, SavedStateProvider>()
    var isAttached = false
        private set
    var restoredState: Bundle? = null
    var isRestored = false

    /**
     * Each key can be taken only once. For example, with "a" and "b" restored, consuming "a"
     * returns its Bundle and leaves "b". Consuming "b" then empties restoredState, which is set to
     * null, so any later call, even for "a" again, returns null.
     */
    fun consumeRestoredStateForKey(key: String): Bundle? {
        // Throws IllegalStateException while isRestored is false.
        check(isRestored) {
            "You can consumeRestoredStateForKey " +
                    "only after super.onCreate of corresponding component"
        }
        // A local copy lets the null check smart-cast the mutable property.
        val restoredState = restoredState
        val result: Bundle?
        if (restoredState != null) {
            result = restoredState.getBundle(key)
            this.restoredState?.remove(key)
            val stateIsEmpty = this.restoredState?.isEmpty ?: false
            if (stateIsEmpty) {
                this.restoredState = null
            }
        } else {
            result = null
        }
        return result
    }

    fun performAttach(lifecycle: f) {
        // A second call throws IllegalStateException, and isAttached is set only after the
        // lifecycle call returns.
        check(!isAttached) { "SavedStateRegistry was already attached." }
        lifecycle.a(Recreator(this))
        isAttached = true
    }


    fun registerSavedStateProvider(key: String, provider: SavedStateProvider) {
        val previous = components.e(key, provider)
        // A key that is already taken makes this throw IllegalArgumentException.
        require(previous == null) {
            "SavedStateProvider with the given key is already registered"
        }
    }


    fun interface SavedStateProvider {
        fun saveState(): Bundle
    }

    fun interface AutoRecreated {

        fun onRecreated(owner: SavedStateRegistryOwner)
    }
}
