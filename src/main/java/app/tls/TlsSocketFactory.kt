/*
 * Wraps an SSLContext's socket factory. Every socket it creates, whether newly connected,
 * unconnected or layered over an existing socket, is narrowed to the protocols and cipher suites
 * listed in the companion object before it is returned. The delegate factory is fetched from the
 * context only on first use. Each create method casts the delegate's result to SSLSocket and
 * passes it through applyTlsRestrictions.
 */
package app.tls

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import app.net.SdkUtils

class TlsSocketFactory(context: SSLContext) : SSLSocketFactory() {
    private val socketFactory: SSLSocketFactory by lazy { context.socketFactory }

    /**
     * These report the delegate's own suite lists, not the narrowed set from
     * ALLOWED_CIPHER_SUITES.
     */
    override fun getDefaultCipherSuites(): Array<String> = socketFactory.defaultCipherSuites
    override fun getSupportedCipherSuites(): Array<String> = socketFactory.supportedCipherSuites

    override fun createSocket(host: String, port: Int): Socket =
        applyTlsRestrictions(socketFactory.createSocket(host, port) as SSLSocket)

    override fun createSocket(host: String, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        applyTlsRestrictions(socketFactory.createSocket(host, port, localAddress, localPort) as SSLSocket)

    override fun createSocket(host: InetAddress, port: Int): Socket =
        applyTlsRestrictions(socketFactory.createSocket(host, port) as SSLSocket)

    override fun createSocket(host: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket =
        applyTlsRestrictions(socketFactory.createSocket(host, port, localAddress, localPort) as SSLSocket)

    /**
     * Layers TLS over the already connected socket s; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket =
        applyTlsRestrictions(socketFactory.createSocket(s, host, port, autoClose) as SSLSocket)

    override fun createSocket(): Socket =
        applyTlsRestrictions(socketFactory.createSocket() as SSLSocket)

    // Limits the socket to the allowed protocols and cipher suites; keeps the defaults when none are supported.
    fun applyTlsRestrictions(socket: SSLSocket): SSLSocket {

        try {
            // Keeps the socket's supported order and takes only exact name matches. For example, a
            // socket supporting TLSv1, TLSv1.1 and TLSv1.2 ends up with only TLSv1.2 enabled.
            val allowedProtos = socket.supportedProtocols.filter { it in ALLOWED_PROTOCOLS }.toTypedArray()
            if (allowedProtos.isNotEmpty()) {
                socket.enabledProtocols = allowedProtos
            }
            val allowedCiphers = socket.supportedCipherSuites.filter { it in ALLOWED_CIPHER_SUITES }.toTypedArray()
            if (allowedCiphers.isNotEmpty()) {
                socket.enabledCipherSuites = allowedCiphers
            }

        } catch (e: Throwable) {
            // If a setter throws, the error is logged and the socket is returned as it stands, so
            // protocols may already be narrowed while cipher suites are not.
            SdkUtils.logError(true, e)
        }
        return socket
    }

    companion object {
        val ALLOWED_PROTOCOLS = arrayOf(
            "TLSv1.2",
            "TLSv1.3"
        )

        val ALLOWED_CIPHER_SUITES = arrayOf(
            // TLS 1.3
            "TLS_AES_128_GCM_SHA256",
            "TLS_AES_256_GCM_SHA384",
            "TLS_CHACHA20_POLY1305_SHA256",
            // ECDHE + AEAD (TLS 1.2)
            "TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256",
            "TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
            "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
            "TLS_RSA_WITH_AES_128_GCM_SHA256",
            "TLS_RSA_WITH_AES_256_GCM_SHA384",
            "TLS_RSA_WITH_AES_128_CBC_SHA",
            "TLS_RSA_WITH_AES_256_CBC_SHA",
            "SSL_RSA_WITH_3DES_EDE_CBC_SHA"
        )
    }
}
