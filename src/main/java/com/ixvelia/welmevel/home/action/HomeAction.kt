/*
 * Routes a home request: if the extras carry businessType, it forwards to the flight, train or
 * hotel router target with only locale and params; otherwise it opens HomePageActivity on tab
 * index 0.
 */
package com.ixvelia.welmevel.home.action

import kotlin.reflect.full.a_2
import bridge.ActionData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.qualerel.urlroute.core.action.ContextAction
import app.router.core.Router

/**
 * 首页Action
 */
class HomeAction : ContextAction() {
	private fun routeParamsHandle(context: Context, bundle: Bundle?) {
		val type = bundle?.getString("businessType")
		// Returns without navigating when the bundle is null or has no businessType key.
		if (bundle?.containsKey("businessType") != true) {
			return
		}

		// A missing locale or params key is forwarded as an empty string instead of null.
		val locale = if (bundle.containsKey("locale")) bundle.getString("locale") else ""
		val params = if (bundle.containsKey("params")) bundle.getString("params") else ""
		// Any other businessType value, including null, matches no branch, so nothing is opened.
		when (type) {
			"flight" -> {
				val request: Router = a_2.T("flight", "entrance")
				// This fresh bundle shadows the incoming one, so no other incoming extras reach
				// the target.
				val bundle = Bundle()
				bundle.putString("locale", locale)
				bundle.putString("params", params)
				request.putExtras(bundle)
				request.open(context)
			}
			"train" -> {
				val request: Router = a_2.T("train", "entrance")
				val bundle = Bundle()
				bundle.putString("locale", locale)
				bundle.putString("params", params)
				request.putExtras(bundle)
				request.open(context)
			}
			"hotel" -> {
				val request: Router = a_2.T("hotel", "page")
				val bundle = Bundle()
				bundle.putString("locale", locale)
				bundle.putString("params", params)
				request.putExtras(bundle)
				request.open(context)
			}
		}
	}

	override fun actEvent(context: Context, data: ActionData) {
		val bundle: Bundle = data.extras.bundle()
		// 需要跳转APP内子产品的处理
		if (bundle.containsKey("businessType")) {
			routeParamsHandle(context, bundle)
		} else {
			val intent = Intent()
			intent.setClass(context, HomePageActivity::class.java)
			// Tab index 0 is the home tab; the message, order and mine actions use 2, 1 and 3.
			bundle.putInt("index", 0)
			intent.putExtras(bundle)
			intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

			context.startActivity(intent)
		}
	}
}
