package com.ixvelia.welmevel.mine

import android.app.Application
import android.os.Process
import app.link.DeepLink
import com.ixvelia.network.NetworkConfig
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.network.converter.SerializationConverter
import com.tencent.mmkv.MMKV
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.robolectric.shadows.ShadowLooper
import stubs.backend.StubBackend

/**
 * What the Me tab and settings tests share: the start the Application makes (key-value store,
 * links of the app's scheme) and the backend stand-in on this machine as the API host.
 */
object PartTestSupport {
    private var backend: StubBackend? = null

    fun start(app: Application) {
        if (!StorageManager.initialized) {
            StorageManager.appContext = app
            if (Process.is64Bit()) MMKV.initialize(app, null)
            StorageManager.initialized = true
        }
        @Suppress("UNCHECKED_CAST")
        (DeepLink.registeredSchemes as MutableSet<Any>).add("welmevel")
        DeepLink.defaultScheme = "welmevel"
    }

    /**
     * The stand-in (plain HTTP on 127.0.0.1) as the API host, and the app's client sending the
     * other hosts it names (translation, reports) there too; answers parsed by the app's converter.
     */
    fun backend(): StubBackend {
        val b = backend ?: StubBackend.startPlain(0).also { backend = it }
        NetworkConfig.baseUrl = b.baseUrl()
        NetworkConfig.converter = SerializationConverter()
        val stub = b.baseUrl().toHttpUrl()
        NetworkConfig.okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }.build()
        return b
    }

    /** Runs the main looper until cond holds (answers from background threads arrive on it). */
    fun waitFor(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
