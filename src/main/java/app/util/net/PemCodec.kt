package app.util.net

import android.util.Base64
import java.security.cert.X509Certificate

/**
 * PEM text of certificates: Base64 of the DER in lines of 64 characters between the armour lines.
 */
object PemCodec {
    @JvmStatic
    fun toPemCertificate(certificate: X509Certificate): String {
        val body = Base64.encodeToString(certificate.encoded, Base64.NO_WRAP).chunked(64).joinToString("\n")
        return "-----BEGIN CERTIFICATE-----\n$body\n-----END CERTIFICATE-----\n"
    }
}
