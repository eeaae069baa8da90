package app.state

/** Process-wide flag of the start: the attribution service has been looked up once (AppActivityCallbacks). */
object ResourceUtils {
    @JvmField
    var serviceLoaded = false
}
