/*
 * Sends three login-related POST requests and publishes their results through LiveData. checkLogin
 * asks whether an account can log in: it posts the response when the status is 200, null for any
 * other status, and an entity with code -1 when the call throws. loginByPwd and loginOrSignUp each
 * build an ordered request body and add a push token when a push service is found. The lookup for
 * that service, including a failed one, is cached in ServiceRegistry, so ServiceLoader runs at
 * most once while the cache holds an entry. Both login calls post to the same userInfoLiveData, so
 * an observer cannot tell which request a value answers. Every request runs in scopeNetLife on
 * Dispatchers.IO, which is why results are delivered with postValue.
 */
package com.ixvelia.welmevel.login.vm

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

class LoginVerifyVM : ViewModel() {
    companion object {
        /** The account check's body; [map], when given, is the caller's own and is filled in place. */
        @JvmStatic
        fun fillCheckRequest(
            map: MutableMap<String, Any?>?, loginName: String?, accountType: Int, mobileAreaCode: String?,
            graphVerifyFlag: Boolean, request: BodyRequest,
        ) {
            // A non-null map has these four keys overwritten in place, so the caller's map ends up
            // holding the sent values. A null map gets a fresh map instead. A null mobileAreaCode
            // is sent as "" in both branches.
            var mapTemp = map
            if (null != mapTemp) {
                mapTemp["loginName"] = loginName
                mapTemp["accountType"] = accountType
                mapTemp["mobileAreaCode"] = mobileAreaCode ?: ""
                mapTemp["graphVerifyFlag"] = graphVerifyFlag
            } else {
                mapTemp = mutableMapOf<String, Any?>("loginName" to loginName, "accountType" to accountType)
                mapTemp["mobileAreaCode"] = mobileAreaCode ?: ""
                mapTemp["graphVerifyFlag"] = graphVerifyFlag
            }
            request.json(mapTemp)
        }
    }

    val userInfoLiveData = MutableLiveData<UserInfoEntity>()
    /**
     * This is the same object as userInfoLiveData, not a read-only view, so callers can also set
     * values on it.
     */
    val publicUserInfoLiveData: MutableLiveData<UserInfoEntity> = userInfoLiveData


    /**
     * Null means the server answered with a status other than 200; status -1 carries the message
     * of a thrown exception.
     */
    val loginCheckLiveData = MutableLiveData<LoginCheckEntity?>()
    val publicLoginCheckLiveData: MutableLiveData<LoginCheckEntity?> = loginCheckLiveData


    fun checkLogin(
        map: MutableMap<String, Any?>?,
        loginName: String?,
        accountType: Int,
        mobileAreaCode: String?,
        graphVerifyFlag: Boolean,
    ) {
        scopeNetLife(Dispatchers.IO) {
            // Any exception, including a failed await, is turned into a LoginCheckEntity(-1,
            // message, null) rather than being rethrown.
            runCatching {
                val responseEntity = Post<LoginCheckEntity>("sea_shell/sea_whale_api/user/quickLoginQuery") {
                    fillCheckRequest(map, loginName, accountType, mobileAreaCode, graphVerifyFlag, this)
                }.await()
                if (responseEntity.status == 200) {
                    loginCheckLiveData.postValue(responseEntity)
                } else {
                    loginCheckLiveData.postValue(null)
                }
            }.onFailure { throwable ->
                loginCheckLiveData.postValue(LoginCheckEntity(-1, throwable.message, null))
            }
        }

    }

