package com.ixvelia.welmevel.login.route

import android.os.Handler
import android.os.Looper
import app.login.saveUserInfo
import bridge.ActionData
import callback.ActionCall
import com.google.gson.Gson
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.vm.LoginVM
import content.holder.ContextHolder
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import urlroute.CallAction2

/**
 * Route account.binding, called by the email page (bridge bindEmail / bindAccount) with the email
 * and the code sent to it. While a third-party login that must bind an email is pending (the guide
 * opened the page for it), the email finishes that sign-up and its answer is kept in
 * LoginVM.lastUserInfo for the guide; otherwise the email is bound to the signed-in member. The
 * caller gets the server's answer as JSON, or status 200000 with the error message.
 */
class EmailBind : CallAction2 {

    companion object {
        /**
         * The server accepted the binding.
         */
        @JvmStatic
        fun notifyResponse(call: ActionCall<Any?>?, response: JSONObject) {
            call?.respond(response.toString())
        }

        /**
         * The server refused (wrong code, email taken ...): its answer goes back as it is.
         */
        @JvmStatic
        fun notifyResult(call: ActionCall<Any?>?, response: JSONObject) {
            call?.respond(response.toString())
        }

        @JvmStatic
        fun notifyFailure(call: ActionCall<Any?>?, t: Throwable) {
            call?.respond("{\"status\":200000,\"message\":${JSONObject.quote(t.message.toString())},\"body\":\"\"}")
        }
    }

    override fun actCall(holder: ContextHolder?, actionData: ActionData?, call: ActionCall<Any?>?) {
        val extras = actionData?.extras?.bundle()
        val email = extras?.getString("email").orEmpty()
        val code = extras?.getString("code").orEmpty()
        val pendingType = LoginVM.currentLoginType
        val main = Handler(Looper.getMainLooper())
        createScope(Dispatchers.IO) {
            try {
                val response = if (pendingType != null) {
                    Post<UserInfoEntity>("sea_shell/sea_whale_api/thirdPartyUser/signupThirdparty") {
                        json(
                            mapOf(
                                "accountType" to pendingType,
                                "token" to LoginVM.currentLoginToken,
                                "extra" to LoginVM.currentLoginExtra,
                                "email" to email,
                                "validateCode" to code,
                                "inviteCode" to LoginSession.userId,
                                "channel" to LoginSession.phone
                            )
                        )
                    }.await()
                } else {
                    Post<UserInfoEntity>("sea_shell/sea_whale_api/user/boundEmail") {
                        json(mapOf("email" to email, "validateCode" to code))
                    }.await()
                }
                val ok = response.status == 200 && response.body != null
                if (ok && pendingType != null) {
                    LoginVM.lastUserInfo = response
                } else if (ok) {
                    saveUserInfo(response.body!!)
                }
                main.post(CallbackRunnable(call, JSONObject(Gson().toJson(response)), if (ok) 0 else 1))
            } catch (t: Throwable) {
                main.post(CallbackRunnable(call, t, 2))
            }
        }
    }
}
