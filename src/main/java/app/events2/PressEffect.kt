package app.events2

import android.view.View

/** Shrinks the view by ratio (0.03 = 3 %) while pressed, as ViewUtils2.applyPressEffect does. */
fun View.applyPressEffect(ratio: Float) {
    ViewUtils2.applyPressEffect(this, ratio)
}
