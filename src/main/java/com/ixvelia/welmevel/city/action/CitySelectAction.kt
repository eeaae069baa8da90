package com.ixvelia.welmevel.city.action

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.proxy.Logger
import bridge.ActionData
import callback.ActionCall
import callback.ClampUtils
import com.ixvelia.welmevel.city.flight.FlightCitySelectionActivity
import com.ixvelia.welmevel.city.hotel.HotelCitySelectionActivity
import com.ixvelia.welmevel.city.train.TrainCitySelectionActivity
import content.holder.ContextHolder
import urlroute.CallAction2

/**
 * Route city.selection: opens the city / station picker of the caller's business (extra
 * businessType) with the caller's extras. The picker answers the chosen city, as JSON, through
 * the route's answer channel.
 */
class CitySelectAction : CallAction2 {
    override fun actCall(holder: ContextHolder?, actionData: ActionData?, call: ActionCall<*>?) {
        val context = holder?.context ?: return
        val extras = actionData?.extras?.bundle() ?: Bundle()
        @Suppress("UNCHECKED_CAST")
        val answer = call as ActionCall<Any?>?
        val target = when (extras.getString("businessType")) {
            "train" -> {
                Logger.callback = answer
                TrainCitySelectionActivity::class.java
            }
            "hotel" -> {
                ClampUtils.actionCall = answer
                HotelCitySelectionActivity::class.java
            }
            "flight" -> {
                ClampUtils.sharedCityFlight = answer
                FlightCitySelectionActivity::class.java
            }
            else -> return
        }
        val intent = Intent(context, target).putExtras(extras)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
