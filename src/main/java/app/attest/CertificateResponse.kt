package app.attest

import app.tls.RequestResult
import com.aldabex.mobile.auth.CertificateSigningRequestError
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import org.json.JSONObject

/**
 * The answer to a submitted attestation: the issued certificate (PEM under "certificate") and the
 * session token ("token", may be absent). A failed answer or one without a readable certificate
 * throws CertificateSigningRequestError.
 */
class CertificateResponse(response: RequestResult) {
    val certificate: X509Certificate
    val token: String?

    init {
        if (!response.isSuccessful()) {
            throw CertificateSigningRequestError(response.message ?: "attestation answered ${response.statusCode}")
        }
        val json = runCatching { JSONObject(response.body!!.toString(Charsets.UTF_8)) }.getOrNull()
            ?: throw CertificateSigningRequestError("attestation answer is not JSON")
        val pem = json.optString("certificate")
        certificate = runCatching {
            CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as X509Certificate
        }.getOrElse { throw CertificateSigningRequestError("attestation answer has no certificate") }
        token = json.optString("token").ifEmpty { null }
    }
}
