/*
 * Persists the signed-in user's profile and token in the "login" key-value storage. Most values
 * are DES-encrypted with the file-level key before they are written. saveUserInfo writes the whole
 * object as JSON and then each field under its own key. clearLoginInfo overwrites the same keys
 * with empty values and removes the token, which makes isLoggedIn false. The file also records a
 * last-login name per login type and timestamps for 60-second resend cooldowns.
 */
package app.login

import android.text.TextUtils
import com.google.gson.Gson
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils

const val KEY_USER_TOKEN = "user_token"

const val KEY_ACCOUNT = "email"

const val KEY_MOBILE = "mobile"

const val KEY_NICKNAME = "nickName"

const val KEY_AVATAR = "photo_url"

const val KEY_SHOW_NAME = "showName"

const val KEY_MEMBER_ID = "member_id"

const val KEY_LOGIN_TYPE = "last_login_type"

const val KEY_LAST_LOGIN_NAME = "last_login_name"

const val KEY_ORIGINAL_MOBILE = "original_mobile"

const val KEY_ORIGINAL_EMAIL = "original_email"

const val KEY_MOBILE_AREA_CODE = "mobile_area_code"

const val KEY_LOGIN_INFO = "login_info"

const val SP_FILE_NAME = "login"

/**
 * Shared DES key for every encrypt and decrypt call here except setWechatCode, which passes its
 * own key; values already stored can only be decrypted with the key they were written with.
 */
private const val key = "YOUR_KEY"

val isLoggedIn: Boolean
    get() {
        // Only presence is checked: the stored token is encrypted and is not decrypted here, so
        // any non-empty stored string counts as logged in.
        val token = StorageManager.getStorage(SP_FILE_NAME).getString(KEY_USER_TOKEN)
        return !token.isNullOrEmpty()
    }

/**
 * Writes the JSON blob first, then the token, then each field; nulls become empty strings, which
 * are still encrypted and stored rather than skipped.
 */
fun saveUserInfo(userInfo: UserInfoEntity.UserInfo) {
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_LOGIN_INFO,
        AndroidUtils.encryptDes(
            encryptString = Gson().toJson(userInfo),
            encryptKey = key
        )
    )
    // A null or blank secToken removes any existing token, so saving a profile without a token
    // also logs the user out as far as isLoggedIn is concerned.
    setUserToken(userInfo.secToken.orEmpty())
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_ACCOUNT, AndroidUtils.encryptDes(
            encryptString = userInfo.email.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_MOBILE, AndroidUtils.encryptDes(
            encryptString = userInfo.mobile.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_NICKNAME, AndroidUtils.encryptDes(
            encryptString = userInfo.nickname.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_AVATAR, AndroidUtils.encryptDes(
            encryptString = userInfo.userPhotoUrl.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_SHOW_NAME, AndroidUtils.encryptDes(
            encryptString = userInfo.showName.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_MEMBER_ID, AndroidUtils.encryptDes(
            encryptString = userInfo.fakeMemberId.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_ORIGINAL_MOBILE, AndroidUtils.encryptDes(
            encryptString = userInfo.mobileOriginal.orEmpty(),
            encryptKey = key
        )
    )
    StorageManager.getStorage(SP_FILE_NAME).putString(
        KEY_ORIGINAL_EMAIL, AndroidUtils.encryptDes(
            encryptString = userInfo.emailOriginal.orEmpty(),
            encryptKey = key
        )
    )
    // The area code is stored unencrypted, and clearLoginInfo clears it the same way.
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_MOBILE_AREA_CODE, userInfo.mobileAreaCode.orEmpty())
}

fun setUserToken(token: String) {
    if (token.isBlank()) {
        StorageManager.getStorage(SP_FILE_NAME).remove(KEY_USER_TOKEN)
    } else {
        StorageManager.getStorage(SP_FILE_NAME).putString(
            KEY_USER_TOKEN, AndroidUtils.encryptDes(
                encryptString = token,
                encryptKey = key
            )
        )
    }
}

/**
 * Keys are overwritten rather than removed, and the last-login name is not touched, so it survives
 * logout.
 */
fun clearLoginInfo() {
    setUserToken("")
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_ACCOUNT, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_MOBILE, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_NICKNAME, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_ORIGINAL_EMAIL, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_MOBILE_AREA_CODE, "")
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_ORIGINAL_MOBILE, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_AVATAR, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_SHOW_NAME, AndroidUtils.encryptDes("", key))
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_MEMBER_ID, AndroidUtils.encryptDes("", key))
    // An empty blob makes getLoginInfo return "" without attempting to decrypt.
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_LOGIN_INFO, "")
}

/**
 * Returns the decrypted JSON written by saveUserInfo, or "" when none is stored or it was cleared.
 */
fun getLoginInfo(): String {
    val loginInfo = StorageManager.getStorage(SP_FILE_NAME).getString(KEY_LOGIN_INFO)
    return if (loginInfo.isNullOrEmpty()) {
        ""
    } else {
        AndroidUtils.decryptDes(loginInfo, key)
    }
}

/**
 * Type 7 prefers the original email and falls back to the phone number. Types 101 and 7 build
 * "areaCode number": with area code "86" and mobileOriginal "123" the stored name is "86 123". A
 * null mobile stores "". Any other type leaves the previous name unchanged.
 */
fun saveLastLoginInfo(type: Int, userInfo: UserInfoEntity.UserInfo) {
    StorageManager.getStorage(SP_FILE_NAME).putInt(type, KEY_LOGIN_TYPE)
    when (type) {
        1, 2, 10 -> setLastLoginName(userInfo.emailOriginal.orEmpty())
        102 -> setLastLoginName(userInfo.emailOriginal.orEmpty())
        7 -> when {
            !TextUtils.isEmpty(userInfo.emailOriginal) -> setLastLoginName(userInfo.emailOriginal!!)
            else -> setLastLoginName(userInfo.mobileOriginal?.let { "${userInfo.mobileAreaCode} $it" } ?: "")
        }
        101 -> setLastLoginName(userInfo.mobileOriginal?.let { "${userInfo.mobileAreaCode} $it" } ?: "")
    }
}

fun getLastLoginName(): String = StorageManager.getStorage(SP_FILE_NAME).getString(KEY_LAST_LOGIN_NAME) ?: ""

fun setLastLoginName(name: String) {
    StorageManager.getStorage(SP_FILE_NAME).putString(KEY_LAST_LOGIN_NAME, name)
}

// Seconds left of a 60 second cooldown started by saveSendTime, or 0 when none is running.
fun getCountdownSeconds(key: String): Int {
    val lastSendTime = StorageManager.getStorage(SP_FILE_NAME).getLongWithDefault(key, 0L)
    return if (lastSendTime <= 0) 0
    else {
        // Integer division truncates, so if the send was 45.9 s ago, diff is 45 and 15 is
        // returned; at 60 s or more, or with the clock moved back past the send time, the result
        // follows the branches as written.
        val diff = (System.currentTimeMillis() - lastSendTime) / 1000
        if (diff < 60) (60 - diff).toInt() else 0
    }
}

/**
 * The code of a WeChat sign-in, kept DES-encrypted until the login guide reads it on resume.
 */
fun setWechatCode(code: String) {
    StorageManager.getStorage(SP_FILE_NAME).putString("wechat_code", AndroidUtils.encryptDes(code, "hyfa13ad"))
}

/**
 * The key parameter shadows the file-level DES key and names the cooldown slot read by
 * getCountdownSeconds.
 */
fun saveSendTime(key: String) {
    StorageManager.getStorage(SP_FILE_NAME).putLong(key, System.currentTimeMillis())
}
