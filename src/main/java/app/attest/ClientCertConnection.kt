/*
 * Opens HTTPS connections through TrackerBase and, when possible, attaches a client-certificate
 * TLS context built from PKCS12 bytes held in keyMaterial. The context is created on the first
 * call, stored back into keyMaterial and reused on later calls. Any failure while building it is
 * swallowed, and the connection is then returned with its default socket factory.
 */
package app.attest

import app.events.TrackerBase
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import org.spongycastle.pqc.crypto.xmss.p_2
import app.tls.TlsSocketFactory

class ClientCertConnection(
    val keyMaterial: p_2
) : TrackerBase(7) {
    @Throws(IOException::class)
    override fun openHttpsConnection(url: String): HttpsURLConnection {
        val conn = super.openHttpsConnection(url)
        val sslContext: SSLContext? = runCatching {
            var cached = keyMaterial.c as SSLContext?
            if (cached == null) {
                val clientKeyStore = KeyStore.getInstance("PKCS12")
                val certBytes = keyMaterial.b as ByteArray
                val inputStream = ByteArrayInputStream(certBytes)
                val scrambled = keyMaterial.a as IntArray
                val xorKey = "".toCharArray()
                val passwordChars = CharArray(scrambled.size)
                // Each password char is the scrambled value XORed with the key char at the same
                // index modulo the key length. For example, index 5 with a four-char key uses key
                // char 1.
                scrambled.indices.forEach { idx ->
                    passwordChars[idx] = (scrambled[idx] xor xorKey[idx % xorKey.size].code).toChar()
                }
                clientKeyStore.load(inputStream, passwordChars)
                val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply {
                    // The same password unlocks both the store and the private keys inside it.
                    init(clientKeyStore, passwordChars)
                }
                SSLContext.getInstance("TLS").apply {
                    keyMaterial.c = this
                    init(kmf.keyManagers, null, null)
                }
                cached = keyMaterial.c as SSLContext?
            }
            cached
        }.getOrNull()
        // Null only when building the context threw.
        if (sslContext != null) {
            conn.sslSocketFactory = TlsSocketFactory(sslContext)
        }
        return conn
    }
}
