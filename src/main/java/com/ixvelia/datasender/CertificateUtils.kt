/*
 * Builds a TLS socket factory for an OkHttp builder from optional X.509 certificate streams. When
 * streams are given, each one is parsed into an in-memory key store, and that store is used to
 * create trust managers. With no streams, or on any failure while parsing, the platform's default
 * trust store is used instead. The chosen X509 trust manager and the key managers from
 * TlsKeyManagers go into one SSLContext, and its socket factory is installed on the builder.
 */
package com.ixvelia.datasender

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object CertificateUtils {
    fun installCertificates(builder: OkHttpClient.Builder, vararg streams: InputStream?) {
        var trustManagers: Array<TrustManager?>? = null
        if (streams.isNotEmpty()) {
            try {
                val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
                val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null creates an empty store, and the store must be loaded before
                // setCertificateEntry will accept entries.
                keyStore.load(null)
                for (i in streams.indices) {
                    val stream: InputStream? = streams[i]
                    val certificate: Certificate = certificateFactory.generateCertificate(stream)
                    // Each certificate is stored under its index as the alias ("0", "1", ...), so
                    // every alias is distinct and no entry replaces another.
                    keyStore.setCertificateEntry(i.toString(), certificate)
                    // Each stream is closed right after it is parsed, and any failure to close it
                    // is ignored.
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                        }
                    }
                }
                val trustManagerFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                trustManagerFactory.init(keyStore)
                trustManagers = trustManagerFactory.trustManagers
            } catch (e: Exception) {
                // A single bad certificate drops all custom trust, so the code falls through to
                // the default store below.
                trustManagers = null
            }
        }
        var trustManager: X509TrustManager? = null
        if (trustManagers != null) {
            // Only the first X509TrustManager in the factory's array is used.
            for (tm: TrustManager? in trustManagers) {
                if (tm is X509TrustManager) {
                    trustManager = tm
                    break
                }
            }
        }
        try {
            if (trustManager == null) {
                // Fall back to the platform's default trust store
                val defaultFactory: TrustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                defaultFactory.init(null as KeyStore?)
                // first() throws if the default factory offers no X509TrustManager, and that
                // exception is not caught here.
                trustManager = defaultFactory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }
            // With both arguments null this returns null, and SSLContext.init then uses the
            // provider's default key managers.
            val managers: Array<KeyManager>? = TlsKeyManagers.loadKeyManagers(null, null)
            val sslContext: SSLContext = SSLContext.getInstance("TLS")
            sslContext.init(managers, arrayOf<TrustManager?>(trustManager), null)
            val sslSocketFactory: SSLSocketFactory = sslContext.socketFactory
            builder.sslSocketFactory(sslSocketFactory, trustManager)
        } catch (e: NoSuchAlgorithmException) {
            // Only algorithm and key-management failures become an AssertionError, while other
            // exceptions, such as a KeyStoreException from the default factory, pass through
            // unchanged.
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        }
    }
}
