/*
 * Holds four nullable codec flags, with data-class equality over all four and a toString that
 * labels itself MediaCodecsConfigurationEntity and prints unknown flags as null.
 */
package app.events

internal data class MediaCodecsConfig(
    val isVendor: Boolean?,
    val isHardwareAccelerated: Boolean?,
    val isSoftwareOnly: Boolean?,
    val isEncoder: Boolean?
) {
    override fun toString(): String =
        "MediaCodecsConfigurationEntity(" +
                "isVendor=$isVendor, isHardwareAccelerated=$isHardwareAccelerated, " +
                "isSoftwareOnly=$isSoftwareOnly, isEncoder=$isEncoder)"
}
