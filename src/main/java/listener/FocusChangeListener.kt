package listener

/**
 * Told when the soft keyboard of a screen shows (true) or hides (false).
 */
interface FocusChangeListener {
    fun onFocusChange(hasFocus: Boolean)
}
