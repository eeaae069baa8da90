package gesture

import android.view.ScaleGestureDetector
import com.ixvelia.debugplugin.ui.view.GestureImageView

/**
 * Pinch zoom of a GestureImageView: scales its image matrix by each step's factor around the
 * fingers' focus point.
 */
class ScaleListener(private val view: GestureImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        view.matrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
        view.imageMatrix = view.matrix
        return true
    }
}
