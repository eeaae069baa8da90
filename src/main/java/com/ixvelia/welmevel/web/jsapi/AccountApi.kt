/*
 * Exposes account operations to web pages through a JavaScript bridge. Each public entry point
 * builds a join point that names its ...Woven counterpart and passes it to a new IndicatorAspect's
 * aroundJavascriptInterfaceCall; the Woven method does the work and answers through the
 * CompletionHandler. Woven methods check that the parameter is a JSONObject, and six of them
 * refuse to run when the instance was built without an activity. Login state comes from the
 * LoginService loaded by AppWebServiceHelper and cast to LoginInterfaceImpl. User info is
 * assembled by getUserInfo and serialized twice, so the inner map becomes a JSON string under
 * "data". Profile-photo uploads keep their handler in mUploadHandler until setUploadFail or
 * setUploadSuccess reports back.
 */
package com.ixvelia.welmevel.web.jsapi

import listener.ResultCallback
import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.ixvelia.bridge.CompletionHandler
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.nativeability.NativeAccount
import com.ixvelia.welmevel.nativeability.ResponseSuccessHandler
import com.ixvelia.welmevel.web.WebLog
import com.ixvelia.welmevel.web.kit.AppWebGsonKit
import com.ixvelia.welmevel.web.kit.AppWebHandler
import com.ixvelia.welmevel.web.kit.AppWebNetWorkHost
import com.ixvelia.welmevel.web.upload.ImageUpload
import service.LoginService
import kotlin.reflect.full.a_2
import org.json.JSONException
import org.json.JSONObject
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 认证API
 *
 */
class AccountApi : BaseJavaApi {
  /**
   * Null when the background constructor is used. In that case the woven methods that open pages
   * or use activity!! return a preload error first, while getInfo, getLoginInfo and bindEmail run
   * without that check.
   */
  val activity: Activity?
  val url: String

  /**
   * 是否由 background 预加载调用，此时没有 activity，部分接口不可用
   */
  private val isBackGroundUse: Boolean
  /**
   * Page-bound constructor. url becomes the "source" extra on login routes and the page argument
   * of Reporter.report, and background mode stays off so every entry point may proceed.
   */
  constructor(activity: Activity?, url: String) {
    this.activity = activity
    this.url = url
    isBackGroundUse = false
  }

  /**
   * for background use when there is no activity
   */
  constructor(url: String) {
    // Leaves activity null and turns background mode on. As a result, login, logout, wakeUpLogin,
    // bindAccount, loginOut and uploadProfileHead answer with getResWrapperFail_Preload_Error
    // instead of running.
    activity = null
    this.url = url
    isBackGroundUse = true
  }

  /**
   * 上传头像结果回调。
   */
  private var mUploadHandler: CompletionHandler? = null
  /**
   * Builds the user-info map sent to the page and renames some inputs: userToken goes under
   * "secToken", originalEmail under "emailOriginal", originalMobile under "mobileOriginal" and
   * areaCode under "mobileAreaCode". The map is returned mutable so callers can add "loginStatus"
   * before serializing, and null arguments are stored as null values.
   */
  private fun getUserInfo(
    mobile: String?, email: String?, nickname: String?, userPhotoUrl: String?, showName: String?,
    userToken: String?, memberId: String?, originalEmail: String?, originalMobile: String?, areaCode: String?
  ): MutableMap<String, Any?> {
    val map = HashMap<String, Any?>()
    map["mobile"] = mobile
    map["email"] = email
    map["nickname"] = nickname
    map["userPhotoUrl"] = userPhotoUrl
    map["showName"] = showName
    map["secToken"] = userToken
    map["memberId"] = memberId
    map["emailOriginal"] = originalEmail
    map["mobileOriginal"] = originalMobile
    map["mobileAreaCode"] = areaCode
    return map
  }

