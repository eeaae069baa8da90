/*
 * Draws a bottom tab bar background whose top edge rises into a rounded bump around a focus icon,
 * and animates that bump from one X position to another. setCenterX starts a chain of three
 * ValueAnimators (shrink, slide, grow), where each step's end callback sets mAnimType to the next
 * step and calls doAnim again. The update callbacks turn each animator's value into a 0..1
 * progress for animSmall, animMove or animBig. Those methods write the shared center, radius and
 * focus-scale fields, after which calculate rebuilds the fill path, the shadow path and the focus
 * rectangle, and draw paints them. calculate reads width and height, so onSizeChanged runs it
 * again once the view has a size.
 */
package com.ixvelia.welmevel.home.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.ixvelia.welmevel.home.R
import java.lang.reflect.Proxy
import kotlin.math.acos
import kotlin.math.sin
import app.ui.EmptyInvocationHandler

class BottomTabAnimView : View {
    companion object {
        /**
         * Step codes held in mAnimType; doAnim acts only on 0, 1 and 2, so -1 means no step is
         * running or chained.
         */
        private const val ANIM_TYPE_NONE: Int = -1
        private const val ANIM_TYPE_CHANGE_SMALL: Int = 0
        private const val ANIM_TYPE_CHANGE_BIG: Int = 1
        private const val ANIM_TYPE_MOVE: Int = 2

        // The animator updates, called through BottomTabAnimUpdateListener (0 small, 1 move, 2 big).
        @JvmStatic
        fun onSmallAnimatorUpdate(view: BottomTabAnimView, it: ValueAnimator) {
            view.animSmall((it.animatedValue as Int) / 110f)
        }

        /**
         * Each update divides the animated Int by the number its animator counts to in doAnim, so
         * progress runs from 0 to 1; in the 140 ms move, a value of 70 gives 0.5.
         */
        @JvmStatic
        fun onMoveAnimatorUpdate(view: BottomTabAnimView, it: ValueAnimator) {
            view.animMove((it.animatedValue as Int) / 140f)
        }

        @JvmStatic
        fun onBigAnimatorUpdate(view: BottomTabAnimView, it: ValueAnimator) {
            view.animBig((it.animatedValue as Int) / 200f)
        }
    }

    /**
     * Corner radius of the bar, used directly as pixels in calculate; both paths round the top
     * corners, and the shadow outline rounds the bottom ones too.
     */
    private var mCornerRadius = 48f

    /**
     * Stroked with an OUTER blur in the constructors, so it paints only a soft shadow outside
     * mBgOutLinePath.
     */
    private val mBgOutLinePaint: Paint = Paint()

    private val mBgPaint: Paint = Paint()
    private val mBgDecorationPaint: Paint = Paint()
    private val mFocusPaint: Paint = Paint()

    /**
     * Live center of the bump and the focus icon, written by the anim methods and init and read by
     * calculate.
     */
    private var mCurrentCenterX = 0f
    private var mCurrentCenterY = 0f
    /**
     * Start and target X of a slide; animMove interpolates between them, and the move step's end
     * callback copies the reached X back into mLastCenterX.
     */
    private var mLastCenterX = 0f
    private var mNextCenterX = 0f
    /**
     * The focus radius sizes the icon, scaled by mFocusScale; the raise radius is the one radius
     * shared by all three arcs of the bump.
     */
    private var mCurrentFocusRadius = 0f
    private var mCurrentRaiseRadius = 0f


    /**
     * The bitmap drawn at mFocusRectDst; it is set only through setFocusImage, which falls back to
     * mDefaultFocusBitmap.
     */
    private var mFocusBitmap: Bitmap? = null

    private var mDefaultFocusBitmap: Bitmap? = null


    /**
     * Bounding boxes of the left and right concave circles and of the center convex circle,
     * refilled on each calculate call that builds a bump.
     */
    private var mLeftCircleRect: RectF = RectF()
    private var mCenterCircleRect: RectF = RectF()
    private var mRightCircleRect: RectF = RectF()

    private var mBgDecorationRectDst: RectF = RectF()
    /**
     * Covers the whole bitmap: left and top stay 0, and right and bottom are set from the bitmap
     * size.
     */
    private var mFocusRectSrc: Rect = Rect()
    private var mFocusRectDst: RectF = RectF()

