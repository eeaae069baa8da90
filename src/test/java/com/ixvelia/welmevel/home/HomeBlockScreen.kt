package com.ixvelia.welmevel.home

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.callback2.ResponseHandler
import app.link.DeepLink
import app.router.core.RouteCallback
import app.router.core.RouterHolder
import app.state.AppGlobals
import com.ixvelia.network.NetworkConfig
import com.ixvelia.welmevel.TestApp
import com.ixvelia.welmevel.lego.ComponentLoader
import com.ixvelia.welmevel.lego.LegoRegistry
import com.ixvelia.welmevel.lego.interfaces.ILegoComponent
import org.robolectric.Robolectric
import stubs.backend.StubBackend

/**
 * A plain screen (or [host]) for home blocks against the backend stand-in as site HK (with
 * [signedIn], requests carry the signed-in user's token), with the app's router setup
 * (TEOApplication's init): its scheme, and web links open the web container. [close] undoes it.
 */
class HomeBlockScreen(app: Application, host: Class<out AppCompatActivity> = AppCompatActivity::class.java, signedIn: Boolean = false) {
    val backend: StubBackend
    val activity: AppCompatActivity
    private val routeCallback: RouteCallback

    init {
        AppGlobals.appContext = app
        backend = TestApp.startBackend(app, signedIn)
        // a tap an earlier test made within the guards' window would be taken for a double tap
        TestApp.clearClickGuards()
        NetworkConfig.requestInterceptorList.add { it.setHeader("WelmeVel-Site", "HK") }
        activity = Robolectric.buildActivity(host).setup().get()
        DeepLink.registeredSchemes.add("welmevel")
        DeepLink.defaultScheme = "welmevel"
        routeCallback = RouterHolder.DEFAULT.callback
        RouterHolder.DEFAULT.callback = ResponseHandler(1)
    }

    /** The block the feed builds from its module [key], shown on [activity], with its component (which makes its controller). */
    @Suppress("UNCHECKED_CAST")
    fun <V : View> legoBlock(key: String): Pair<V, ILegoComponent> {
        ComponentLoader.registerComponents(activity.application)
        val component = LegoRegistry.entries[key] as ILegoComponent
        val wrapper = component.onCreateComponent(activity, 8, 0) as ViewGroup
        activity.setContentView(wrapper)
        return wrapper.getChildAt(0) as V to component
    }

    fun close() {
        RouterHolder.DEFAULT.callback = routeCallback
        TestApp.stopBackend(backend)
        // the error toasts of calls the blocks sent as the stand-in stopped land on this app, not at the next test's start
        TestApp.awaitCalls(quiet = 10)
        NetworkConfig.requestInterceptorList.clear()
    }
}
