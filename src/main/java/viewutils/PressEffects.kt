package viewutils

import android.view.View
import app.events2.ViewUtils2

/** Shrinks the view by ratio while it is pressed. */
fun View.setPressScale(ratio: Float) = ViewUtils2.applyPressScale(this, ratio)

/** Shrinks the view by ratio while it is pressed. */
fun View.setClickScale(ratio: Float) = ViewUtils2.applyPressScale(this, ratio)

/** Shrinks the view by ratio (5 % unless given) while it is pressed. */
fun View.applyClickEffect(ratio: Float = 0.05f) = ViewUtils2.applyClickFeedback(this, ratio)
