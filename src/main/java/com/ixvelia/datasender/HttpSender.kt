package com.ixvelia.datasender

/**
 * Posts the indicator batches. The answer is the sender's own result string: "KPI SEND SUCCESS"
 * when the server took the batch (HTTP 200), "KPI SEND FAIL" otherwise; the uploader deletes its
 * stored records only on success.
 */
class HttpSender {
    private val sender = DefaultSender()

    /** Gzipped and AES-encrypted body (see DefaultSender.postJsonEncrypted). */
    fun postEncrypted(url: String, json: String): String = result(sender.postJsonEncrypted(url, json))

    fun postJson(url: String, json: String): String = result(sender.postJson(url, json))

    // DefaultSender answers the response body on 200 and "FAIL" on any other status or error.
    private fun result(answer: String) = if (answer == "FAIL") "KPI SEND FAIL" else "KPI SEND SUCCESS"
}
