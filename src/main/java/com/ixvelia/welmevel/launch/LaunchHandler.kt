/*
 * Drives the end of the launch screen on the given looper: message 1 opens the home screen and
 * message 2 finishes the activity. Before acting on either, it reads globalInitIntercept from the
 * in-memory config store via the shared registry cache. While that value is the string "true", the
 * same message is sent again after 50 ms, so the step waits until the flag changes.
 */
package com.ixvelia.welmevel.launch

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import service.ConfigService
import service.ServiceRegistry
import java.util.ServiceLoader

class LaunchHandler(@JvmField val activity: LaunchActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Load the service once and cache it; NONE marks a service that could not be found
        val configService: ConfigService? = try {
            val services = ServiceRegistry.services
            val cached = services[ConfigService::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(ConfigService::class.java).firstOrNull()
                services[ConfigService::class.java] = loaded ?: ServiceRegistry.NONE
                loaded
            } else if (cached !== ServiceRegistry.NONE) {
                cached as? ConfigService
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing service or any value other than the string "true" means no intercept, so the
        // launch proceeds at once.
        val isIntercept = configService?.let { (it as InMemoryStore).get("globalInitIntercept") } == "true"
        // Codes other than 1 and 2 do nothing beyond the config lookup.
        when (msg.what) {
            1 -> {
                if (!isIntercept) {
                    activity.gotoHome()
                } else {
                    sendEmptyMessageDelayed(1, 50)
                }
            }
            2 -> {
                if (!isIntercept) {
                    activity.finish()
                } else {
                    //如果被拦截，继续延迟跳转
                    sendEmptyMessageDelayed(2, 50)
                }
            }
        }
    }

}
