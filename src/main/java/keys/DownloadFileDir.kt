/*
 * Gives a String its own distinct type, so equal strings give equal instances.
 */
package keys

data class DownloadFileDir(val value: String)
