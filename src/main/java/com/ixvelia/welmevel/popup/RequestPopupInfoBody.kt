/*
 * Asks the backend which popup to show for a page and shows at most one dialog in the given
 * activity. It first looks up a LoginService through ServiceLoader to learn the login state. For a
 * homepage page type, it skips the request when the key saved in PopupRegistry has not changed.
 * The queryPopup response is read only on status 200, and the first non-null popup field in the
 * body picks the dialog. Each dialog that is shown is paired with a savePopupLog call carrying
 * that popup's configId and the pageType.
 */
package com.ixvelia.welmevel.popup

import android.app.Activity
import com.ixvelia.welmevel.popup.PopupLogger.Companion.savePopupLog
import analytics.HomePageReporter
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.city.flight.CityClickListener
import com.ixvelia.welmevel.comment.dialog.InviteCommentDialog
import com.ixvelia.welmevel.discount.dialog.CommonCouponDialog
import com.ixvelia.welmevel.discount.dialog.DiscountCouponDialog
import com.ixvelia.welmevel.popup.entity.QueryPopupEntity
import com.ixvelia.welmevel.widget.dialog.AdvertisementDialog
import com.ixvelia.welmevel.widget.dialog.CoinDialog
import com.ixvelia.welmevel.widget.dialog.MarketingDialog
import com.ixvelia.welmevel.widget.dialog.MemberDialog
import com.ixvelia.welmevel.widget.dialog.UpdateDialog
import com.ixvelia.network.Post
import kotlinx.coroutines.coroutineScope
import org.json.JSONArray
import service.LoginService
import java.util.ServiceLoader

internal suspend fun PopupLogger.requestPopupInfoBody(pageType: String, activity: Activity) {
    coroutineScope {
        // 登录状态解析
        val loginService = try {
            // Tries the default ServiceLoader lookup first, then LoginService's own class loader;
            // any Exception from either lookup leaves loginService null.
            ServiceLoader.load(LoginService::class.java).firstOrNull()
                ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // No provider or a failed lookup counts as logged out.
        val isLoggedIn = loginService?.isLoggedIn() ?: false
        // 防重复：仅 homepage 走此校验，key 含语言与登录态
        if (pageType.equals("homepage", ignoreCase = true)) {
            // Example: with a null language and a logged-out user, the key is the setting followed
            // by "en-HK" and "false"; after login it ends in "true" instead, so the request runs
            // again.
            val localeKey = AppContextHolder.getSetting() + (LocaleProvider.getLanguage() ?: "en-HK")
            val loginKey = isLoggedIn
            val key = localeKey + loginKey
            // The key is stored before the request is sent, so a later call with the same key
            // returns here even if this request shows nothing.
            if (PopupRegistry.registry[pageType] == key) return@coroutineScope
            PopupRegistry.registry[pageType] = key
        }
        val queryPopupEntity = Post<QueryPopupEntity>("sea_shell/leafy-seadragon/adsPopup/queryPopup") {
            json(mapOf("pageType" to pageType))
        }.await()
        // Any other status shows and logs nothing.
        if (queryPopupEntity.status == 200) {
            queryPopupEntity.body?.let {
                // Only the first non-null field is handled, so this order sets priority: a coupon
                // popup hides every other popup in the same body.
                when {
                    it.couponPopup != null -> {
                        val configId = it.couponPopup?.configId ?: null
                        // Style 0 uses DiscountCouponDialog and returns; styles 1 and 2 fall
                        // through to CommonCouponDialog; any other style, or a null configId,
                        // returns with nothing shown or logged.
                        if (it.couponPopup?.imgStyle == 0) {//优惠券
                            DiscountCouponDialog(
                                activity, pageType,
                                it.couponPopup!!, CityClickListener(5)
                            ).show()
                            savePopupLog(configId, pageType)
                            return@coroutineScope

                        } else if (configId == null || ((it.couponPopup?.imgStyle != 1) && (it.couponPopup?.imgStyle != 2))) {
                            return@coroutineScope
                        }
                        // Without a sendImg URL nothing is shown or logged.
                        val url = it.couponPopup?.sendImg ?: return@coroutineScope
                        CommonCouponDialog(
                            activity, url, it.couponPopup?.jumpUrl,
                            configId, pageType, it.couponPopup?.receiveImg,
                            it.couponPopup?.imgStyle!!,
                        ).apply {
                            popup = PopupMarker()
                            show()
                        }
                        savePopupLog(configId, pageType)
                    }

                    it.commonPopup != null -> {
                        val commonPopupEntity = it.commonPopup
                        commonPopupEntity?.let {
                            // pageType is matched case-sensitively here, so "homepage" maps to
                            // "home" while "homePage" maps to "HomePage".
                            HomePageReporter.reportPopUpView(
                                when (pageType) {
                                    "hotelHomepage" -> "HotelsPage"
                                    "trainHomepage" -> "TrainsPage"
                                    "homePage" -> "HomePage"
                                    "flightHomepage" -> "FlightsPage"
                                    "memberCenterPage" -> "member_center_page"
                                    else -> "home"
                                },
                                commonPopupEntity.popupName,
                                "NormalPOP",
                                JSONArray(), JSONArray()
                            )
                            // A null imgUrl is passed as an empty string, and a null
                            // advertisementMark counts as false.
                            AdvertisementDialog(
                                activity,
                                commonPopupEntity.imgUrl ?: "",
                                commonPopupEntity.jumpUrl,
                                commonPopupEntity.advertisementMark == true
                            ).apply {
                                popup = PopupInfoPair(pageType, commonPopupEntity)
                                show()
                            }
                            savePopupLog(commonPopupEntity.configId, pageType)
                        }
                    }

                    it.appUpdateDTO != null -> {//更新弹窗
                        // On any other pageType this branch still wins over the popups below it,
                        // so nothing is shown or logged.
                        if (pageType == "homePage") {
                            // Update, marketing, invite, member and coin popups are logged before
                            // their dialog is shown, while coupon and common popups are logged
                            // after.
                            savePopupLog(it.appUpdateDTO?.configId, pageType)
                            UpdateDialog(activity, it.appUpdateDTO!!).apply {
                                setCancelable(true)
                                show()
                            }
                        }
                    }

                    it.marketingPopup != null -> {
                        savePopupLog(it.marketingPopup?.configId, pageType)
                        MarketingDialog(activity, it.marketingPopup!!).apply {
                            setCancelable(true)
                            show()
                        }
                    }

                    it.inviteEvaluateDTO != null -> {//引导评论弹窗
                        savePopupLog(it.inviteEvaluateDTO?.configId, pageType)
                        // An invite dialog still showing from an earlier call is dismissed before
                        // the new one replaces it in inviteCommentDialog.
                        if (inviteCommentDialog?.isShowing == true) {
                            inviteCommentDialog?.dismiss()
                        }
                        inviteCommentDialog =
                            InviteCommentDialog(activity, it.inviteEvaluateDTO!!).apply {
                                show()
                            }
                    }

                    it.memberPopup != null -> {
                        savePopupLog(it.memberPopup?.configId, pageType)
                        MemberDialog(activity, it.memberPopup!!).show()
                    }

                    it.coinPopup != null -> {
                        savePopupLog(it.coinPopup?.configId, pageType)
                        CoinDialog(activity, pageType, it.coinPopup!!).show()
                    }
                }
            }
        }
    }
}
