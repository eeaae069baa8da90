package keyboard

/**
 * Told the soft keyboard's height (0 when hidden) and the height of the navigation bar; a
 * KeyboardPopupWindow measures them and tells the listener kept in its tag.
 */
interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)

    fun onVirtualBottomHeight(height: Int)
}
