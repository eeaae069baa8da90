package app.events2

import android.view.View

/** Shrinks the view by ratio while it is pressed (ViewUtils2.addPressEffect). */
fun View.addPressEffect(ratio: Float) = ViewUtils2.addPressEffect(this, ratio)
