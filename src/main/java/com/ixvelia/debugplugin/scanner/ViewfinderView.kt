/*
 * Custom view that draws a scanner viewfinder over the camera preview: a dimmed mask around a
 * square frame, a border, corner marks, an optional label, a moving laser oval and result points.
 * Colors and the label come from styled attributes read once in init. The frame rect is computed
 * on the first onDraw and reused after that. Each onDraw advances the laser and schedules another
 * redraw of the frame area after 10 ms, so the view keeps animating itself.
 */
package com.ixvelia.debugplugin.scanner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import com.google.zxing.ResultPoint
import com.ixvelia.debugplugin.R

class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maskColor = Color.parseColor("#60000000")
    private var frameColor = Color.parseColor("#B0000000")
    private var laserColor = Color.GREEN
    private var cornerColor = Color.GREEN
    private var resultPointColor = Color.parseColor("#C0FFFF00")
    private var labelTextColor = Color.parseColor("#90FFFFFF")
    private var labelText: String? = null
    private var labelTextSize = 36f

    private var frameRect: Rect? = null
    private val resultPoints = HashSet<ResultPoint>(5)
    private var previousResultPoints: HashSet<ResultPoint>? = null
    /**
     * laserPosition is the top y of the laser oval; zero means it has not been set yet, and onDraw
     * then seeds it from frame.top.
     */
    private var laserPosition = 0
    private var laserBottom = 0

    init {
        // 初始化默认颜色
        laserColor = Color.GREEN
        cornerColor = Color.GREEN
        frameColor = Color.WHITE
        resultPointColor = Color.parseColor("#C0FFFF00")
        labelTextColor = Color.parseColor("#90FFFFFF")

        // 读取自定义属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView)

        laserColor = array.getColor(R.styleable.ViewfinderView_laser_color, Color.GREEN)
        cornerColor = array.getColor(R.styleable.ViewfinderView_corner_color, Color.GREEN)
        frameColor = array.getColor(R.styleable.ViewfinderView_frame_color, Color.WHITE)
        resultPointColor = array.getColor(R.styleable.ViewfinderView_result_point_color, Color.parseColor("#C0FFFF00"))
        maskColor = array.getColor(R.styleable.ViewfinderView_mask_color, Color.parseColor("#60000000"))
        array.getColor(R.styleable.ViewfinderView_result_color, Color.parseColor("#B0000000"))
        labelTextColor = array.getColor(R.styleable.ViewfinderView_label_text_color, Color.parseColor("#90FFFFFF"))
        labelText = array.getString(R.styleable.ViewfinderView_label_text)
        labelTextSize = array.getFloat(R.styleable.ViewfinderView_label_text_size, 36f)

        array.recycle()

        laserPosition = 0
        laserBottom = 0
    }

    override fun onDraw(canvas: Canvas) {
        // 初始化扫描框区域
        if (frameRect == null) {
            val width = width
            val height = height
            val min = minOf(width, height)
            // The frame is a square sized at 70% of the shorter side. It is centered horizontally
            // and placed a third of the way down the spare height. For a 1080x1920 view the size
            // is 756, left is 162 and top is (1920-756)/3 = 388, giving Rect(162, 388, 918, 1144).
            val frameSize = (min * 0.7).toInt()
            val left = (width - frameSize) / 2
            val top = (height - frameSize) / 3
            frameRect = Rect(left, top, left + frameSize, top + frameSize)
        }

        val frame = this.frameRect ?: return

        // 初始化激光线位置
        if (laserPosition == 0 || laserBottom == 0) {
            laserPosition = frame.top
            laserBottom = frame.bottom
        }

        val width = canvas.width
        val height = canvas.height

        // 绘制遮罩层
        paint.color = maskColor
        // Four rectangles fill the areas above, left of, right of and below the frame with the
        // mask color, leaving the frame itself undimmed.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), (frame.bottom + 1).toFloat(), paint)
        canvas.drawRect((frame.right + 1).toFloat(), frame.top.toFloat(), width.toFloat(), (frame.bottom + 1).toFloat(), paint)
        canvas.drawRect(0f, (frame.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), paint)

        // 绘制扫描框边框
        paint.color = frameColor
        // Top, left, right and bottom edges, each about two pixels thick, drawn along the frame's
        // outer edge.
        canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), (frame.right + 1).toFloat(), (frame.top + 2).toFloat(), paint)
        canvas.drawRect(frame.left.toFloat(), (frame.top + 2).toFloat(), (frame.left + 2).toFloat(), (frame.bottom - 1).toFloat(), paint)
        canvas.drawRect((frame.right - 1).toFloat(), frame.top.toFloat(), (frame.right + 1).toFloat(), (frame.bottom - 1).toFloat(), paint)
        canvas.drawRect(frame.left.toFloat(), (frame.bottom - 1).toFloat(), (frame.right + 1).toFloat(), (frame.bottom + 1).toFloat(), paint)

        // 绘制四角
        paint.color = cornerColor
        // Each corner gets an L shape made from an 8x40 and a 40x8 rectangle that share the corner
        // point.
        canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), (frame.left + 8).toFloat(), (frame.top + 40).toFloat(), paint)
        canvas.drawRect(frame.left.toFloat(), frame.top.toFloat(), (frame.left + 40).toFloat(), (frame.top + 8).toFloat(), paint)
        canvas.drawRect((frame.right - 8).toFloat(), frame.top.toFloat(), frame.right.toFloat(), (frame.top + 40).toFloat(), paint)
        canvas.drawRect((frame.right - 40).toFloat(), frame.top.toFloat(), frame.right.toFloat(), (frame.top + 8).toFloat(), paint)
        canvas.drawRect(frame.left.toFloat(), (frame.bottom - 8).toFloat(), (frame.left + 40).toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.left.toFloat(), (frame.bottom - 40).toFloat(), (frame.left + 8).toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect((frame.right - 8).toFloat(), (frame.bottom - 40).toFloat(), frame.right.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect((frame.right - 40).toFloat(), (frame.bottom - 8).toFloat(), frame.right.toFloat(), frame.bottom.toFloat(), paint)

        // 绘制标签文字
        val label = labelText
        if (label != null && label.isNotEmpty()) {
            paint.color = labelTextColor
            paint.textSize = labelTextSize
            paint.textAlign = Paint.Align.CENTER
            // Centered on the frame's horizontal middle, with the text baseline 60 px below the
            // frame.
            val x = (frame.left + frame.width() / 2).toFloat()
            val y = (frame.bottom + 60).toFloat()
            canvas.drawText(label, x, y, paint)
        }

        // 绘制激光线
        paint.color = laserColor
        // Keeps the RGB bits of laserColor and replaces its alpha with 0x20, giving a faint
        // version of the same color for the outer edge of the gradient.
        val startColor = laserColor and 0x00FFFFFF or 0x20000000
        val endColor = laserColor
        val linearGradient = LinearGradient(
            frame.left.toFloat(), laserPosition.toFloat(),
            frame.left.toFloat(), (laserPosition + 10).toFloat(),
            startColor, endColor, Shader.TileMode.MIRROR
        )
        val radialGradient = RadialGradient(
            (frame.left + frame.width() / 2).toFloat(), (laserPosition + 5).toFloat(),
            360f, endColor, startColor, Shader.TileMode.MIRROR
        )
        val sweepGradient = SweepGradient(
            (frame.left + frame.width() / 2).toFloat(), (laserPosition + 10).toFloat(),
            startColor, endColor
        )

        // Only the radial gradient is applied. It runs from the full laser color at the oval's
        // center to the faint color at radius 360, and mirrors beyond that.
        paint.shader = radialGradient

        // 绘制动态激光线效果
        if (laserPosition <= laserBottom) {
            val left = frame.left + 20
            val top = laserPosition
            val right = frame.right - 20
            val bottom = laserPosition + 10
            canvas.drawOval(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()), paint)
            laserPosition += 5
        } else {
            laserPosition = frame.top
        }
        // Cleared so that the shader does not tint the result points drawn next.
        paint.shader = null

        // 绘制结果点
        val newPoints = resultPoints
        val lastPoints = previousResultPoints
        if (newPoints.isNotEmpty()) {
            resultPoints.clear()
            previousResultPoints = resultPoints
            paint.alpha = 255
            paint.color = resultPointColor
            for (point in newPoints) {
                // Point coordinates are offset by the frame's top-left corner, so they are treated
                // as relative to the frame.
                val cx = frame.left + point.x
                val cy = frame.top + point.y
                canvas.drawCircle(cx, cy, 6f, paint)
            }
        } else {
            previousResultPoints = null
        }

        if (lastPoints != null) {
            paint.alpha = 127
            paint.color = resultPointColor
            for (point in lastPoints) {
                val cx = frame.left + point.x
                val cy = frame.top + point.y
                canvas.drawCircle(cx, cy, 3f, paint)
            }
        }

        // 延时刷新
        postInvalidateDelayed(10, frame.left, frame.top, frame.right, frame.bottom)
    }
}
