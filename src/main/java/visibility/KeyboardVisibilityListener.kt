package visibility

/** Told when the soft keyboard shows (true) or hides (false). */
fun interface KeyboardVisibilityListener {
    fun onVisibilityChanged(visible: Boolean)
}
