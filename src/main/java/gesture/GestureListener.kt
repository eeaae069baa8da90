package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import com.ixvelia.debugplugin.ui.view.GestureImageView

/**
 * Drag and double tap of a GestureImageView: a drag moves the image, a double tap puts it back
 * to its first place and size.
 */
class GestureListener(private val view: GestureImageView) : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        view.matrix.postTranslate(-distanceX, -distanceY)
        view.imageMatrix = view.matrix
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        view.matrix.reset()
        view.imageMatrix = view.matrix
        return true
    }
}