    /**
     * Set to 1 while growing and 0.5 while shrinking; the slide does not change it, so the icon is
     * drawn at half size while it moves.
     */
    private var mFocusScale: Float = 1f

    /**
     * Arc angles follow Android's convention of degrees clockwise from the positive X axis, so 90
     * is the bottom of a circle and 270 its top.
     */
    private var mLeftStartAngle = 0f
    private var mCenterStartAngle = 0f
    private var mRightStartAngle = 0f
    private var mLeftSweepAngle = 0f
    private var mCenterSweepAngle = 0f
    private var mRightSweepAngle = 0f

    private var mBgPath: Path = Path()
    private var mBgOutLinePath: Path = Path()

    /**
     * The chain step doAnim should start next; each end callback moves it on.
     */
    private var mAnimType: Int = ANIM_TYPE_NONE
    /**
     * Y of the bar's flat top edge; the area above it stays clear except for the bump.
     */
    private var mBottomTabOffset = context.resources.getDimension(R.dimen.home_bottom_tab_offset_h)
    /**
     * Gap between the big and small states: the small circle center sits this much lower and the
     * small focus radius is this much less; a big center Y of 30 and an offset of 8 give a small
     * center Y of 38.
     */
    private var mCenterYOffset = 0f
    private var mBigCircleCenterY = 0f
    private var mSmallCircleCenterY = 0f

    private var mBigFocusRadius = 0f
    private var mSmallFocusRadius = 0f
    private var mBigRaiseRadius = 0f
    private var mSmallRaiseRadius = 0f


    /**
     * Kept so that clearAllAnim can cancel whichever steps are in flight.
     */
    private var smallAnimator: ValueAnimator? = null
    private var bigAnimator: ValueAnimator? = null
    private var moveAnimator: ValueAnimator? = null


