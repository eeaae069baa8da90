/*
 * Forwards each lifecycle event from the observed owner to a handler chosen by the integer kind,
 * casting the shared target to the type that handler expects.
 */
package androidx.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.savedstate.SavedStateRegistry
import com.ixvelia.utils.UtilsCache

/** Lifecycle observer whose action on [target] is chosen by [kind]. */
class SwitchingLifecycleObserver(
  val target: Any?,
  val kind: Int,
): LifecycleEventObserver {

    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
        // Kinds 0 to 2 each cast target to a different type, so a target of the wrong type makes
        // the cast throw ClassCastException; any other kind, including negative values, falls to
        // the else branch.
        when {
            kind == 0 -> {
                NavController.a(target as NavController, owner, event)
            }
            kind == 1 -> {
                DialogFragmentNavigator.a(target as DialogFragmentNavigator, owner, event)
            }
            kind == 2 -> {
                SavedStateRegistry.a(target as SavedStateRegistry, owner, event)
            }

           else -> {
               if (event == Lifecycle.Event.ON_DESTROY) {
                   UtilsCache.cache.remove(null)
               }
           }
        }
    }

}
