package listener

/**
 * A home tab page that scrolls back to its top when the selected tab is tapped again.
 */
interface BackToTopCallback {
    fun backToTop()
}