    /**
     * Reads sizes and colors from resources, derives the small-state center and focus radius from
     * the big ones and mCenterYOffset, sets up the paints and installs the default focus icon. The
     * shape fields stay zero until init runs through initCenterX.
     */
    constructor(context: Context) : super(context) {
        mBgDecorationRectDst.top = mBottomTabOffset
        mCenterYOffset = resources.getDimension(R.dimen.home_bottom_tab_center_y_offset)
        mBigCircleCenterY = resources.getDimension(R.dimen.home_bottom_tab_big_center_y)
        mSmallCircleCenterY = mBigCircleCenterY + mCenterYOffset
        mBigFocusRadius = resources.getDimension(R.dimen.home_bottom_tab_focus_radius)
        mSmallFocusRadius = mBigFocusRadius - mCenterYOffset
        mBigRaiseRadius = resources.getDimension(R.dimen.home_bottom_tab_raise_radius)
        mSmallRaiseRadius = resources.getDimension(R.dimen.home_bottom_tab_raise_small_radius)

        mBgPaint.isAntiAlias = true
        mBgPaint.style = Paint.Style.FILL
        mBgPaint.color = resources.getColor(R.color.home_white, null)
        mBgOutLinePaint.isAntiAlias = true
        mBgOutLinePaint.style = Paint.Style.STROKE
        mBgOutLinePaint.color = resources.getColor(R.color.home_bottom_tab_shadow_color, null)
        var radius = context.resources.getDimension(R.dimen.home_bottom_tab_blur_radius)
        // OUTER blur draws only outside the stroked shape; because draw paints the fill over it,
        // what remains is a shadow around the bar.
        mBgOutLinePaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
        mBgDecorationPaint.isAntiAlias = true
        mFocusPaint.isAntiAlias = true
        mFocusPaint.style = Paint.Style.FILL
        mDefaultFocusBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_home_bottom_tab_focus
        )
        // If the decode returns null, both bitmaps stay null and draw skips the icon.
        setFocusImage(mDefaultFocusBitmap)
    }

    /**
     * Same setup as the one-argument constructor; the AttributeSet is only passed on to View.
     */
    constructor(context: Context, attr: AttributeSet) : super(context, attr) {
        mBgDecorationRectDst.top = mBottomTabOffset
        mCenterYOffset = resources.getDimension(R.dimen.home_bottom_tab_center_y_offset)
        mBigCircleCenterY = resources.getDimension(R.dimen.home_bottom_tab_big_center_y)
        mSmallCircleCenterY = mBigCircleCenterY + mCenterYOffset
        mBigFocusRadius = resources.getDimension(R.dimen.home_bottom_tab_focus_radius)
        mSmallFocusRadius = mBigFocusRadius - mCenterYOffset
        mBigRaiseRadius = resources.getDimension(R.dimen.home_bottom_tab_raise_radius)
        mSmallRaiseRadius = resources.getDimension(R.dimen.home_bottom_tab_raise_small_radius)
        mBgPaint.isAntiAlias = true
        mBgPaint.style = Paint.Style.FILL
        mBgPaint.color = resources.getColor(R.color.home_white, null)
        mBgOutLinePaint.isAntiAlias = true
        mBgOutLinePaint.style = Paint.Style.STROKE
        mBgOutLinePaint.color = resources.getColor(R.color.home_bottom_tab_shadow_color, null)
        var radius = context.resources.getDimension(R.dimen.home_bottom_tab_blur_radius)
        mBgOutLinePaint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
        mBgDecorationPaint.isAntiAlias = true
        mFocusPaint.isAntiAlias = true
        mFocusPaint.style = Paint.Style.FILL
        mDefaultFocusBitmap = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.icon_home_bottom_tab_focus
        )
        setFocusImage(mDefaultFocusBitmap)
    }


    /**
     * Grow step: at progress 0 its values match the end of animSmall (small raise radius, small
     * focus radius, small center Y), and at 1 they reach the big resting values, so the shape does
     * not jump between steps; the icon returns to full scale on the first frame.
     */
    private fun animBig(progress: Float) {
        mCurrentRaiseRadius = (mBigRaiseRadius - mSmallRaiseRadius) * progress + mSmallRaiseRadius
        mCurrentFocusRadius = mSmallFocusRadius + progress * mCenterYOffset
        mCurrentCenterY = mSmallCircleCenterY - progress * mCenterYOffset
        mFocusScale = 1f
        calculate()
        invalidate()
    }

    /**
     * Both branches give mLastCenterX + (mNextCenterX - mLastCenterX) * progress; a slide from 100
     * to 300 at progress 0.5 gives 200. Once the current X equals the target, neither branch runs
     * and X stays where it is.
     */
    private fun animMove(progress: Float) {
        if (mNextCenterX > mCurrentCenterX) {
            mCurrentCenterX = (mNextCenterX - mLastCenterX) * progress + mLastCenterX
        } else if (mNextCenterX < mCurrentCenterX) {
            mCurrentCenterX = mLastCenterX - (mLastCenterX - mNextCenterX) * progress
        }
        calculate()
        invalidate()
    }


    /**
     * Shrink step, the reverse of animBig: the raise radius falls from big to small, the focus
     * radius drops by mCenterYOffset and the center moves down by the same amount; the icon is at
     * half scale from the first frame.
     */
    private fun animSmall(progress: Float) {
        mCurrentRaiseRadius = mBigRaiseRadius - (mBigRaiseRadius - mSmallRaiseRadius) * progress
        mCurrentFocusRadius = mBigFocusRadius - progress * mCenterYOffset
        mCurrentCenterY = mBigCircleCenterY + progress * mCenterYOffset
        mFocusScale = 0.5f
        calculate()
        invalidate()
    }

    /**
     * Rebuilds the focus rectangle, mBgPath and mBgOutLinePath from the current center, radii and
     * size. The bump is three arcs of raise radius: a left and a right circle, each resting on the
     * top edge, and a center circle at the focus point that both side circles touch.
     */
    private fun calculate() {

        // Half the side of the square icon box; a focus radius of 40 at scale 0.5 gives a 40-wide
        // box centered on the focus point.
        var progress = mCurrentFocusRadius * mFocusScale
        //focus size changed
        mFocusRectDst.left = mCurrentCenterX - progress
        mFocusRectDst.right = mCurrentCenterX + progress
        mFocusRectDst.top = mCurrentCenterY - progress
        mFocusRectDst.bottom = mCurrentCenterY + progress

        //recalculate all data
        var px = mCurrentCenterX
        var py = mCurrentCenterY

        // The side circles sit above the top edge with their lowest point on it, so their centers
        // lie at this Y.
        var raiveY = mBottomTabOffset - mCurrentRaiseRadius
        var diameter = 2 * mCurrentRaiseRadius
        var distanceY = py - raiveY
        // The side circles touch the center circle when their centers are one diameter apart; if
        // the vertical gap alone reaches that, no sideways offset can make them touch, so a plain
        // bar with rounded top corners is built instead.
        if (distanceY >= diameter) {
            mBgPath.reset()
            mBgPath.moveTo(0f + mCornerRadius, mBottomTabOffset)
            mBgPath.lineTo(width - mCornerRadius, mBottomTabOffset)
            mBgPath.quadTo(width.toFloat(), mBottomTabOffset, width.toFloat(), mBottomTabOffset + mCornerRadius)
            mBgPath.lineTo(width.toFloat(), height.toFloat())
            mBgPath.lineTo(0f, height.toFloat())
            mBgPath.lineTo(0f, mBottomTabOffset + mCornerRadius)
            mBgPath.quadTo(0f, mBottomTabOffset, 0f + mCornerRadius, mBottomTabOffset)
            mBgPath.close()

            // Unlike the fill, which runs square to the bottom edge, the shadow outline also
            // rounds the bottom corners.
            mBgOutLinePath.reset()
            mBgOutLinePath.moveTo(0f + mCornerRadius, mBottomTabOffset)
            mBgOutLinePath.lineTo(width - mCornerRadius, mBottomTabOffset)
            mBgOutLinePath.quadTo(width.toFloat(), mBottomTabOffset, width.toFloat(), mBottomTabOffset + mCornerRadius)
            mBgOutLinePath.lineTo(width.toFloat(), height - mCornerRadius)
            mBgOutLinePath.quadTo(width.toFloat(), height.toFloat(), width - mCornerRadius, height.toFloat())
            mBgOutLinePath.lineTo(0f + mCornerRadius, height.toFloat())
            mBgOutLinePath.quadTo(0f, height.toFloat(), 0f, height - mCornerRadius)
            mBgOutLinePath.lineTo(0f, mBottomTabOffset + mCornerRadius)
            mBgOutLinePath.quadTo(0f, mBottomTabOffset, 0f + mCornerRadius, mBottomTabOffset)
            mBgOutLinePath.close()
            return
        }
        // alpha is the angle between the vertical and the one-diameter line from the center circle
        // to a side circle's center; a raise radius of 10 and distanceY of 10 give cos alpha 0.5,
        // alpha 60 degrees and dx = sin 60 * 20, about 17.3.
        var alpha = acos((distanceY / diameter).toDouble()).toFloat()
        var degree = (180f * alpha / Math.PI).toFloat()
        var dx = sin(alpha.toDouble()).toFloat() * diameter

        var leftCenterX = px - dx
        var cLeft = leftCenterX - mCurrentRaiseRadius
        var cRight = leftCenterX + mCurrentRaiseRadius
        var cTop = raiveY - mCurrentRaiseRadius
        var cBottom = raiveY + mCurrentRaiseRadius

        mLeftCircleRect.left = cLeft
        mLeftCircleRect.right = cRight
        mLeftCircleRect.top = cTop
        mLeftCircleRect.bottom = cBottom

        // The left arc starts at the circle's bottom, where it meets the top edge, and turns
        // counter-clockwise by degree to the point where it touches the center circle; in the
        // example it runs from 90 to 30.
        mLeftStartAngle = 90f
        mLeftSweepAngle = -degree

        cLeft = px - mCurrentRaiseRadius
        cRight = px + mCurrentRaiseRadius
        cTop = py - mCurrentRaiseRadius
        cBottom = py + mCurrentRaiseRadius

        mCenterCircleRect.left = cLeft
        mCenterCircleRect.right = cRight
        mCenterCircleRect.top = cTop
        mCenterCircleRect.bottom = cBottom

        // The center arc runs clockwise over the top, from 270 - degree to 270 + degree; in the
        // example it runs from 210 to 330.
        mCenterStartAngle = 180 + 90f - degree
        mCenterSweepAngle = degree * 2

        var rightCenterX = px + dx
        cLeft = rightCenterX - mCurrentRaiseRadius
        cRight = rightCenterX + mCurrentRaiseRadius
        cTop = raiveY - mCurrentRaiseRadius
        cBottom = raiveY + mCurrentRaiseRadius

        mRightCircleRect.left = cLeft
        mRightCircleRect.right = cRight
        mRightCircleRect.top = cTop
        mRightCircleRect.bottom = cBottom

        // The right arc mirrors the left, going from 90 + degree back down to the bottom at 90; in
        // the example it runs from 150 to 90.
        mRightStartAngle = 90f + degree
        mRightSweepAngle = mLeftSweepAngle

        // Path order: the straight top edge to the left circle's touch point, then the three arcs
        // (each arcTo joins its start to the previous point with a line), the straight edge to the
        // right corner, and then the rest of the rectangle.
        mBgPath.reset()
        mBgPath.moveTo(mCornerRadius + 0f, mBottomTabOffset)
        mBgPath.lineTo(0f + leftCenterX, mBottomTabOffset)
        mBgPath.arcTo(mLeftCircleRect, mLeftStartAngle, mLeftSweepAngle)
        mBgPath.arcTo(mCenterCircleRect, mCenterStartAngle, mCenterSweepAngle)
        mBgPath.arcTo(mRightCircleRect, mRightStartAngle, mRightSweepAngle)
        mBgPath.lineTo(width - mCornerRadius, mBottomTabOffset)
        mBgPath.quadTo(width.toFloat(), mBottomTabOffset, width.toFloat(), mBottomTabOffset + mCornerRadius)
        mBgPath.lineTo(width.toFloat(), height.toFloat())
        mBgPath.lineTo(0f, height.toFloat())
        mBgPath.lineTo(0f, mBottomTabOffset + mCornerRadius)
        mBgPath.quadTo(0f, mBottomTabOffset, 0f + mCornerRadius, mBottomTabOffset)
        mBgPath.close()

        mBgOutLinePath.reset()
        mBgOutLinePath.moveTo(0f + mCornerRadius, mBottomTabOffset)
        mBgOutLinePath.lineTo(0f + leftCenterX, mBottomTabOffset)
        mBgOutLinePath.arcTo(mLeftCircleRect, mLeftStartAngle, mLeftSweepAngle)
        mBgOutLinePath.arcTo(mCenterCircleRect, mCenterStartAngle, mCenterSweepAngle)
        mBgOutLinePath.arcTo(mRightCircleRect, mRightStartAngle, mRightSweepAngle)
        mBgOutLinePath.lineTo(width - mCornerRadius, mBottomTabOffset)
        mBgOutLinePath.quadTo(width.toFloat(), mBottomTabOffset, width.toFloat(), mBottomTabOffset + mCornerRadius)
        mBgOutLinePath.lineTo(width.toFloat(), height - mCornerRadius)
        mBgOutLinePath.quadTo(width.toFloat(), height.toFloat(), width - mCornerRadius, height.toFloat())
        mBgOutLinePath.lineTo(0f + mCornerRadius, height.toFloat())
        mBgOutLinePath.quadTo(0f, height.toFloat(), 0f, height - mCornerRadius)
        mBgOutLinePath.lineTo(0f, mBottomTabOffset + mCornerRadius)
        mBgOutLinePath.quadTo(0f, mBottomTabOffset, 0f + mCornerRadius, mBottomTabOffset)
        mBgOutLinePath.close()
    }


    /**
     * Listeners are removed before cancelling, because cancel() itself fires onAnimationEnd, which
     * would start the next chain step.
     */
    private fun clearAllAnim() {
        smallAnimator?.removeAllListeners()
        smallAnimator?.cancel()
        bigAnimator?.removeAllListeners()
        bigAnimator?.cancel()
        moveAnimator?.removeAllListeners()
        moveAnimator?.cancel()
    }

    /**
     * Starts the animator for mAnimType. The chain is shrink (110 ms), then slide (140 ms), then
     * grow (200 ms); each end callback sets the next type and calls doAnim again, and the grow
     * step's callback sets NONE. Each listener defines only onAnimationEnd and delegates the other
     * callbacks to a dynamic proxy built on EmptyInvocationHandler.
     */
    private fun doAnim() {
        when (mAnimType) {
            ANIM_TYPE_CHANGE_SMALL -> {
                // Counts from 0 to 110 over 110 ms; the update listener divides by 110 to get
                // progress.
                smallAnimator = ValueAnimator.ofInt(0, 110).apply {
                    duration = 110
                    addUpdateListener(BottomTabAnimUpdateListener(this@BottomTabAnimView, 0))
                    addListener(object : Animator.AnimatorListener by (Proxy.newProxyInstance(
                        Animator.AnimatorListener::class.java.classLoader,
                        arrayOf<Class<*>>(Animator.AnimatorListener::class.java),
                        EmptyInvocationHandler
            ) as Animator.AnimatorListener) {
                        override fun onAnimationEnd(animation: Animator) {
                            mAnimType = ANIM_TYPE_MOVE
                            doAnim()
                            removeListener(this)
                        }
                    })
                    start()
                }
            }
            ANIM_TYPE_CHANGE_BIG -> {
                bigAnimator = ValueAnimator.ofInt(0, 200).apply {
                    duration = 200
                    addUpdateListener(BottomTabAnimUpdateListener(this@BottomTabAnimView, 2))
                    addListener(object : Animator.AnimatorListener by (Proxy.newProxyInstance(
                            Animator.AnimatorListener::class.java.classLoader,
                            arrayOf<Class<*>>(Animator.AnimatorListener::class.java),
                            EmptyInvocationHandler
            ) as Animator.AnimatorListener) {
                        override fun onAnimationEnd(animation: Animator) {
                            mAnimType = ANIM_TYPE_NONE
                            removeListener(this)
                        }
                    })
                    start()
                }
            }
            ANIM_TYPE_MOVE -> {
                moveAnimator = ValueAnimator.ofInt(0, 140).apply {
                    duration = 140
                    addUpdateListener(BottomTabAnimUpdateListener(this@BottomTabAnimView, 1))
                    addListener(object : Animator.AnimatorListener by (Proxy.newProxyInstance(
                            Animator.AnimatorListener::class.java.classLoader,
                            arrayOf<Class<*>>(Animator.AnimatorListener::class.java),
                            EmptyInvocationHandler
                    ) as Animator.AnimatorListener) {
                        override fun onAnimationEnd(animation: Animator) {

                            // Records the reached X as the start of any later slide before the
                            // grow step begins.
                            mLastCenterX = mCurrentCenterX
                            mAnimType = ANIM_TYPE_CHANGE_BIG
                            doAnim()
                            removeListener(this)
                        }
                    })
                    start()
                }
            }
        }
    }


    /**
     * Puts the shape fields into the big resting state; the X fields are left for the caller to
     * set.
     */
    private fun init() {
        mAnimType = ANIM_TYPE_NONE
        mCurrentCenterY = mBigCircleCenterY
        mCurrentFocusRadius = mBigFocusRadius
        mCurrentRaiseRadius = mBigRaiseRadius
    }

    /**
     * Falls back to the default icon for null, and resets the source rect and redraws only when
     * the chosen bitmap differs from the current one.
     */
    private fun setFocusImage(bitmap: Bitmap?) {
        var bt = bitmap ?: mDefaultFocusBitmap
        if (mFocusBitmap != bt) {
            mFocusBitmap = bt
            bt?.also {
                mFocusRectSrc.right = it.width
                mFocusRectSrc.bottom = it.height
            }
            invalidate()
        }
    }


    /**
     * Order matters: the blurred shadow stroke is drawn first, the fill goes over it, and the
     * focus icon is drawn last, scaled from the whole bitmap into mFocusRectDst.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        canvas.drawPath(mBgOutLinePath, mBgOutLinePaint)
        canvas.drawPath(mBgPath, mBgPaint)
        mFocusBitmap?.also { canvas.drawBitmap(it, mFocusRectSrc, mFocusRectDst, mFocusPaint) }
    }

    /**
     * Jumps straight to the given X in the big resting state, with no animation; the paths are
     * rebuilt at once, so a laid-out view shows the jump.
     */
    fun initCenterX(centerX: Float) {
        clearAllAnim()
        mLastCenterX = centerX
        mCurrentCenterX = centerX
        init()
        calculate()
        invalidate()
    }

    /**
     * calculate reads width and height, so paths built before the first layout use a zero size;
     * rebuilding here fits them to the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mBgDecorationRectDst.right = w.toFloat()
        mBgDecorationRectDst.bottom = h.toFloat()

        calculate()
    }

    /**
     * Returns false and does nothing if X is already current; otherwise it cancels any running
     * step and starts a fresh shrink, slide and grow chain toward the new X. Because animSmall
     * works from the big values, a chain that is cut short restarts its shrink from the big state.
     */
    fun setCenterX(centerX: Float):Boolean {
        if (centerX == mCurrentCenterX) {
            return false
        }
        clearAllAnim()
        // A move cut short no longer reaches its end callback, so the new move starts from here.
        mLastCenterX = mCurrentCenterX
        mNextCenterX = centerX
        mAnimType = ANIM_TYPE_CHANGE_SMALL
        doAnim()
        return true
    }

}