  /**
   * Answers with user info taken from a server reply shaped like {"status":...,"body":{...}}. The
   * only caller checks userInfoRealSuccess first, so body is present. "mobile" fills mobile,
   * showName repeats "nickname", and the token and memberId come from the caller rather than from
   * the reply. Keys missing from body become empty strings through optString.
   */
  private fun handleUnLoginStatus(
    completionHandler: CompletionHandler,
    userBodyJsonStr: String?,
    userToken: String?,
    memberId: String?,
  ) {
    try {
      val body = JSONObject(userBodyJsonStr).optJSONObject("body")
      val originalMobile = body.optString("mobile")
      val mobileOriginal = body.optString("mobileOriginal")
      val mobileAreaCode = body.optString("mobileAreaCode")
      val originalEmail = body.optString("email")
      val nickname = body.optString("nickname")
      val userPhotoUrl = body.optString("userPhotoUrl")
      val showName = body.optString("nickname")
      val emailOriginal = body.optString("emailOriginal")
      val successMap = getSuccessMap()
      val userInfo = getUserInfo(
        originalMobile,
        originalEmail,
        nickname,
        userPhotoUrl,
        showName,
        userToken,
        memberId,
        emailOriginal,
        mobileOriginal,
        mobileAreaCode
      )
      // Fixed to true because this path runs only inside getLoginInfo's logged-in branch, after
      // the query reply passed userInfoRealSuccess.
      userInfo["loginStatus"] = true
      // The user map is turned into a string first and that string becomes "data", so the page
      // receives nested JSON as a string, e.g. {..., "data":"{\"nickname\":\"A\",...}"}.
      successMap["data"] = AppWebGsonKit.getGson().toJson(userInfo)
      val toJson = AppWebGsonKit.getGson().toJson(successMap)
      WebLog.d("AccountApi", "user info returned")
      completionHandler.complete(toJson)
    } catch (throwable: Throwable) {
      throwable.printStackTrace()
      completionHandler.complete(getResWrapperFail())
    }
  }

  /**
   * Answers with user info read from the local login service instead of the server. It is used
   * when the user is not logged in, when the query request fails or lacks status 200 with a body,
   * and by wakeUpLogin when the user is already logged in. loginStatus is whatever isLoggedIn
   * returns at this moment.
   */
  private fun handle_UnLogin_NetWork_Error_Status(completionHandler: CompletionHandler) {
    val successMap = getSuccessMap()
    val loginService = AppWebServiceHelper.load(LoginService::class.java)
    if (loginService != null) {
      // Requires the loaded service to be a LoginInterfaceImpl; any other implementation throws
      // ClassCastException here.
      val loginImpl = loginService as LoginInterfaceImpl
      val mobile = loginImpl.getMobile()
      val email = loginImpl.getEmail()
      val nickname = loginImpl.getNickName()
      val userPhotoUrl = loginImpl.getPhotoUrl()
      val showName = loginImpl.getNickName()
      val userToken = loginImpl.getUserToken()
      val mobileOriginal = loginImpl.getOriginalMobile()
      val mobileAreaCode = loginImpl.getMobileAreaCode()
      val memberId = loginImpl.getMemberId()
      val emailOriginal = loginImpl.getOriginalEmail()
      val userInfo = getUserInfo(
        mobile,
        email,
        nickname,
        userPhotoUrl,
        showName,
        userToken,
        memberId,
        emailOriginal,
        mobileOriginal,
        mobileAreaCode
      )
      val loginState = loginImpl.isLoggedIn()
      userInfo["loginStatus"] = loginState
      successMap["data"] = AppWebGsonKit.getGson().toJson(userInfo)
      val toJson = AppWebGsonKit.getGson().toJson(successMap)
      WebLog.d("AccountApi", "user info returned")
      completionHandler.complete(toJson)
    } else {
      // Without a LoginService there is nothing to read, so the page gets the generic failure.
      completionHandler.complete(getResWrapperFail())
    }
  }
  /**
   * Holds the fields parsed from the login page's result. Every field starts as an empty string,
   * so absent data yields empty values rather than nulls.
   */
  class LocalUser internal constructor() {
    var mobile: String = ""
    var email: String = ""
    var showName: String = ""
    var nickname: String = ""
    var userPhotoUrl: String = ""
    var secToken: String = ""
    var memberId: String = ""
    var emailOriginal: String = ""
    var mobileAreaCode: String = ""
    var mobileOriginal: String = ""
  }
  /**
   * Reads the login result string into a LocalUser. showName duplicates "nickname", and memberId
   * is read from the "fakeMemberId" key. If the JSONObject constructor throws JSONException, no
   * assignment has happened yet, so every field stays empty.
   */
  private fun parseJson(jsonString: String?): LocalUser {
    val localUser = LocalUser()
    try {
      val json = JSONObject(jsonString)
      val mobile = json.optString("mobile")
      val email = json.optString("email")
      val nickname = json.optString("nickname")
      val showName = json.optString("nickname")
      val userPhotoUrl = json.optString("userPhotoUrl")
      val secToken = json.optString("secToken")
      val memberId = json.optString("fakeMemberId")
      val emailOriginal = json.optString("emailOriginal")
      val mobileOriginal = json.optString("mobileOriginal")
      val mobileAreaCode = json.optString("mobileAreaCode")
      localUser.mobile = mobile
      localUser.email = email
      localUser.nickname = nickname
      localUser.showName = showName
      localUser.userPhotoUrl = userPhotoUrl
      localUser.secToken = secToken
      localUser.memberId = memberId
      localUser.emailOriginal = emailOriginal
      localUser.mobileOriginal = mobileOriginal
      localUser.mobileAreaCode = mobileAreaCode
    } catch (e: JSONException) {

    }
    return localUser
  }


