/*
 * Reacts to login broadcasts by calling TravelFragment.switch(context, true) once a login is
 * confirmed. With what 0, the intent's login_result flag must be true and a LoginService found via
 * ServiceLoader must report logged in; otherwise the intent's result flag alone decides.
 */
package com.ixvelia.welmevel.order.travel.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import service.LoginService
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import java.util.ServiceLoader

class TravelLoginReceiver(private val context: TravelFragment, private val what: Int) : BroadcastReceiver() {

    override fun onReceive(p1: Context?, p2: Intent?) {
        when (what) {
            0 -> {
                if (p2?.getBooleanExtra("login_result", false) != true) {
                    return
                }
                val loginService = run {
                    try {
                        // Any exception while loading is printed and treated as no service, which
                        // skips the switch.
                        var service = ServiceLoader.load(LoginService::class.java).firstOrNull()
                        // Retry with the interface's own class loader if the default one finds nothing
                        if (service == null) {
                            service = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
                        }
                        service
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }
                // The found service is cast to LoginInterfaceImpl, so any other implementation
                // throws a ClassCastException here.
                val loggedIn = loginService?.let { (it as LoginInterfaceImpl).isLoggedIn() } == true
                if (loggedIn) {
                    TravelFragment.switch(context, true)
                }
            }
            else -> {
                // A missing intent or extra counts as not logged in.
                val loggedIn = p2?.getBooleanExtra("result", false) == true
                if (loggedIn) {
                    TravelFragment.switch(context, true)
                }
            }
        }
    }
}
