/*
 * Implements LoginService on top of the "login" storage. Most getters read a stored string,
 * decrypt it with AndroidUtils.decryptDes and fall back to "". getMobileAreaCode returns its entry
 * undecrypted. getAccountId and isLoggedIn delegate to app.login, extensionToken posts a
 * duration-extension request on an IO coroutine, and logout hands off to a route.
 */
package com.ixvelia.welmevel.login.route

import android.content.Context
import com.ixvelia.network.Post
import com.ixvelia.network.utils.createScope
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import kotlinx.coroutines.Dispatchers
import app.login.getLoginInfo
import service.LoginService

class LoginInterfaceImpl : LoginService {

    /**
     * takeIf skips decryption for an empty entry, so a missing or empty value returns "" without
     * calling decryptDes; the other decrypting getters follow the same pattern with their own
     * keys.
     */
    override fun getOriginalEmail(): String =
        StorageManager.getStorage("login").getString("original_email")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    /**
     * The account id comes from getLoginInfo, not from one of the storage entries read here.
     */
    override fun getAccountId(): String = getLoginInfo()

    override fun extensionToken() {
        // The login check runs inside the coroutine, so it reflects the state when the IO work
        // starts, not when this method is called.
        createScope(Dispatchers.IO) {
            if (!app.login.isLoggedIn) return@createScope
            // A failed extension is ignored
            runCatching<Unit> {
                // await suspends until the response arrives, and the returned String is discarded.
                Post<String>("sea_shell/sea_whale_api/user/extenDuration").await()
            }
        }
    }

    override fun getPhotoUrl(): String =
        StorageManager.getStorage("login").getString("photo_url")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    override fun getUserToken(): String =
        StorageManager.getStorage("login").getString("user_token")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    override fun getOriginalMobile(): String =
        StorageManager.getStorage("login").getString("original_mobile")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    override fun getNickName(): String =
        StorageManager.getStorage("login").getString("nickName")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    override fun getMobile(): String =
        StorageManager.getStorage("login").getString("mobile")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(it, "YOUR_KEY")
        } ?: ""

    override fun getMemberId(): String =
        StorageManager.getStorage("login").getString("member_id")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(
                it,
                "YOUR_KEY"
            )
        } ?: ""

    /**
     * This is the same flag LoginCall checks before starting a login.
     */
    override fun isLoggedIn(): Boolean = app.login.isLoggedIn

    override fun getEmail(): String =
        StorageManager.getStorage("login").getString("email")?.takeIf { it.isNotEmpty() }?.let {
            AndroidUtils.decryptDes(it, "YOUR_KEY")
        } ?: ""

    override fun getMobileAreaCode(): String =
        (StorageManager.getStorage("login").getString("mobile_area_code") ?: "")

    override fun logout(context: Context) {
        // Signs out through the account.logout route (server sign-out, then the "logout" broadcast).
        kotlin.reflect.full.a_2.T("account", "logout").routeFromContext(context)
    }
}
