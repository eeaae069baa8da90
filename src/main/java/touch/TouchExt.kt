package touch

import android.view.View

/** Dims the view by amount while it is pressed (ui.setTouchAlpha). */
fun View.applyAlphaTouch(amount: Float) = ui.setTouchAlpha(this, amount)

/** The view gives the system's haptic feedback for its presses. */
fun View.applyHapticTouch() {
    isHapticFeedbackEnabled = true
}
