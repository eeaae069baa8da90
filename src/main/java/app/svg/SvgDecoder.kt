/*
 * Decodes SVG data for the Coil image loader into a bitmap-backed image. decode parses and draws
 * on the calling thread inside runInterruptible, so cancellation interrupts the blocking work. The
 * output size comes from the request where it gives pixels and from the document otherwise.
 */
package app.svg

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.graphics.drawable.toDrawable
import coil3.asImage
import coil3.decode.DecodeResult
import coil3.decode.Decoder
import coil3.decode.ImageSource
import coil3.request.Options
import coil3.size.Dimension
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible

class SvgDecoder(
    private val source: ImageSource,
    private val options: Options,
    private val allowFallbackCache:Boolean,
    private val allowCaching:Boolean,
    private val allowAnimation:Boolean,
) : Decoder {

    /**
     * Parses the SVG and draws it at the requested size (its own size, or 512 px a side when it
     * declares none, for a side the request leaves open).
     */
    override suspend fun decode(): DecodeResult = runInterruptible(EmptyCoroutineContext) {
        // use closes the source once parsing ends, even when parsing throws.
        val svg = source.source().use { SVG.getFromInputStream(it.inputStream()) }
        val box = svg.documentViewBox
        // The own size prefers the declared width, then the view box width, then 512; for example,
        // width 0 with a 24 by 24 view box gives 24.
        val ownWidth = if (svg.documentWidth > 0) svg.documentWidth else box?.width() ?: 512f
        val ownHeight = if (svg.documentHeight > 0) svg.documentHeight else box?.height() ?: 512f
        // A request side given in pixels overrides the own size; any other side falls back to the
        // own size, truncated to Int.
        val width = (options.size.width as? Dimension.Pixels)?.px ?: ownWidth.toInt()
        val height = (options.size.height as? Dimension.Pixels)?.px ?: ownHeight.toInt()
        // Setting a view box equal to the own size lets the drawing scale to the target width and
        // height.
        if (box == null && ownWidth > 0 && ownHeight > 0) {
            svg.setDocumentViewBox(0f, 0f, ownWidth, ownHeight)
        }
        // Each side is at least 1 because createBitmap rejects zero or negative sizes.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        SvgDrawable(svg, RenderOptions(), width, height).draw(Canvas(bitmap))
        DecodeResult(image = bitmap.toDrawable(options.context.resources).asImage(), isSampled = true)
    }
}
