/*
 * Wraps a window's existing Window.Callback so that touch input can be watched by a gesture
 * detector before it reaches the wrapped callback. Each callback method forwards to
 * originalDelegate. When originalDelegate is null, the method returns false or null, or does
 * nothing. Only dispatchTouchEvent adds work: it gives a copy of each touch event to the detector
 * that gestureHandler holds, then passes the original on through forwardTouch. The wrapped
 * callback's normal touch handling therefore still decides the result.
 */
package app.events

import android.view.ActionMode
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

/**
 * originalDelegate is the callback that this wrapper stands in front of. gestureHandler supplies
 * the detector through lazyHelper, whose value is cast to GestureDetector on every touch.
 */
internal class CallbackWrapper(
    val gestureHandler: GestureHandler,
    val originalDelegate: Window.Callback?
) : Window.Callback {
    /**
     * Holds the same reference as originalDelegate from construction on, and as a val it never
     * points anywhere else.
     */
    val delegate: Window.Callback? = originalDelegate

    override fun onSearchRequested(): Boolean {
        return this.originalDelegate?.onSearchRequested() ?: false
    }

    override fun onSearchRequested(searchEvent: SearchEvent?): Boolean {
        return originalDelegate?.onSearchRequested(searchEvent) ?: false
    }

    /**
     * Returns the wrapped callback's answer for the unmodified event, or false when there is no
     * wrapped callback, so an unhandled touch counts as not consumed.
     */
    fun forwardTouch(ev: MotionEvent?): Boolean {
        return this.originalDelegate?.dispatchTouchEvent(ev) ?: false
    }

    override fun dispatchGenericMotionEvent(ev: MotionEvent?): Boolean {
        return this.originalDelegate?.dispatchGenericMotionEvent(ev) ?: false
    }

    override fun dispatchKeyEvent(ev: KeyEvent?): Boolean {
        return this.originalDelegate?.dispatchKeyEvent(ev) ?: false
    }

    override fun dispatchKeyShortcutEvent(ev: KeyEvent?): Boolean {
        return this.originalDelegate?.dispatchKeyShortcutEvent(ev) ?: false
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent?): Boolean {
        return originalDelegate?.dispatchPopulateAccessibilityEvent(event) ?: false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The detector gets its own copy, so the event passed to the wrapped callback is never the
        // one the detector handled. runCatching turns any failure of MotionEvent.obtain, such as
        // on a null event, into null, which skips detection while the event is still forwarded.
        val newEvent = runCatching { MotionEvent.obtain(event) }.getOrNull()
        if (newEvent != null) {
            try {
                (this.gestureHandler.lazyHelper.value as GestureDetector).onTouchEvent(newEvent)
            } finally {
                // Recycling in finally returns the copy to the pool even when the detector throws,
                // so the copy must not be used after this line.
                newEvent.recycle()
            }
        }
        // Forwarding happens after detection, whatever the detector returned, so watching gestures
        // never consumes a touch.
        return forwardTouch(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent?): Boolean {
        return this.originalDelegate?.dispatchTrackballEvent(event) ?: false
    }

    override fun onActionModeFinished(mode: ActionMode?) {
        this.originalDelegate?.onActionModeFinished(mode)
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        this.originalDelegate?.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        originalDelegate?.onAttachedToWindow()
    }

    override fun onContentChanged() {
        originalDelegate?.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        // With no wrapped callback this returns false, which tells the window not to show the
        // panel menu.
        return (originalDelegate?.onCreatePanelMenu(featureId, menu) ?: false) as Boolean
    }

    override fun onCreatePanelView(featureId: Int): View? {
        return this.originalDelegate?.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        originalDelegate?.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        return (originalDelegate?.onMenuItemSelected(featureId, item) ?: false) as Boolean
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        return (originalDelegate?.onMenuOpened(featureId, menu) ?: false) as Boolean
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        originalDelegate?.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        return (originalDelegate?.onPreparePanel(featureId, view, menu) ?: false) as Boolean
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        originalDelegate?.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        originalDelegate?.onWindowFocusChanged(hasFocus)
    }

    /**
     * A null result means no custom action mode is supplied, and the window falls back to its
     * default one.
     */
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        return this.originalDelegate?.onWindowStartingActionMode(callback)
    }

    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        return originalDelegate?.onWindowStartingActionMode(callback, type)
    }

}
