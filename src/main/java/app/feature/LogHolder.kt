package app.feature

/**
 * Texts the SDK log hides: a token maps to what is printed in its place.
 */
object LogHolder {
    @JvmField
    val replacements: MutableMap<String, String> = HashMap()
}
