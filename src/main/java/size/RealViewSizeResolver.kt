/*
 * Resolves a Size from a View's layout params or laid-out size, optionally minus padding. getSize
 * first tries computeSize. If either side is still unknown, it registers a pre-draw listener on
 * the view's tree observer and hands the listener the suspended continuation. Cancellation removes
 * that listener again.
 */
package size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

data class RealViewSizeResolver<T : View>(
    private val view: T,
    private val subtractPadding: Boolean,
) : SizeResolver {

    override suspend fun getSize(): Size {
        return computeSize() ?: suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver

            val preDrawListener = PreDrawListener(this, viewTreeObserver, continuation)

            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // The captured observer can stop being alive, so the listener is then removed through
            // the view's current observer.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    internal fun computeSize(): Size? {
        // A null layoutParams counts as -1, which is neither WRAP_CONTENT nor positive, so the
        // laid-out width decides.
        val pcw = view.layoutParams?.width ?: -1
        val vcw = view.width
        val pw = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
        // A null result on either side makes getSize wait for a pre-draw pass.
        val widthDimension = pcw.toDimension(vcw, pw) ?: return null
        val pch = view.layoutParams?.height ?: -1
        val vch = view.height
        val ph = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
        val heightDimension = pch.toDimension(vch, ph) ?: return null
        return Size(widthDimension, heightDimension)
    }

    companion object {

        /**
         * Convert the view's bounds from pixels to dimensions.
         *
         * @receiver The view's layout params width/height.
         * @param viewSize The view's calculated width/height.
         * @param paddingSize The view's total padding on the axis. E.g. left + right.
         */
        private fun Int.toDimension(viewSize: Int, paddingSize: Int): Dimension? {
            // An explicit layout size beats the laid-out size; for example, params width 300 with
            // padding 20 gives 280 px. MATCH_PARENT (-1) falls through to the laid-out size, and
            // results of zero or less give null, because .px would reject them.
            return when {
                // ViewGroup.LayoutParams.WRAP_CONTENT
                this == -2 -> OriginalDimension
                this - paddingSize > 0 -> (this - paddingSize).px
                viewSize - paddingSize > 0 -> (viewSize - paddingSize).px
                else -> null
            }
        }
    }
}
