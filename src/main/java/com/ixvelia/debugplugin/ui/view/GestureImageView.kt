/*
 * Shows an image drawn through a Matrix and hands every touch event to a scale detector and a
 * gesture detector, whose listeners receive this view and can reach its public matrix field.
 */
package com.ixvelia.debugplugin.ui.view

import gesture.GestureListener
import gesture.ScaleListener
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class GestureImageView : AppCompatImageView {
    // Field rather than property so it does not clash with View.getMatrix()
    @JvmField
    val matrix = Matrix()
    val scaleDetector: ScaleGestureDetector
    val gestureDetector: GestureDetector

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        scaleType = ImageView.ScaleType.MATRIX
        scaleDetector = ScaleGestureDetector(context, ScaleListener(this))
        gestureDetector = GestureDetector(context, GestureListener(this))
    }

    /**
     * Returning true claims the whole gesture, so its later events keep arriving even when neither
     * detector consumed the DOWN event.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }
}
