/*
 * Route action that sets up the default FlutterBoost engine with the application and a
 * RouteDelegate. Once the engine is ready, it adds the built-in plugins from PluginRegistry and
 * every BaseWelmeVelChannel found through ServiceLoader, then sends the init info.
 */
package com.ixvelia.welmevel.flutter.route

import android.app.Application
import boost.RouteDelegate
import bridge.ActionData
import callback.ActionCall
import com.idlefish.flutterboost.FlutterBoost
import com.ixvelia.welmevel.flutter.plugin.PluginRegistry
import com.ixvelia.welmevel.flutter.sendInitInfo
import com.ixvelia.welmevel.flutterchannel.BaseWelmeVelChannel
import content.holder.ContextHolder
import io.flutter.embedding.engine.FlutterEngine
import urlroute.CallAction2
import java.util.ServiceLoader

class FlutterInit : CallAction2 {

    private fun registerPlugins(engine: FlutterEngine?) {
        // With a null engine or plugin registry, no plugin is added and no init info is sent.
        engine?.plugins?.apply {
            // 注册内置插件
            PluginRegistry.plugins.value.forEach {
                add(it)
            }

            // 注册通过 ServiceLoader 发现的通道
            ServiceLoader.load(BaseWelmeVelChannel::class.java).forEach {
                add(it)
            }
            // Runs after both loops, so the info is sent only once every plugin listed here has
            // been added.
            sendInitInfo()
        }
    }

    override fun actCall(h: ContextHolder?, data: ActionData?, call: ActionCall<*>?) {
        val context = h?.context
        // An Application context is used as is, and any other Context is replaced by its
        // applicationContext; a missing holder or context gives null, which is passed to setup
        // unchanged.
        val application = when (context) {
            is Application -> context
            is android.content.Context ->
                context.applicationContext as Application
            else -> null
        }

        // 初始化默认引擎，引擎就绪后注册插件
        FlutterBoost.instance().setup(application, RouteDelegate()) { engine ->
            registerPlugins(engine)
        }
    }
}
