package app.attest

import app.tls.RequestResult
import com.aldabex.mobile.auth.AuthTokenRetrievalError
import com.aldabex.mobile.auth.CertificateRejected
import org.json.JSONObject

/**
 * The answer to an uploaded certificate: the session token under "token". 401 and 403 mean the
 * server refused the certificate (CertificateRejected); any other failure, or no token, throws
 * AuthTokenRetrievalError.
 */
class TokenResponse(response: RequestResult) {
    val token: String

    init {
        if (response.statusCode == 401 || response.statusCode == 403) throw CertificateRejected
        if (!response.isSuccessful()) {
            throw AuthTokenRetrievalError(response.message ?: "status ${response.statusCode}")
        }
        token = runCatching { JSONObject(response.body!!.toString(Charsets.UTF_8)).optString("token") }
            .getOrNull().orEmpty()
            .ifEmpty { throw AuthTokenRetrievalError("no token in the answer") }
    }
}
