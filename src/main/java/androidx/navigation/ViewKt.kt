package androidx.navigation

import android.view.View

/** Convenience method to call [Navigation.findNavController] */
fun View.findNavController(): NavController {
    // Throws if no NavController is set on this view or its ancestors.
    return Navigation.findNavController(this)
}
