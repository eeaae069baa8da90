/*
 * Runs the two sign-in network calls: an account check and a login-or-register request. Each posts
 * on the IO dispatcher inside a scope tied to this ViewModel and publishes its result through a
 * LiveData pair. Thrown errors are caught and posted as entities with status -1 and the error's
 * message. The login call also sends a push token, from a service cached in ServiceRegistry, and
 * extra parameters from AppUtils. The companion's request builder is static, so it can be called
 * without an instance.
 */
package com.ixvelia.welmevel.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.ixvelia.welmevel.login.entity.LoginCheckEntity
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import java.util.ServiceLoader
import kotlinx.coroutines.Dispatchers
import service.PushInterface
import service.ServiceRegistry
import app.util.net.AppUtils

class SignUpVM : ViewModel() {
    companion object {
        /** The account check's body; [extParams], when given, is the caller's own and is filled in place. */
        @JvmStatic
        fun fillCheckRequest(
            extParams: MutableMap<String, Any>?, loginName: String, accountType: Int, mobileAreaCode: String?,
            graphVerifyFlag: Boolean, request: BodyRequest,
        ) {
            // Extra params are filled in place; otherwise a fresh map is built
            val params: MutableMap<String, Any> = if (extParams != null) {
                // Keys with these names already in the caller's map are overwritten.
                extParams["loginName"] = loginName
                extParams["accountType"] = accountType
                extParams["graphVerifyFlag"] = graphVerifyFlag
                // A null area code adds nothing, so any earlier mobileAreaCode value in the
                // caller's map stays.
                if (mobileAreaCode != null) {
                    extParams["mobileAreaCode"] = mobileAreaCode
                }
                extParams
            } else {
                mutableMapOf<String, Any>(
                    "loginName" to loginName,
                    "accountType" to accountType
                ).apply {
                    if (mobileAreaCode != null) {
                        put("mobileAreaCode", mobileAreaCode)
                    }
                    put("graphVerifyFlag", graphVerifyFlag)
                }
            }
            // Both branches end here, so the body is the JSON form of whichever map was chosen.
            request.json(params)
        }
    }


    /**
     * The mutable holder stays private, and observers get only the read-only view below.
     */
    private val loginCheckResult = MutableLiveData<LoginCheckEntity>()
    val loginCheckLiveData: LiveData<LoginCheckEntity> get() = loginCheckResult


    private val userInfoResult = MutableLiveData<UserInfoEntity>()
    val userInfoLiveData: LiveData<UserInfoEntity> get() = userInfoResult


    /**
     * A LinkedHashMap passed as extParams is changed by fillCheckRequest and stays changed after
     * the call.
     */
    fun checkLogin(
        loginName: String,
        accountType: Int,
        mobileAreaCode: String?,
        graphVerifyFlag: Boolean = false,
        extParams: LinkedHashMap<String, Any>? = null
    ) {
        // Results are sent with postValue because this block runs off the main thread.
        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val loginCheckInfo = Post<LoginCheckEntity>("sea_shell/sea_whale_api/user/quickLoginQuery") {
                    fillCheckRequest(extParams, loginName, accountType, mobileAreaCode, graphVerifyFlag, this)
                }.await()

                // Only status 200 passes through unchanged. For example, status 500 with message
                // "busy" is posted as LoginCheckEntity(-1, "busy", null).
                if (loginCheckInfo.status == 200) {
                    loginCheckResult.postValue(loginCheckInfo)
                } else {
                    loginCheckResult.postValue(
                        LoginCheckEntity(
                            -1, loginCheckInfo.message, null
                        )
                    )
                }
            }.onFailure {
                // Network and parsing errors reach observers in the same -1 shape as a non-200
                // reply.
                loginCheckResult.postValue(LoginCheckEntity(-1, it.message, null))
            }
        }
    }

    /**
     * @param loginName 登录邮件或者手机号
     * @param validateCode 验证码
     * @param mobileAreaCode 区号
     */
    fun loginOrSignUp(
        loginName: String?,
        validateCode: String,
        accountType: Int,
        mobileAreaCode: String?,
        inviteCode: String?,
        channel: String?,
        emailSubscribe: Boolean?
    ) {

        //获取PUSH
        // Services are looked up once and cached; a missing one is remembered by a marker
        val pushInterface: PushInterface? = try {
            val cache = ServiceRegistry.serviceCache
            val cached = cache[PushInterface::class.java]
            // First lookup: ServiceLoader is asked once, and its result or the marker is stored.
            if (cached == null) {
                val service = ServiceLoader.load(PushInterface::class.java).firstOrNull()
                cache[PushInterface::class.java] = service ?: ServiceRegistry.missingService
                service
            } else if (cached !== ServiceRegistry.missingService) {
                // A cached value of another type gives null instead of a cast error.
                cached as? PushInterface
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The lookup and getPushInfo run on the calling thread, before the coroutine starts.
        val pushToken = if (pushInterface != null) {
            pushInterface.getPushInfo()
        } else {
            null
        }

        val utmParams = AppUtils.buildImpactRadiusParams()

        scopeNetLife(Dispatchers.IO) {
            runCatching {
                //调用登录或者注册接口
                val loginInfo = Post<UserInfoEntity>("sea_shell/sea_whale_api/user/quickLogin") {
                    // Values are nullable here, so a null loginName is still sent as a key.
                    val params = mutableMapOf<String, Any?>(
                        "loginName" to loginName,
                        "accountType" to accountType,
                        "validateCode" to validateCode
                    )
                    if (mobileAreaCode != null) {
                        params["mobileAreaCode"] = mobileAreaCode
                    }
                    if (pushToken != null) {
                        params["pushToken"] = pushToken
                    }
                    if (inviteCode != null) {
                        params["inviteCode"] = inviteCode
                    }
                    if (channel != null) {
                        params["channel"] = channel
                    }
                    // Both null and false are sent as 0.
                    params["emailSubscribe"] = if (emailSubscribe == true) 1 else 0
                    // This runs last, so a UTM key with the same name replaces any value set
                    // above.
                    params.putAll(utmParams)
                    json(params)
                }.await()
                // Unlike checkLogin, the reply is posted as received, with no status check.
                userInfoResult.postValue(loginInfo)
            }.onFailure {
                // A thrown error is posted as status -1 with its message.
                userInfoResult.postValue(UserInfoEntity(-1, it.message, null))
            }

        }
    }

}
