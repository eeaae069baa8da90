package listener

/**
 * What a home tab page asks of the home screen that holds it: restyle the bottom tab bar as the
 * feed scrolls.
 */
interface HomeInteractionListener {

    /**
     * The feed scrolled to scrollY (px from the top).
     */
    fun refreshHomeTabStyle(scrollY: Int)

    fun switchHomeTopTabStyle()
}
