/*
 * Gives access to a SavedStateRegistry on top of the interface it extends.
 */
package savedstate

import androidx.lifecycle.l_2

interface SavedStateRegistryOwner : l_2 {
    val savedStateRegistry: SavedStateRegistry
}
