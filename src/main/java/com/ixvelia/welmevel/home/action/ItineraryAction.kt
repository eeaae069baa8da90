package com.ixvelia.welmevel.home.action

import bridge.ActionData as ActionParams
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.qualerel.urlroute.core.action.ContextAction

/**
 * Description:
 *     行程页面 (home.itinerary): the home page on its second tab, which shows the itinerary
 *     (TravelFragment) or the order list, as the A/B value picks; the link's extras go along.
 */
class ItineraryAction : ContextAction() {
	override fun actEvent(context: Context, data: ActionParams) {
		val intent = Intent()
		intent.setClass(context, HomePageActivity::class.java)

		val bundle: Bundle = data.extras.bundle()
		bundle.putInt("index", 1)
		intent.putExtras(bundle)
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

		context.startActivity(intent)
	}
}
