/*
 * Turns the result of a Facebook login into a view model update. Cancel and error both post a
 * failed UserInfoEntity with code -1 and the login auth error text to viewModel.userInfo. Success
 * looks up a PushInterface implementation, reads its push info, and passes it to viewModel.login
 * with the Facebook access token, the user id and the values held in LoginRouteState.
 */
package com.ixvelia.welmevel.login.vm

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.ixvelia.welmevel.login.LoginResources
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.route.LoginRouteState
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import service.PushInterface
import java.util.ServiceLoader

/**
 *
 * FacebookLoginCallback
 * <pre>
 *     desc   : Facebook登录回调
 * </pre>
 */
class FacebookLoginCallback(
    private val viewModel: LoginVM,
    private val activity: LoginGuideActivity
) : FacebookCallback<LoginResult> {

    /**
     * A cancelled login is reported exactly like an error, so observers cannot tell the two apart.
     */
    override fun onCancel() {
        viewModel.userInfo.postValue(
            UserInfoEntity(
                -1,
                activity.getString(LoginResources.string.app_70001_login_auth_error),
                null
            )
        )
    }

    /**
     * The exception itself is neither logged nor passed on.
     */
    override fun onError(error: FacebookException) {
        viewModel.userInfo.postValue(
            UserInfoEntity(
                -1,
                activity.getString(LoginResources.string.app_70001_login_auth_error),
                null
            )
        )
    }

    override fun onSuccess(result: LoginResult) {
        // Look up the push service, falling back to the interface's own class loader
        val n = try {
            var service = ServiceLoader.load(PushInterface::class.java).firstOrNull()
            if (service == null) {
                val classLoader = PushInterface::class.java.classLoader
                service = ServiceLoader.load(PushInterface::class.java, classLoader).firstOrNull()
            }
            service
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The token is null whenever no PushInterface implementation was found.
        val token = n?.getPushInfo()
        viewModel.login(
            2,
            result.accessToken.token,
            result.accessToken.userId,
            null,
            token,
            LoginRouteState.loginCode,
            LoginRouteState.loginAccount
        )
    }
}
