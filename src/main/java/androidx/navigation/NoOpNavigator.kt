package androidx.navigation

import android.os.Bundle
import androidx.annotation.RestrictTo

/**
 * No-op Navigator: it creates plain NavDestinations and "navigates" by returning the
 * given destination without doing anything else.
 */
@Navigator.Name("NoOp")
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class NoOpNavigator : Navigator<NavDestination>() {

    /**
     * Every destination is a plain NavDestination with no extra arguments or behaviour.
     */
    override fun createDestination(): NavDestination {
        return NavDestination(this)
    }

    override fun navigate(
        destination: NavDestination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        // Returning the given destination means it counts as navigated to; nothing is shown.
        return destination
    }

    override fun popBackStack(): Boolean {
        // Always reports a successful pop.
        return true
    }

}
