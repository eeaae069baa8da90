package effects

import android.view.View
import app.events2.ViewUtils2

/**
 * The pressed look of a clickable view: it shrinks by [ratio] while pressed (ViewUtils2's press
 * scale, the one the other press effects of the app use).
 */
fun View.applyClickEffect(ratio: Float) {
    ViewUtils2.addClickEffect(this, ratio)
}
