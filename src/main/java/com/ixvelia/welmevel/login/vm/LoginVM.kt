package com.ixvelia.welmevel.login.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.ixvelia.network.Post
import com.ixvelia.network.request.BodyRequest
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.entity.LoginCheckEntity
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import android.app.Activity
import kotlinx.coroutines.Dispatchers
import java.util.UUID

/**
 * Login guide and login home: checks whether an account exists (and has a code sent), and logs in
 * with a third-party token (Google 1, Facebook 2, WeChat 7, LINE 10).
 */
class LoginVM : ViewModel() {

    companion object {
        /**
         * The third-party login in progress (type, token, extra), kept after the answer so that an
         * account which must bind an email first can finish through the email binding (EmailBind).
         */
        var currentLoginType: Int? = null
        var currentLoginToken: String? = null
        var currentLoginExtra: String? = null

        /**
         * The last login answer, read back by the guide when it returns from the email binding.
         */
        var lastUserInfo: UserInfoEntity? = null

        /** The account check's body: the caller's params with the account, its type and the flag. */
        @JvmStatic
        fun fillCheckRequest(params: MutableMap<String, Any>, account: String, accountType: Int, graphVerifyFlag: Boolean, request: BodyRequest) {
            params["loginName"] = account
            params["accountType"] = accountType
            params["graphVerifyFlag"] = graphVerifyFlag
            request.json(params)
        }
    }

    val googleRequestCode = 9001
    val lineRequestCode = 9002

    /**
     * Sent with the LINE login and checked in the ID token it returns.
     */
    val lineNonce: String = UUID.randomUUID().toString()

    var callbackManager: CallbackManager? = null

    /**
     * Third-party login answers; failures are posted as status -1 with the message to show.
     */
    val userInfoLive = MutableLiveData<UserInfoEntity?>()
    val userInfo: MutableLiveData<UserInfoEntity?> get() = userInfoLive
    val loginState: LiveData<UserInfoEntity?> get() = userInfoLive

    /**
     * The account check: optType 0 = registered (log in), 1 = new (sign up); graphVerifyPopup asks
     * for the picture check first.
     */
    val checkResult = MutableLiveData<LoginCheckEntity?>()

    /**
     * accountType 1 = phone, 0 = email. params carries the area code and "sendValidateCode" (1 when
     * a code is to be sent now).
     */
    fun checkAccount(accountType: Int, account: String, params: MutableMap<String, Any>, graphVerifyFlag: Boolean) {
        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val entity = Post<LoginCheckEntity>("sea_shell/sea_whale_api/user/quickLoginQuery") {
                    fillCheckRequest(params, account, accountType, graphVerifyFlag, this)
                }.await()
                checkResult.postValue(entity)
            }.onFailure {
                checkResult.postValue(LoginCheckEntity(-1, it.message, null))
            }
        }
    }

    fun login(
        loginType: Int,
        token: String,
        extra: String?,
        email: String?,
        pushInfo: String?,
        inviteCode: String?,
        channel: String?
    ) {
        currentLoginType = loginType
        currentLoginToken = token
        currentLoginExtra = extra
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["accountType"] = loginType
        map["token"] = token
        if (extra != null) map["extra"] = extra
        if (email != null) map["email"] = email
        if (!pushInfo.isNullOrEmpty()) map["pushToken"] = pushInfo
        if (inviteCode != null) map["inviteCode"] = inviteCode
        if (channel != null) map["channel"] = channel
        scopeNetLife(Dispatchers.IO) {
            runCatching {
                val entity = Post<UserInfoEntity>("sea_shell/sea_whale_api/thirdPartyUser/loginThirdparty") {
                    json(map)
                }.await()
                lastUserInfo = entity
                userInfoLive.postValue(entity)
            }.onFailure {
                userInfoLive.postValue(UserInfoEntity(-1, it.message, null))
            }
        }
    }

    /**
     * Signs out of the previous Google account first, so the account chooser always shows; the
     * answer comes back to the guide's onActivityResult under googleRequestCode.
     */
    fun startGoogleSignIn(activity: Activity) {
        try {
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.login_google_auth_web_client_id))
                .requestEmail()
                .build()
            val client = GoogleSignIn.getClient(activity, options)
            client.signOut().addOnCompleteListener {
                try {
                    activity.startActivityForResult(client.signInIntent, googleRequestCode)
                } catch (e: Exception) {
                    userInfoLive.postValue(UserInfoEntity(-1, activity.getString(R.string.app_70001_login_auth_error), null))
                }
            }
        } catch (e: Exception) {
            userInfoLive.postValue(UserInfoEntity(-1, activity.getString(R.string.app_70001_login_auth_error), null))
        }
    }
}
