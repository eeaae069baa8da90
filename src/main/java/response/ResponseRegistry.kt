package response

/**
 * Holds the response handler the application registers at start.
 */
object ResponseRegistry {
    @JvmField
    var factory: Any? = null
}
