/*
 * Handles a login route call by first clearing the shared LoginSession fields and returning at
 * once if a user is already logged in. Otherwise it stores the callback, a source tag, an invite
 * code and a channel in LoginSession, then starts LoginGuideActivity. The invite code is taken
 * from the first source that yields a non-empty value, in this order: the action extras, then the
 * r_2.y result when the invite switch is 1, then the code saved in ConfigService. Where the code
 * came from is recorded under "inviteCodeType". Services are resolved through loadService, which
 * caches each ServiceLoader lookup in ServiceRegistry.services.
 */
package com.ixvelia.welmevel.login.route

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.ixvelia.welmevel.initialize.config.LoginConfigStore
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import app.login.isLoggedIn
import callback.ActionCall
import content.holder.ContextHolder
import bridge.ActionData
import service.ConfigService
import service.ServiceRegistry
import urlroute.CallAction2
import java.util.ServiceLoader
import kotlin.text.r_2

/**
 * 登录
 * 在调用登录之前 先进行判断如果本地有登录信息则直接返回
 */
class LoginCall : CallAction2 {
    @SuppressLint("RestrictedApi")
    override fun actCall(iContext: ContextHolder?, actionData: ActionData?, callback: ActionCall<Any?>?) {

        // These three fields are reset on every call, so values from an earlier call are gone even
        // when this call returns early for a logged-in user.
        LoginSession.token = null
        LoginSession.userId = null
        LoginSession.phone = null

        if (isLoggedIn) {
            return
        }

        // The callback is only stored here for later use; this method never invokes it.
        LoginSession.callback = callback

        LoginSession.token = actionData?.extras?.bundle()?.getString("source")

        // Used further down as the fallback for phone when the extras carry no "channel"; this is
        // "" when the entry is absent or not a String.
        val adjustNetwork = loadService<ConfigService>()?.get("adjust_network") as? String ?: ""

        val userId = r_2.k(actionData?.extras?.bundle()?.getString("inviteCode"))
        val inviteSwitch =
            loadService<LoginConfigStore>()?.getInviteCodeSwitch() == 1
        // A non-empty code from the extras wins and is tagged "shareLink" without consulting the
        // invite switch.
        if (!userId.isNullOrEmpty()) {
            LoginSession.userId = userId
            loadService<ConfigService>()?.put("inviteCodeType", "shareLink")
        } else {
            if (inviteSwitch) {
                val clipboardCode = (iContext?.context as? Context)?.let { r_2.y(it) }
                if (!clipboardCode.isNullOrEmpty()) {
                    LoginSession.userId = clipboardCode
                    loadService<ConfigService>()?.put("inviteCodeType", "autoCopy")
                } else {
                    // When the saved code also yields null, userId becomes "" and inviteCodeType
                    // is left as it was.
                    LoginSession.userId = r_2.k(loadService<ConfigService>()?.get("inviteCode") as? String)
                        ?: ""
                    if (!LoginSession.userId.isNullOrEmpty()) {
                        loadService<ConfigService>()?.put("inviteCodeType", "shareLink")
                    }
                }
            } else {
                LoginSession.userId = r_2.k(loadService<ConfigService>()?.get("inviteCode") as? String)
                    ?: ""
                if (!LoginSession.userId.isNullOrEmpty()) {
                    loadService<ConfigService>()?.put("inviteCodeType", "shareLink")
                }
            }
        }

        // Writing the chosen code back lets a later call with no code in its extras fall back to
        // this one.
        if (!LoginSession.userId.isNullOrEmpty()) {
            loadService<ConfigService>()
                ?.put("inviteCode", LoginSession.userId!!)
        }

        // For example, with no "channel" extra and adjust_network set to "organic", phone becomes
        // "organic".
        LoginSession.phone = actionData?.extras?.bundle()?.getString("channel") ?: adjustNetwork
        iContext?.let {
            // A holder without a context ends the call here, so no login screen is started.
            val activity = it.context ?: return@let

            // Only when the extras gave no "source" is the token taken from the current screen.
            // For HomePageActivity this is the first added fragment whose view is RESUMED, or the
            // activity name if there is none.
            if (activity is AppCompatActivity && TextUtils.isEmpty(LoginSession.token)) {
                val activityName = activity.javaClass.simpleName
                if (activityName.contains("HomePageActivity")) {
                    val fragments = activity.supportFragmentManager.fragments
                    for (i in fragments.indices) {
                        val fragment = fragments[i] ?: continue
                        // Fragments without a view have no view lifecycle and are never the resumed page
                        val isResume =
                            fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.currentState == Lifecycle.State.RESUMED
                        if (!fragment.isAdded || !isResume) {
                            continue
                        }
                        LoginSession.token = fragment.javaClass.simpleName
                        break
                    }
                    if (TextUtils.isEmpty(LoginSession.token)) {
                        LoginSession.token = activityName
                    }
                } else {
                    LoginSession.token = activityName
                }
            }

            val intent = Intent(activity, LoginGuideActivity::class.java)
            // NEW_TASK lets startActivity succeed even when the held context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }

    }


}

/**
 * Looks up the first [ServiceLoader] implementation of [T], caching it
 * (or [ServiceRegistry.NONE] when there is none) in [ServiceRegistry.services].
 */
private inline fun <reified T : Any> loadService(): T? =
    try {
        // The NONE sentinel records a lookup that found nothing, so ServiceLoader is not scanned
        // again for that type. A cached object that is not a T yields null through as?, and any
        // Exception is printed and also yields null.
        val cached = ServiceRegistry.services[T::class.java]
        if (cached == null) {
            val service = ServiceLoader.load(T::class.java).firstOrNull()
            ServiceRegistry.services[T::class.java] = service ?: ServiceRegistry.NONE
            service
        } else if (cached !== ServiceRegistry.NONE) {
            cached as? T
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
