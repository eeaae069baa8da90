/*
 * Holds the job IDs that AttestationUploader assigns to its three jobs, each one decoded from
 * bytes as UTF-8.
 */
package app.attest

object Tags {
    val certTag: String = byteArrayOf().toString(Charsets.UTF_8)
    val submitTag: String = byteArrayOf().toString(Charsets.UTF_8)
    val uploadTag: String = byteArrayOf().toString(Charsets.UTF_8)
}
