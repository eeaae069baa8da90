/*
 * Animates a TextSwitcher child by rotating it about the X axis from `startAngle` to `endAngle`,
 * while moving it vertically by up to the switcher's full height. `initialize` creates the Camera
 * and records the pivots from the switcher's size, and `applyTransformation` turns each frame's
 * interpolated time into a matrix around those pivots. Both `mode` branches compute the same
 * transform; the non-zero mode casts the switcher to AutoTextView when it reads the height.
 */
package com.ixvelia.welmevel.home.view

import android.graphics.Camera
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.TextSwitcher
import com.ixvelia.welmevel.mine.view.AutoTextView

/**
 * Slides the switcher's text vertically while rotating it around the X axis.
 * [mode] 0 is used for [CreditAutoTextView], any other value for [AutoTextView].
 */
class TextFlipAnimation(
    val switcher: TextSwitcher,
    val startAngle: Float,
    val endAngle: Float,
    val reversed: Boolean,
    val upward: Boolean,
    val mode: Int,
) : Animation() {
    /**
     * `pivotX` is half the switcher's width and `pivotY` its full height, both set in
     * `initialize`; `pivotY` is also the vertical travel distance.
     */
    var pivotX: Float = 0f
    var pivotY: Float = 0f
    /**
     * The Camera is created in `initialize`, which the Animation framework calls before
     * transformations are applied.
     */
    var camera: Camera? = null

    public override fun applyTransformation(
        interpolatedTime: Float,
        t: Transformation,
    ) {
        when (mode) {
            0 -> {
                // The angle moves linearly with time: from 0 to 90 degrees, an `interpolatedTime`
                // of 0.5 gives 45.
                val angle = startAngle + interpolatedTime * (endAngle - startAngle)
                val matrix = t.matrix

                camera!!.save()
                // Without `reversed`, the offset runs from 0 to ±`pivotY`; with `reversed`, it
                // runs from ∓`pivotY` back to 0, so the view finishes in place. `upward` sets the
                // sign: for height 40, reversed and upward at time 0.25 gives 40 * -0.75 = -30.
                val translateY = if (reversed) {
                    pivotY * (interpolatedTime - 1f) * (if (upward) 1 else -1).toFloat()
                } else {
                    pivotY * interpolatedTime * (if (upward) 1 else -1).toFloat()
                }
                camera!!.translate(0f, translateY, 0f)
                camera!!.rotateX(angle)
                camera!!.getMatrix(matrix)
                camera!!.restore()

                // The camera matrix is wrapped in a pre- and post-translation so it acts around
                // (`pivotX`, `pivotY`), the bottom centre of the switcher, instead of the top-left
                // origin.
                matrix.preTranslate(-pivotX, -pivotY)
                matrix.postTranslate(pivotX, pivotY)
            }
            else -> {
                val angle = startAngle + interpolatedTime * (endAngle - startAngle)
                val matrix = t.matrix

                camera!!.save()
                val translateY = if (reversed) {
                    pivotY * (interpolatedTime - 1f) * (if (upward) 1 else -1).toFloat()
                } else {
                    pivotY * interpolatedTime * (if (upward) 1 else -1).toFloat()
                }
                camera!!.translate(0f, translateY, 0f)
                camera!!.rotateX(angle)
                camera!!.getMatrix(matrix)
                camera!!.restore()

                matrix.preTranslate(-pivotX, -pivotY)
                matrix.postTranslate(pivotX, pivotY)
            }
        }
    }

    /**
     * Each call runs the superclass setup and creates a fresh Camera. The non-zero mode throws
     * ClassCastException if the switcher is not an AutoTextView.
     */
    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        when (mode) {
            0 -> {
                super.initialize(width, height, parentWidth, parentHeight)
                camera = Camera()
                // Mode 0 serves the CreditAutoTextView switcher; the pivot is its height.
                pivotY = switcher.height.toFloat()
                // The width is halved with integer division before conversion, so a 301 px
                // switcher gives a `pivotX` of 150.
                pivotX = (switcher.width / 2).toFloat()
            }
            else -> {
                super.initialize(width, height, parentWidth, parentHeight)
                camera = Camera()
                pivotY = (switcher as AutoTextView).height.toFloat()
                pivotX = (switcher.width / 2).toFloat()
            }
        }
    }
}
