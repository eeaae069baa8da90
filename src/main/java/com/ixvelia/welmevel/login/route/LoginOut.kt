/*
 * Logs the user out and reports the outcome twice: as a JSON string to the caller's ActionCall and
 * as a local "logout" broadcast with a boolean "result" extra. The "only_clear_local_token_exit"
 * extra chooses the path. The local path clears login info at once and always reports success. The
 * server path posts a signout request with the push token from configureRequest on an IO
 * coroutine, and clears login info only when the response status is 200.
 */
package com.ixvelia.welmevel.login.route

import bridge.ActionData
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.login.clearLoginInfo
import callback.ActionCall
import com.google.gson.Gson
import com.ixvelia.welmevel.login.entity.NormalEntity
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.network.utils.createScope
import content.holder.ContextHolder
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import service.PushInterface
import urlroute.CallAction2
import java.util.ServiceLoader

class LoginOut : CallAction2 {
    companion object {
        /** The signout request's body: this phone's push token ("" when there is none). */
        @JvmStatic
        fun configureRequest(request: BodyRequest) {
            val pushToken = ServiceLoader.load(PushInterface::class.java).firstOrNull()?.getPushInfo() ?: ""
            request.json(mapOf("pushToken" to pushToken))
        }
    }

    override fun actCall(
        contextHolder: ContextHolder?, actionData: ActionData?, actionCall: ActionCall<Any?>?
    ) {
        val extras = actionData?.extras?.bundle()
        // A missing bundle or key counts as false, so the server path is the default.
        val onlyExit = extras?.getBoolean("only_clear_local_token_exit") ?: false
        if (onlyExit) {
            clearLoginInfo()
            actionCall?.respond(
                "{\"status\":200,\"message\":\"Logout successful\",\"body\":\"\"}"
            )
            LocalBroadcastManager.getInstance(contextHolder?.context!!)
                .sendBroadcast(Intent("logout").apply {
                    putExtra("result", true)
                })
        } else {
            createScope(Dispatchers.IO) {
                try {
                    // await suspends inside the IO scope, and any throw from the request or the
                    // parsing lands in the catch below.
                    val response = Post<NormalEntity>("sea_shell/sea_whale_api/user/signout") {
                        configureRequest(this)
                    }.await()
                    if (response.status == 200) {
                        clearLoginInfo()
                    }
                    // The response is serialized whatever its status, so the caller sees the
                    // server's own status and message even when login info was kept.
                    actionCall?.respond(Gson().toJson(response))
                    LocalBroadcastManager.getInstance(contextHolder?.context!!)
                        .sendBroadcast(Intent("logout").apply {
                            putExtra("result", response.status == 200)
                        })
                } catch (t: Throwable) {
                    // On failure the login info stays, and the broadcast goes out before the
                    // caller is answered, the reverse of the success order.
                    LocalBroadcastManager.getInstance(contextHolder?.context!!)
                        .sendBroadcast(Intent("logout").apply {
                            putExtra("result", false)
                        })
                    // quote escapes the message into a valid JSON string, and a null message
                    // becomes the text "null".
                    val errorJson =
                        "{\"status\":200000,\"message\":${JSONObject.quote(t.message.toString())},\"body\":\"\"}"
                    actionCall?.respond(errorJson)
                }
            }
        }
    }
}
