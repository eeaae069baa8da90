/*
 * Serves as the shared base for login screens. onCreate copies the login details from the
 * launching intent into the public fields. startLoginActivity passes those details on to the next
 * screen under request code CODE_TRY_LOGIN. When that screen returns LOGIN_SUCCESS, this one
 * reports success and finishes too, so a success passes back through every open login screen to
 * the first caller.
 */
package com.ixvelia.welmevel.login.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.ixvelia.welmevel.design.R
import app.util.net.AppUtils

open class BaseLoginActivity : AppCompatActivity() {
    /**
     * Filled in onCreate from the intent extras; for phone logins the listener treats email as the
     * phone number and pairs it with areaCode.
     */
    var email: String? = null
    var loginType: Int? = null
    var loginName: String? = null
    var areaCode = ""
    var loginWithPassword: Boolean? = false
    var selectSite = ""

    companion object {
        const val LOGIN_INFO = "LOGIN_INFO"
        const val LOGIN_SUCCESS = "LOGIN_SUCCESS"
        const val EXTRA_EMAIL = "email"
        const val EXTRA_LOGIN_TYPE = "login_type"
        const val EXTRA_LOGIN_WITH_PASSWORD = "login_with_password"
        const val EXTRA_AREA_CODE = "mobileAreaCode"
        const val EXTRA_LOGIN_NAME = "extra_login_name"
        const val CODE_TRY_LOGIN = 1000
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dark status bar icons over the light top of the login pages.
        AppUtils.setLightStatusBar(this, true)

        val window = window
        window.statusBarColor = getColor(R.color.design_white)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        // Missing extras fall back to defaults: email and areaCode become "", loginType becomes 0
        // and loginWithPassword becomes false, while loginName stays null.
        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        loginType = intent.getIntExtra(EXTRA_LOGIN_TYPE, 0)
        areaCode = intent.getStringExtra(EXTRA_AREA_CODE) ?: ""
        loginWithPassword = intent.getBooleanExtra(EXTRA_LOGIN_WITH_PASSWORD, false)
        loginName = intent.getStringExtra(EXTRA_LOGIN_NAME)
    }


    fun loginSuccess() {
        val intent = Intent()
        intent.putExtra(LOGIN_SUCCESS, true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result for CODE_TRY_LOGIN whose LOGIN_SUCCESS flag is true closes this screen; a
        // cancelled result or one without data leaves it open.
        if (requestCode == CODE_TRY_LOGIN
            && data != null
            && data.getBooleanExtra(LOGIN_SUCCESS, false)
        ) {
            loginSuccess()
        }
    }

    fun startLoginActivity(
        targetActivity: Class<*>,
        email: String? = null,
        loginType: Int? = null,
        areaCode: String? = null,
        loginWithPassword: Boolean = false,
        loginName: String? = null,
    ) {
        // Null arguments are still put as extras, and onCreate of the target reads them back
        // through the same defaults.
        val intent = Intent(this, targetActivity)
        intent.putExtra(EXTRA_EMAIL, email)
        intent.putExtra(EXTRA_LOGIN_TYPE, loginType)
        intent.putExtra(EXTRA_AREA_CODE, areaCode)
        intent.putExtra(EXTRA_LOGIN_WITH_PASSWORD, loginWithPassword)
        intent.putExtra(EXTRA_LOGIN_NAME, loginName)
        startActivityForResult(intent, CODE_TRY_LOGIN)
    }
}
