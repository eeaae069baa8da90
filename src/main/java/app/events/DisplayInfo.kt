package app.events

/**
 * What DisplayMonitor knows about a display: its id, and its name and owner package when the
 * display could be looked up (both stay null otherwise).
 */
class DisplayInfo(@JvmField val id: Int) {
    @JvmField
    var name: String? = null

    @JvmField
    var ownerPackage: String? = null
}
