package values

/**
 * The values a setting offers.
 */
interface ValueList {
    fun getValues(): List<*>

    fun hasNoValues(): Boolean
}
