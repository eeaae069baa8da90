package com.ixvelia.welmevel.home.controller

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import app.listeners.LambdaObserver
import lego.LegoController
import shared.GlobalLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeBlockSearchController(owner: LifecycleOwner) : LegoController(owner){
    @JvmField
    val searchResult = MutableLiveData<SearchResultEntity.BodyEntity?>()
    val gson = Gson()
    init {
        // Each location emission is forwarded while the owner is active.
        GlobalLiveData.pendingLiveData?.observe(owner, LambdaObserver(15) {
            location ->
            onLocationChanged(this@HomeBlockSearchController, location)
        })
        // Runs on IO and is cancelled with the owner's lifecycle.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            searchInit(this@HomeBlockSearchController)
        }
    }

}
