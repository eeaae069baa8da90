/*
 * Sets an OkHttp builder's TLS socket factory from an X509TrustManager built over the given
 * certificates, or from the platform default when none are given or none yields such a manager.
 * The certificates go into a fresh in-memory keystore, and its trust manager is passed to both
 * SSLContext and the builder; every stream is closed whether loading succeeds or fails.
 */
package com.ixvelia.datasender

import java.io.IOException
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

object SslHelper {

    fun applyCertificates(builder: OkHttpClient.Builder, certs: Array<InputStream?>) {
        var tm: X509TrustManager? = null
        val copy = certs.clone()
        if (copy.isNotEmpty()) {
            try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                // Loading with null creates an empty keystore that is ready for entries.
                keyStore.load(null)
                for ((index, stream) in copy.withIndex()) {
                    // Each certificate is stored with its array index as its alias, so the aliases
                    // stay unique.
                    keyStore.setCertificateEntry(index.toString(), certificateFactory.generateCertificate(stream))
                    try {
                        stream?.close()
                    } catch (_: IOException) {
                    }
                }
                val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(keyStore)
                val managers = factory.trustManagers
                for (manager in managers) {
                    if (manager is X509TrustManager) {
                        tm = manager
                        break
                    }
                }
            } catch (e: Exception) {
                // Any parse or keystore failure becomes an IllegalStateException after the finally
                // block closes the streams.
                throw IllegalStateException(e)
            } finally {
                for (stream in copy) {
                    try {
                        stream?.close()
                    } catch (_: IOException) {
                    }
                }
            }
        }

        // 未提供证书时使用系统默认的证书校验
        val manager = tm ?: run {
            val defaultFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            defaultFactory.init(null as KeyStore?)
            // first throws NoSuchElementException if the platform factory offers no
            // X509TrustManager.
            defaultFactory.trustManagers.first { it is X509TrustManager } as X509TrustManager
        }
        try {
            // With both arguments null the loader returns null, so the context is initialised
            // without client key managers.
            val keyManagers = KeyManagerLoader.loadKeyManagers(null, null)
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(keyManagers, arrayOf(manager), null)
            builder.sslSocketFactory(sslContext.socketFactory, manager)
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        }
    }
}
