/*
 * Reacts to global layout passes in one of two ways, chosen by type. Type 0 measures how far the
 * visible window frame ends above the bottom of the screen and reports that as the keyboard height
 * to the KeyboardHeightListener kept in the popup's tag. Type 1 compares the visible frame's
 * height with the last one stored on the ShareImageCallback and reports the keyboard as shown or
 * hidden. Any other type is handled as type 1.
 */
package com.ixvelia.welmevel.pay.utils

import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import keyboard.KeyboardHeightListener
import share.ShareImageCallback
import visibility.KeyboardVisibilityListener

/**
 *   type：取值（0:KeyboardPopupWindow 1:ShareImageCallback）
 */
class LayoutChangeListener(val target: Any, val type: Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (type) {
            0 -> {
                target as KeyboardPopupWindow
                target.popupView?.apply {
                    val screenSize = Point()
                    target.activity.windowManager.defaultDisplay.getSize(screenSize)
                    val rect = Rect()
                    this.getWindowVisibleDisplayFrame(rect)
                    val orientation = target.activity.resources.configuration.orientation
                    // Example: on a screen 2400 px tall, a frame bottom at 1600 gives 800, and a
                    // frame bottom at 2450 gives -50, so onVirtualBottomHeight receives 50.
                    val keyboardHeight = screenSize.y - rect.bottom
                    if (keyboardHeight < 0) {
                        //底部虚拟按键高度
                        (target.tag as KeyboardHeightListener?)?.onVirtualBottomHeight(-keyboardHeight)
                    }
                    // A negative height is reported through onVirtualBottomHeight and to
                    // onKeyboardHeightChanged as 0.
                    if (keyboardHeight <= 0) {
                        (target.tag as KeyboardHeightListener?)?.onKeyboardHeightChanged(0, orientation)
                    } else {
                        // Both orientations send the same height and orientation, so this branch
                        // does not change what is reported.
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            target.apply {
                                (target.tag as KeyboardHeightListener?)?.onKeyboardHeightChanged(keyboardHeight, orientation)
                            }
                        } else {
                            target.apply {
                                (target.tag as KeyboardHeightListener?)?.onKeyboardHeightChanged(keyboardHeight, orientation)
                            }

                        }
                    }
                }
            }

            else -> {
                target as ShareImageCallback
                val r = Rect()
                (target.rootView as View?)?.apply {
                    this.getWindowVisibleDisplayFrame(r)
                }
                val height = (r.height())
                val lastHeight = target.lastHeight
                // A lastHeight of -1 skips reporting, so that pass only records the height; an
                // unchanged height reports nothing.
                if (lastHeight != -1 && lastHeight != height) {
                    if (height < lastHeight) {
                        // soft key board is visible
                        (target.listener as KeyboardVisibilityListener).onVisibilityChanged(true)

                    } else { // soft key board is not visible
                        (target.listener as KeyboardVisibilityListener).onVisibilityChanged(false)
                    }

                }
                // Stored on every pass, so the next pass compares against it.
                target.lastHeight = height
            }
        }
    }
}
