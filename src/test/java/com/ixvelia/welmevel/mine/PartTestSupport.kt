package com.ixvelia.welmevel.mine

import android.app.Application
import android.provider.Settings
import app.state.AppGlobals
import app.link.DeepLink
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.network.converter.SerializationConverter
import okhttp3.HttpUrl.Companion.toHttpUrl
import stubs.backend.StubBackend

/**
 * What the Me tab and settings tests share: the start the Application makes (key-value store,
 * links of the app's scheme) and the backend stand-in on this machine as the API host.
 */
object PartTestSupport {
    private var backend: StubBackend? = null
    private lateinit var app: Application

    fun start(app: Application) {
        this.app = app
        TestApp.openStores(app)
        AppGlobals.appContext = app
        // a phone has its Android id (the app's unique id starts from it)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c1e7b2d4a60")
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
        val stub = b.baseUrl().toHttpUrl()
        NetworkConfig.initialize(b.baseUrl(), app, false, false) {
            it.addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme(stub.scheme).host(stub.host).port(stub.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }
        }
        NetworkConfig.converter = SerializationConverter()
        NetworkConfig.requestInterceptorList.clear()
        return b
    }
}
