/*
 * Opens HomePageActivity on tab index 2, forwarding all incoming extras along with that index.
 */
package com.ixvelia.welmevel.home.action

import bridge.ActionData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.qualerel.urlroute.core.action.ContextAction

/**
 * 消息页面
 */
class MessageAction : ContextAction() {
	override fun actEvent(context: Context, data: ActionData) {
		val intent = Intent()
		intent.setClass(context, HomePageActivity::class.java)

		val bundle: Bundle = data.extras.bundle()
		// Replaces any index value the caller already put in the extras.
		bundle.putInt("index", 2)
		intent.putExtras(bundle)
		// NEW_TASK permits starting from a non-Activity context; CLEAR_TOP brings back an existing
		// HomePageActivity by finishing activities above it.
		intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

		context.startActivity(intent)
	}
}
