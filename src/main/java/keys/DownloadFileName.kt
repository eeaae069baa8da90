/*
 * Holds a single String; the data class derives equals, hashCode and toString from it.
 */
package keys

data class DownloadFileName(val value: String)