    /**
     * 密码登录
     */
    fun loginByPwd(
        loginName: String?,
        password: String,
        accountType: Int,
        mobileAreaCode: String?,
        inviteCode: String?,
        channel: String?,
        emailSubscribe: Boolean,
    ) {
        // LinkedHashMap keeps insertion order, so the JSON keys appear in the order they are put.
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["loginName"] = loginName
        map["accountType"] = accountType
        map["password"] = password
        // 通过 ServiceLoader 查找推送服务，结果（包括未找到）会被缓存
        val pushService: PushInterface? = try {
            // A null entry means no lookup has happened yet. The NOT_FOUND sentinel, compared by
            // identity, records that an earlier lookup found no provider.
            val cached = ServiceRegistry.cache[PushInterface::class.java]
            if (cached == null) {
                // Only the first provider is used; with none, NOT_FOUND is stored so later calls
                // skip the load.
                val loaded = ServiceLoader.load(PushInterface::class.java).firstOrNull()
                ServiceRegistry.cache[PushInterface::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
                loaded
            } else if (cached !== ServiceRegistry.NOT_FOUND) {
                cached as? PushInterface
            } else {
                null
            }
        } catch (e: Exception) {
            // Any lookup error leaves pushService null, and the login still goes ahead without a
            // push token.
            e.printStackTrace()
            null
        }
        val push = pushService?.getPushInfo()
        // A null or empty token is left out of the body entirely.
        if (push != null && push.isNotEmpty()) {
            map["pushToken"] = push
        }
        // A null or empty area code is omitted here, whereas fillCheckRequest sends "".
        if (!mobileAreaCode.isNullOrEmpty()) {
            map["mobileAreaCode"] = mobileAreaCode
        }
        // 0 不订阅，1 订阅
        map["emailSubscribe"] = if (emailSubscribe) 1 else 0
        val impactRadiusParams = AppUtils.buildImpactRadiusParams()
        if (inviteCode != null) {
            map["inviteCode"] = inviteCode
        }
        if (channel != null) {
            map["channel"] = channel
        }
        // This runs after inviteCode and channel are set, so a same-named key in
        // impactRadiusParams replaces them.
        map.putAll(impactRadiusParams)

        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val responseEntity = Post<UserInfoEntity>("sea_shell/sea_whale_api/user/login") {
                    json(map)
                }.await()
                // The response is posted whatever its status, unlike in checkLogin; only
                // exceptions map to status -1.
                userInfoLiveData.postValue(responseEntity)
            }.onFailure { throwable ->
                userInfoLiveData.postValue(UserInfoEntity(-1, throwable.message, null))
            }
        }

    }

    /**
     * Same body as loginByPwd, with validateCode in place of password, sent to quickLogin.
     */
    fun loginOrSignUp(
        loginName: String?,
        validateCode: String,
        accountType: Int,
        mobileAreaCode: String?,
        inviteCode: String?,
        channel: String?,
        emailSubscribe: Boolean,
    ) {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["loginName"] = loginName
        map["accountType"] = accountType
        map["validateCode"] = validateCode
        // 通过 ServiceLoader 查找推送服务，结果（包括未找到）会被缓存
        val pushService: PushInterface? = try {
            val cached = ServiceRegistry.cache[PushInterface::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(PushInterface::class.java).firstOrNull()
                ServiceRegistry.cache[PushInterface::class.java] = loaded ?: ServiceRegistry.NOT_FOUND
                loaded
            } else if (cached !== ServiceRegistry.NOT_FOUND) {
                cached as? PushInterface
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val push = pushService?.getPushInfo()
        if (push != null && push.isNotEmpty()) {
            map["pushToken"] = push
        }
        if (!mobileAreaCode.isNullOrEmpty()) {
            map["mobileAreaCode"] = mobileAreaCode
        }
        // 0 不订阅，1 订阅
        map["emailSubscribe"] = if (emailSubscribe) 1 else 0
        val impactRadiusParams = AppUtils.buildImpactRadiusParams()
        // Here putAll comes before inviteCode and channel, so those two override same-named keys
        // from impactRadiusParams. This is the reverse of loginByPwd.
        map.putAll(impactRadiusParams)
        if (inviteCode != null) {
            map["inviteCode"] = inviteCode
        }
        if (channel != null) {
            map["channel"] = channel
        }
        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val responseEntity = Post<UserInfoEntity>("sea_shell/sea_whale_api/user/quickLogin") {
                    json(map)
                }.await()
                userInfoLiveData.postValue(responseEntity)
            }.onFailure { throwable ->
                userInfoLiveData.postValue(UserInfoEntity(-1, throwable.message, null))
            }
        }

    }
}
