/*
 * The receiver reacts to result broadcasts for an OrderFragment, and the index chooses which
 * boolean extra it checks. Index 0 acts on login_result: it loads filter options only when a
 * logged-in LoginService is found, then always reloads. Any other index acts on result by
 * resetting the page, loading filter data and reloading, in that order.
 */
package com.ixvelia.welmevel.order.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import service.LoginService
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import java.util.ServiceLoader

class OrderFragmentResultReceiver(
	val fragment: OrderFragment,
	val index: Int,
) : BroadcastReceiver() {

	override fun onReceive(context: Context?, intent: Intent?) {
		when (index) {
			0 -> {
				// A null intent or a missing extra counts as false, so nothing happens.
				if (intent?.getBooleanExtra("login_result", false) == true) {
					// Falls back to the service class's own loader when the default one finds nothing
					val loginService: LoginService? = try {
						var loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
						if (loaded == null) {
							loaded = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
						}
						loaded
					} catch (e: Exception) {
						e.printStackTrace()
						null
					}
					// A missing service or a failed lookup skips loadFilterOptions, but reload
					// below still runs.
					if (loginService?.let { (it as LoginInterfaceImpl).isLoggedIn() } == true) {
						fragment.viewModel.loadFilterOptions()
					}
					fragment.reload()
				}
			}
			else -> {
				if (intent?.getBooleanExtra("result", false) == true) {
					fragment.resetPage()
					fragment.loadFilterData()
					fragment.reload()
				}
			}
		}
	}
}
