/*
 * Keeps zoneData for the coins zone block current: onStart, onStop, onResume and refresh all call
 * one method that requests data only when a LoginService is found and reports the user as logged
 * in.
 */
package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity
import lego.LegoController
import com.ixvelia.network.utils.createLifecycleScope
import service.LoginService
import java.util.ServiceLoader

class HomeBlockGCoinsZoneController(
    lifecycleOwner: LifecycleOwner
) : LegoController(lifecycleOwner) {

    val zoneData = MutableLiveData<HomeGCoinsZoneBodyEntity?>()

    override fun onStart() {
        fetchGCoinsZoneData()
    }

    override fun onStop() {
        fetchGCoinsZoneData()
    }

    override fun refresh() {
        fetchGCoinsZoneData()
    }

    override fun onResume() {
        fetchGCoinsZoneData()
    }

    fun fetchGCoinsZoneData() {
        var loginService: Any? = null
        // ServiceLoader.load without a loader searches the thread's context class loader; if no
        // provider turns up, the lookup retries with the loader that loaded LoginService itself,
        // and any exception counts as no service.
        try {
            loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
            if (loginService == null) {
                val classLoader = LoginService::class.java.classLoader
                loginService = ServiceLoader.load(LoginService::class.java, classLoader).firstOrNull()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            loginService = null
        }
        val service = loginService as LoginService?
        if (service != null && service.isLoggedIn()) {
            lifecycleOwner.createLifecycleScope {
                // Calls the overload that takes zoneData on the scope receiver, not this
                // no-argument member.
                this.fetchGCoinsZoneData(zoneData)
            }
        } else {
            // With no service or no login, null is posted, so observers receive null instead of
            // the previous value.
            zoneData.postValue(null)
        }
    }
}