  /**
   * Returns true only when the response parses as JSON, its "status" is 200 and it has a "body"
   * object. For example, {"status":200,"body":{}} passes; {"status":200} and
   * {"status":500,"body":{}} fail; a non-JSON string fails because the parse error is caught and
   * json is set to null.
   */
  private fun userInfoRealSuccess(response: String?): Boolean {
    var json: JSONObject?
    try {
      json = JSONObject(response)
    } catch (e: Throwable) {
      json = null
    }
    var isSuccess = false
    if (json != null) {
      val status = json.optInt("status")
      val body = json.optJSONObject("body")
      if (status == 200 && body != null) {
        isSuccess = true
      }
    }
    return isSuccess
  }

  // 通过 IndicatorAspect 环绕调用实际实现
  @JavascriptInterface
  fun login(paramObject: Any?, completionHandler: CompletionHandler) {
    // The descriptor string lets the join point report parameter types Object and
    // CompletionHandler with a void return. A fresh IndicatorAspect is created on every call.
    IndicatorAspect().aroundJavascriptInterfaceCall(
      LoginJoinPoint(
        this, arrayOf<Any?>(paramObject, completionHandler), AccountApi::class.java,
        "login", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * paramObject is not read. The bundle's "source" is this page's url, and whatever string
   * NativeAccount.login delivers is passed to the page unchanged.
   */
  @JavascriptInterface
  fun loginWoven(paramObject: Any?, completionHandler: CompletionHandler) {
    if(isBackGroundUse){
      completionHandler.complete(getResWrapperFail_Preload_Error("login"))
     return
    }
    AppWebHandler.post {
      val bundle1 = Bundle()
      bundle1.putString("source", url)
      NativeAccount.login(activity!!, "web", bundle1) { result: String? ->
        completionHandler.complete(result)
      }
    }
  }

  @JavascriptInterface
  fun logout(paramObject: Any?, completionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      LogoutJoinPoint(
        this, arrayOf<Any?>(paramObject, completionHandler), AccountApi::class.java,
        "logout", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  @JavascriptInterface
  fun logoutWoven(paramObject: Any?, completionHandler: CompletionHandler) {
    if(isBackGroundUse){
      completionHandler.complete(getResWrapperFail_Preload_Error("logout"))
      return
    }
    // Requires a JSONObject parameter. Its "key" is passed to NativeAccount.logout and the native
    // result string is returned as is. A non-object parameter gets
    // getResWrapperFail_H5_Param_INVALID, whereas wakeUpLogin, getLoginInfo, bindAccount, loginOut
    // and uploadProfileHead use getResWrapperFail_H5_Param_Error.
    if (paramObject is JSONObject) {
      val key = paramObject.optString("key")
      AppWebHandler.post {
        NativeAccount.logout(activity!!, "web", key) { result: String? ->
          completionHandler.complete(result)
        }
      }
    } else {
      completionHandler.complete(getResWrapperFail_H5_Param_INVALID(paramObject))
    }
  }

  @JavascriptInterface
  fun wakeUpLogin(paramObject: Any?, completionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      WakeUpLoginJoinPoint(
        this, arrayOf<Any?>(paramObject, completionHandler), AccountApi::class.java,
        "wakeUpLogin", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * 拉起登录页面，登录后返回用户信息
   */
  @JavascriptInterface
  fun wakeUpLoginWoven(paramObject: Any?, completionHandler: CompletionHandler) {
    if (isBackGroundUse) {
      completionHandler.complete(getResWrapperFail_Preload_Error("wakeUpLogin"))
      WebLog.e("BaseJavaApi", "wakeUpLogin isBackGroundUse return")
      return
    }
    if (paramObject is JSONObject) {
      // The success map is created before posting but is filled only in the login callback.
      val map = getSuccessMap()
      AppWebHandler.post {
        val loginService = AppWebServiceHelper.load(LoginService::class.java)
        if (loginService != null) {
          val original = loginService as LoginInterfaceImpl
          // Already logged in: no login page opens, and the local user info goes back with
          // loginStatus taken from isLoggedIn.
          if (original.isLoggedIn()) {
            handle_UnLogin_NetWork_Error_Status(completionHandler)
          } else {
            val bundle = Bundle()
            bundle.putString("source", url)
            // Not logged in: starts the account/login route with the page url as "source". The
            // ResultCallback passed to setExceptionListener receives the login result string.
            val router = a_2.T("account", "login")
            router.addExtras(bundle)
            router.setExceptionListener(object : ResultCallback<String?>() {
              override fun onSuccess(result1: String?) {
                val localUser = parseJson(result1)
                val userInfo = getUserInfo(
                  localUser.mobile,
                  localUser.email,
                  localUser.nickname,
                  localUser.userPhotoUrl,
                  localUser.showName,
                  localUser.secToken,
                  localUser.memberId,
                  localUser.emailOriginal,
                  localUser.mobileOriginal,
                  localUser.mobileAreaCode
                )
                // The service is loaded again inside the callback, so loginStatus reflects the
                // state after the login page returns; without a service it is false.
                val currentService = AppWebServiceHelper.load(LoginService::class.java)
                userInfo["loginStatus"] =
                  if (currentService != null) (currentService as LoginInterfaceImpl).isLoggedIn() else false
                val result = AppWebGsonKit.getGson().toJson(userInfo)
                map["data"] = result
                val toJson = AppWebGsonKit.getGson().toJson(map)
                WebLog.d("AccountApi", "user info returned")
                completionHandler.complete(toJson)
              }
            })
            router.routeFromContext(activity)
          }
        } else {
          completionHandler.complete(getResWrapperFail())
        }
      }
    } else {
      completionHandler.complete(getResWrapperFail_H5_Param_Error(paramObject))
    }
    // Reported for every call that passes the background check, whether or not the parameter was a
    // JSONObject.
    Reporter.report(url, "account", "wakeUpLogin")
  }

  @JavascriptInterface
  fun getInfo(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      GetInfoJoinPoint(
        this, arrayOf<Any?>(paramObject, paramCompletionHandler), AccountApi::class.java,
        "getInfo", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * 获取登录信息，可通过 cache 参数使用缓存
   */
  @JavascriptInterface
  fun getInfoWoven(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    // Runs in background mode too, since no activity is needed. cache is true only when the
    // parameter is a JSONObject with a true "cache" value; any other parameter queries with cache
    // off. The native result string reaches the page unchanged.
    AppWebHandler.post {
      var cache = false
      if (paramObject is JSONObject) {
        try {
          cache = paramObject.optBoolean("cache", false)
        } catch (e: Exception) {
        }
      }
      NativeAccount.queryLoginInfo("web", cache) { result: String? ->
        paramCompletionHandler.complete(result)
      }
    }
  }

  @JavascriptInterface
  fun getLoginInfo(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      GetLoginInfoJoinPoint(
        this, arrayOf<Any?>(paramObject, paramCompletionHandler), AccountApi::class.java,
        "getLoginInfo", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * 获取用户信息
   */
  @JavascriptInterface
  fun getLoginInfoWoven(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    if (paramObject is JSONObject) {
      AppWebHandler.post {
        val loginService = AppWebServiceHelper.load(LoginService::class.java)
        if (loginService != null) {
          val loginImpl = loginService as LoginInterfaceImpl
          // Logged in: asks the server for fresh user info. Local info is used instead when the
          // reply lacks status 200 with a body or when the request fails. Not logged in: answers
          // from local info straight away.
          if (loginImpl.isLoggedIn()) {
            val host = AppWebNetWorkHost.getNetWorkHost()
            val headers = HashMap<String, String>()
            // The token and memberId are captured before the request, so the reply is paired with
            // the values current when it was sent, not with those at reply time.
            val userToken = loginImpl.getUserToken()
            val memberId = loginImpl.getMemberId()
            // Sends an empty JSON object with no extra headers to the user query path on the
            // configured host.
            NetWorkRequest.request(
              host,
              "{}",
              headers,
              "sea_shell/sea_whale_api/user/query",
              object : NetWorkRequest.NetWorkRequestCallback {
                override fun onSuccess(response: String, headerFields: Map<String, String?>) {
                  if (userInfoRealSuccess(response)) {
                    handleUnLoginStatus(
                      paramCompletionHandler,
                      response,
                      userToken,
                      memberId
                    )
                  } else {
                    handle_UnLogin_NetWork_Error_Status(paramCompletionHandler)
                  }
                }

                override fun onFail(state: Int, msg: String?) {
                  handle_UnLogin_NetWork_Error_Status(paramCompletionHandler)
                }
              })
          } else {
            handle_UnLogin_NetWork_Error_Status(paramCompletionHandler)
          }
        } else {
          paramCompletionHandler.complete(getResWrapperFail())
        }
      }
    } else {
      paramCompletionHandler.complete(getResWrapperFail_H5_Param_Error(paramObject))
    }
    Reporter.report(url, "account", "getLoginInfo")
  }

  @JavascriptInterface
  fun bindEmail(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      BindEmailJoinPoint(
        this, arrayOf<Any?>(paramObject, paramCompletionHandler), AccountApi::class.java,
        "bindEmail", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * 绑定邮箱
   */
  @JavascriptInterface
  fun bindEmailWoven(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    // Unlike bindAccount, this method has no background check, is not posted and is not reported.
    // The binding route's result reaches the page through ResponseSuccessHandler(0).
    if (paramObject is JSONObject) {
      val email = paramObject.optString("email")
      val code = paramObject.optString("code")
      val curActivity = activity
      val bundle = Bundle()
      bundle.putString("email", email)
      bundle.putString("code", code)
      val router = a_2.T("account", "binding")
      router.addExtras(bundle)
      router.setExceptionListener(
        ResponseSuccessHandler(0) { result: String? ->
          paramCompletionHandler.complete(result)
        })
      router.routeFromContext(curActivity)
    } else {
      paramCompletionHandler.complete(getResWrapperFail_H5_Param_INVALID(paramObject))
    }
  }

  @JavascriptInterface
  fun bindAccount(paramObject: Any?, completionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      BindAccountJoinPoint(
        this, arrayOf<Any?>(paramObject, completionHandler), AccountApi::class.java,
        "bindAccount", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  @JavascriptInterface
  fun bindAccountWoven(paramObject: Any?, completionHandler: CompletionHandler) {
    if(isBackGroundUse){
      completionHandler.complete(getResWrapperFail_Preload_Error("bindAccount"))
      WebLog.e("BaseJavaApi", "bindAccount isBackGroundUse return")
      return
    }
    if (paramObject is JSONObject) {
      val email = paramObject.optString("email")
      val code = paramObject.optString("code")
      val bundle = Bundle()
      bundle.putString("email", email)
      bundle.putString("code", code)
      val router = a_2.T("account", "binding")
      router.addExtras(bundle)
      router.setExceptionListener(object : ResultCallback<String?>() {
        override fun onSuccess(resultStr: String?) {
          // A non-null binding result is wrapped unchanged as the "data" string of a success map.
          // A null result becomes getResWrapperFail.
          if (resultStr != null) {
            val map = getSuccessMap()
            map["data"] = resultStr
            val toJson = AppWebGsonKit.getGson().toJson(map)
            WebLog.d("AccountApi",toJson)
            completionHandler.complete(toJson)
          } else {
            val wrapperFail = getResWrapperFail()
            completionHandler.complete(wrapperFail)
          }
        }
      })
      router.routeFromContext(activity)
    } else {
      completionHandler.complete(getResWrapperFail_H5_Param_Error(paramObject))
    }
    Reporter.report(url, "account", "bindAccount")
  }

  @JavascriptInterface
  fun loginOut(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      LoginOutJoinPoint(
        this, arrayOf<Any?>(paramObject, paramCompletionHandler), AccountApi::class.java,
        "loginOut", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  /**
   * 退出登录态, key 不为"clear_app_token_exit"时正常退出登录，否则只清除本地token
   */
  @JavascriptInterface
  fun loginOutWoven(paramObject: Any?, paramCompletionHandler: CompletionHandler) {
    if (isBackGroundUse) {
      paramCompletionHandler.complete(getResWrapperFail_Preload_Error("loginOut"))
      WebLog.e("BaseJavaApi", "loginOut isBackGroundUse return")
      return
    }
    if (paramObject is JSONObject) {
      val key = paramObject.optString("key")
      val exit: Boolean
      // Both "exit" and any other key, including a missing one, give a full logout. Only
      // "clear_app_token_exit" makes exit false, which sets only_clear_local_token_exit to true.
      if ("exit" == key) {
        exit = true
      } else exit = "clear_app_token_exit" != key
      AppWebHandler.post {
        val bundle = Bundle()
        bundle.putBoolean("only_clear_local_token_exit", !exit)
        val router = a_2.T("account", "logout")
        router.addExtras(bundle)
        router.setExceptionListener(object : ResultCallback<String?>() {
          // Success is judged only by a parseable result whose "status" is 200. A result that
          // fails to parse, or has any other status, sends getErrorMessage("login out fail"). The
          // success reply is the bare success map, with no "data".
          override fun onSuccess(map: String?) {
            var isStatusSuccess = false
            try {
              val jsonObject = JSONObject(map)
              val status = jsonObject.optInt("status")
              isStatusSuccess = status == 200
            } catch (e: Exception) {
            }
            if (isStatusSuccess) {
              val map = getSuccessMap()
              val toJson = AppWebGsonKit.getGson().toJson(map)
              paramCompletionHandler.complete(toJson)
            } else {
              val result = getErrorMessage("login out fail")
              paramCompletionHandler.complete(result)
            }
          }
        })
        router.routeFromContext(activity)
      }
    } else {
      paramCompletionHandler.complete(getResWrapperFail_H5_Param_Error(paramObject))
    }
    Reporter.report(url, "account", "loginOut")
  }

  @JavascriptInterface
  fun uploadProfileHead(obj: Any?, paramCompletionHandler: CompletionHandler) {
    IndicatorAspect().aroundJavascriptInterfaceCall(
      UploadProfileHeadJoinPoint(
        this, arrayOf<Any?>(obj, paramCompletionHandler), AccountApi::class.java,
        "uploadProfileHead", "(Ljava/lang/Object;Lcom/ixvelia/bridge/CompletionHandler;)V"
      )
    )
  }

  @JavascriptInterface
  fun uploadProfileHeadWoven(obj: Any?, paramCompletionHandler: CompletionHandler) {
    if (isBackGroundUse) {
      paramCompletionHandler.complete(getResWrapperFail_Preload_Error("uploadProfileHead"))
      WebLog.e("BaseJavaApi", "uploadProfileHead isBackGroundUse return")
      return
    }
    // Stored before the parameter check, so setUploadFail and setUploadSuccess complete the
    // handler of the most recent call that passed the background check.
    mUploadHandler = paramCompletionHandler
    if (obj is JSONObject) {
      // No reply is sent from this block. The page hears back only when setUploadFail or
      // setUploadSuccess is called on this instance.
      AppWebHandler.post {
        val imageUpload = ImageUpload()
        imageUpload.showHeadCrop(activity)
        // Activity 销毁时通知 ImageUpload
        if (activity is LifecycleOwner) {
          (activity as LifecycleOwner).lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
              super.onDestroy(owner)
              imageUpload.activityDestroyed()
            }
          })
        }
      }
    } else {
      paramCompletionHandler.complete(getResWrapperFail_H5_Param_Error(obj))
    }
    Reporter.report(url, "account", "uploadProfileHead")
  }


  /**
   * 上传头像失败
   */
  fun setUploadFail(code: Int, msg: String?) {
    // Sends {"code":code,"msg":msg} to the stored handler. A null msg makes JSONObject.put drop
    // the "msg" key, and with no stored handler nothing is sent.
    if (mUploadHandler != null) {
      val result = JSONObject()
      try {
        result.put("code", code)
        result.put("msg", msg)
      } catch (e: JSONException) {
        WebLog.e("BaseJavaApi",e.message)
      }
      val toString = result.toString()
      WebLog.d("AccountApi",toString)
      mUploadHandler?.complete(toString)
    }
  }

  /**
   * 上传头像结果通知
   */
  fun setUploadSuccess(imageUrl: String?) {
    // Replies with the success map whose "data" is the JSON string of {"imageUrl":...}, the same
    // nested-string form as the user-info replies.
    if (mUploadHandler != null) {
      val map = getSuccessMap()
      val dataMap: MutableMap<String, Any?> = HashMap()
      dataMap["imageUrl"] = imageUrl
      map["data"] = AppWebGsonKit.getGson().toJson(dataMap)
      val toJson = AppWebGsonKit.getGson().toJson(map)
      WebLog.d("AccountApi",toJson)
      mUploadHandler?.complete(toJson)
    }
  }

  companion object {
    private const val methodNameSpace = "account"
  }
}
