/*
 * Draws rounded-rectangle bitmaps on a Canvas and hands them to a RemoteViews image view through
 * setImageViewBitmap. Public setters convert dp values to pixels with the display density, call
 * one of the private bitmap builders, then assign the result to viewId. setRoundedBackgroundCompat
 * and setRoundedBackgroundSafe both route to setRoundedBackground, and the Safe variant swaps in a
 * drawable resource when that call throws. The object keeps no state, and every successful call
 * allocates a fresh bitmap.
 */
package com.ixvelia.welmevel.appwidget.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

object BgUtils {
    // 创建圆角背景的辅助方法
    private fun createRoundedBitmap(@ColorInt color: Int, cornerRadius: Float, width: Int, height: Int): Bitmap {
        // ARGB_8888 keeps an alpha channel, so pixels outside the rounded path stay transparent;
        // createBitmap throws IllegalArgumentException if width or height is zero or negative.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            this.color = color
            style = Paint.Style.FILL
        }

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        val path = android.graphics.Path().apply {
            addRoundRect(rectF, cornerRadius, cornerRadius, android.graphics.Path.Direction.CW)
        }

        canvas.drawPath(path, paint)
        return bitmap
    }

    // 兼容旧版本的方法
    private fun createRoundedBitmapLegacy(@ColorInt color: Int, cornerRadius: Float, size: Int): Bitmap {
        // Square-only variant that draws the same fill with drawRoundRect instead of a Path; the
        // paint keeps its default FILL style.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint().apply {
            isAntiAlias = true
            this.color = color
        }
        canvas.drawRoundRect(0f, 0f, size.toFloat(), size.toFloat(), cornerRadius, cornerRadius, paint)
        return bitmap
    }

    /**
    边框圆角背景
     **/
    private fun createRoundedBitmapWithBorder(
        @ColorInt backgroundColor: Int,
        @ColorInt strokeColor: Int,
        strokeWidth: Float,
        cornerRadius: Float,
        size: Int
    ): Bitmap {
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 填充背景
        val fillPaint = Paint().apply {
            isAntiAlias = true
            color = backgroundColor
            style = Paint.Style.FILL
        }

        // 边框
        val strokePaint = Paint().apply {
            isAntiAlias = true
            color = strokeColor
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }

        // The rect is inset by strokeWidth on every side and the stroke is centred on its edge, so
        // a margin of strokeWidth/2 stays transparent: size 72 with stroke 3 gives a rect from 3
        // to 69 and a border spanning 1.5 to 4.5.
        val rectF = RectF(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth)

        // Fill is drawn before the stroke so the border paints over the fill's edge.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, fillPaint)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)

        return bitmap
    }

    private fun dpToPx(context: Context, dp: Float): Float {
        // Returns a float so callers choose their own rounding; 24 dp at density 3.0 gives 72.0
        // px.
        return dp * context.resources.displayMetrics.density
    }

    /**
    设置圆角背景 - 旧版实现, 固定 24 x 24 dp
     **/
    private fun setRoundedBackgroundLegacy(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt color: Int,
        cornerDp: Float
    ) {
        // Size is fixed to 24 dp and rounded to whole pixels, for example 63 px at density 2.625,
        // while the corner radius stays fractional.
        val size = dpToPx(context, 24f).roundToInt()
        val cornerPx = dpToPx(context, cornerDp)
        val bitmap = createRoundedBitmapLegacy(color, cornerPx, size)
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }

    /**
    设置圆角背景, 宽高默认 24 dp
     **/
    fun setRoundedBackground(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt color: Int,
        cornerDp: Float,
        with: Float = 24f,
        height: Float = 24f
    ) {
        val cornerPx = dpToPx(context, cornerDp)
        // Width and height are rounded separately, so 10 dp at density 2.625 becomes 26 px; a
        // value that rounds to 0 makes createBitmap throw.
        val widthPx = dpToPx(context, with).roundToInt()
        val heightPx = dpToPx(context, height).roundToInt()
        remoteViews.setImageViewBitmap(viewId, createRoundedBitmap(color, cornerPx, widthPx, heightPx))
    }

    /**
    设置圆角背景 - 兼容方法
     **/
    fun setRoundedBackgroundCompat(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt color: Int,
        cornerDp: Float
    ) {
        // Uses the default 24 x 24 dp size of setRoundedBackground.
        setRoundedBackground(context, remoteViews, viewId, color, cornerDp)
    }

   /**
    真实的圆角实现
    @param context 上下文
    @param viewId 圆角背景 View ID
    @param color 圆角背景颜色
    @param cornerDp 圆角半径
    @param with 圆角背景宽度 (px)
    @param height 圆角背景高度 (px)
    */
    fun setRoundedBackgroundReal(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt color: Int,
        cornerDp: Float,
        with: Int,
        height: Int
    ) {
        // Only the corner is converted from dp; with and height go to createRoundedBitmap as raw
        // pixels.
        val density = context.resources.displayMetrics.density
        val cornerPx = cornerDp * density
        val bitmap = createRoundedBitmap(color, cornerPx, with, height)
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }

    /**
    安全的圆角背景 - 带兜底方案
     */
    fun setRoundedBackgroundSafe(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt color: Int,
        cornerDp: Float,
        defaultDrawableId: Int
    ) {
        // The catch covers Exception subclasses such as an invalid bitmap size, but
        // OutOfMemoryError is an Error and still propagates.
        try {
            // 尝试使用高级圆角
            setRoundedBackground(context, remoteViews, viewId, color, cornerDp)
        } catch (e: Exception) {
            // 兜底方案 - 使用默认 drawable
            remoteViews.setImageViewResource(viewId, defaultDrawableId)
        }
    }

  /**
   带边框的圆角背景
   @param context 上下文
   @param viewId 圆角背景 View ID
   @param fillColor 圆角背景颜色
   @param borderColor 边框颜色
   @param borderWidthDp 边框宽度
   @param cornerDp 圆角半径
   */
    fun setRoundedBackgroundWithBorder(
        context: Context,
        remoteViews: RemoteViews,
        viewId: Int,
        @ColorInt fillColor: Int,       // 填充色
        @ColorInt borderColor: Int,
        borderWidthDp: Float,
        cornerDp: Float
    ) {
        val density = context.resources.displayMetrics.density
        val cornerPx = cornerDp * density
        val strokeWidthPx = borderWidthDp * density
        // The bordered bitmap is square, so this one 24 dp value serves as both width and height.
        val widthPx = dpToPx(context, 24f).roundToInt()

        val bitmap = createRoundedBitmapWithBorder(fillColor, borderColor, strokeWidthPx, cornerPx, widthPx)
        remoteViews.setImageViewBitmap(viewId, bitmap)
    }
}
