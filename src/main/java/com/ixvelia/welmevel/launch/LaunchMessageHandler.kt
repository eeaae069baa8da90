/*
 * Defers the launch screen's navigation while a config flag blocks it: every message re-reads
 * "globalInitIntercept" and, while it is "true", reposts itself 50 ms later instead of acting.
 */
package com.ixvelia.welmevel.launch

import android.os.Handler
import android.os.Looper
import android.os.Message
import service.ConfigProvider
import java.util.ServiceLoader

class LaunchMessageHandler(private val activity: LaunchActivity, looper: Looper) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // A missing provider, or any value other than "true", counts as no intercept.
        val globalInitIntercept = ServiceLoader.load(ConfigProvider::class.java).firstOrNull()?.get("globalInitIntercept") == "true"
        when (msg.what) {
            LaunchActivity.MSG_JUMP_TO_HOME -> {
                if (!globalInitIntercept) {
                    activity.gotoHome()
                } else {
                    // This retries with no limit until the flag clears.
                    sendEmptyMessageDelayed(LaunchActivity.MSG_JUMP_TO_HOME, 50L)
                }
            }

            LaunchActivity.MSG_FINISH -> {
                if (!globalInitIntercept) {
                    activity.finish()
                } else {
                    sendEmptyMessageDelayed(LaunchActivity.MSG_FINISH, 50L)
                }
            }
        }
    }
}
