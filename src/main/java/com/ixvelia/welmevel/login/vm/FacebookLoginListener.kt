/*
 * Handles the result of the Facebook SDK login. On success it looks up an optional push service
 * and reads its push info. It then calls viewModel.login with login type 2, the access token, the
 * Facebook user id, the push info and the user id and phone held in LoginSession. On cancel or
 * error it posts a UserInfoEntity with code -1 and the auth-error string to viewModel.userInfo for
 * observers to show.
 */
package com.ixvelia.welmevel.login.vm

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.route.LoginSession
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import service.PushInterface
import service.ServiceRegistry
import java.util.ServiceLoader

/**
 * 自定义 Facebook 登录回调类
 * 用于处理 Facebook SDK 登录授权的回调结果，并调用登录接口。
 * 
 * @param viewModel 登录视图模型，用于处理登录逻辑
 * @param guideActivity 登录引导页面，用于获取字符串资源
 */
class FacebookLoginListener(val viewModel: LoginVM, val guideActivity: LoginGuideActivity) :
    FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        // 登录成功：调用登录接口
        
        // 通过 ServiceLoader 获取 PushInterface 实例，结果缓存在服务注册表中
        val pushInterface = try {
            val cache = ServiceRegistry.cache
            val cached = cache[PushInterface::class.java]
            if (cached == null) {
                val loaded = ServiceLoader.load(PushInterface::class.java).firstOrNull()
                // Caching MISSING rather than null separates "searched, nothing found" from "never
                // searched", so later logins skip the ServiceLoader scan.
                cache[PushInterface::class.java] = loaded ?: ServiceRegistry.MISSING
                loaded
            } else if (cached !== ServiceRegistry.MISSING) {
                // If the cached entry is not a PushInterface, the safe cast yields null and login
                // goes on without push info.
                cached as? PushInterface
            } else {
                null
            }
        } catch (e: Exception) {
            // A failure during lookup is only printed; login still goes ahead with a null push
            // service.
            e.printStackTrace()
            null
        }
        
        // 获取推送服务信息
        val pushInfo = if (pushInterface != null) {
            // Without a push service, pushInfo stays null and login is still sent.
            pushInterface.getPushInfo()
        } else {
            null
        }
        
        // 提取 Facebook 访问令牌
        val token = result.accessToken
        
        // 调用登录接口（2：第三方登录）
        viewModel.login(
            2,
            token.token,
            token.userId,
            null,
            pushInfo,
            LoginSession.userId,
            LoginSession.phone
        )
    }

    override fun onCancel() {
        // 用户取消登录：显示错误信息
        viewModel.userInfo.postValue(
            UserInfoEntity(
                -1,
                guideActivity.getString(R.string.app_70001_login_auth_error),
                null
            )
        )
    }

    override fun onError(error: FacebookException) {
        // 登录出错：显示错误信息
        viewModel.userInfo.postValue(
            UserInfoEntity(
                -1,
                guideActivity.getString(R.string.app_70001_login_auth_error),
                null
            )
        )
    }

}
