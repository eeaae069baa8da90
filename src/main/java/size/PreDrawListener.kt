package size

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Waits for the view to be laid out: before each draw it asks the resolver for the size, and at
 * the first usable one it removes itself and resumes the waiting caller once.
 */
internal class PreDrawListener<T : View>(
    private val resolver: RealViewSizeResolver<T>,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {
    private var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.computeSize()
        if (size != null) {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnPreDrawListener(this)
            }
            if (!isResumed) {
                isResumed = true
                continuation.resume(size)
            }
        }
        // Drawing goes on whether or not the size is known yet.
        return true
    }
}
