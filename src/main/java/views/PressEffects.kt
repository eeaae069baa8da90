package views

import android.view.View
import app.events2.ViewUtils2

/** Shrinks the view by ratio while it is pressed (see ViewUtils2.applyPressEffect). */
fun View.applyPressEffect(ratio: Float) = ViewUtils2.applyPressEffect(this, ratio)
