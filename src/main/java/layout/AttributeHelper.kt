package layout

/** The attributes whose resource references TextAttributeInflater re-reads: a TextView's text and hint. */
class AttributeHelper {
    companion object {
        @JvmField
        val supportedAttributes = setOf("text", "hint")
    }
}
