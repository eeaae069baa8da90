package callbacks

import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.ixvelia.welmevel.widget.dialog.UpdateDialog

/**
 * Listener of an image load started by a dialog. kind 5 is the update popup's top image: once the
 * remote image has loaded, the image is made as tall as the image's own ratio asks at the given
 * width (the window width), so a taller picture than the bundled one is not cut.
 */
class LoadCallback(private val dialog: Any, private val width: Int, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        if (kind == 5) {
            val image = result.image
            if (image.width > 0) {
                (dialog as UpdateDialog).binding.imgBg.minimumHeight = width * image.height / image.width
            }
        }
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        // The bundled image set as the error image stays.
    }
}
