/*
 * Handles clicks on coin and common dialog buttons, picking the behaviour from the mode fixed at
 * construction. Mode 0 treats the dialog as a CoinDialog and uses its popup's receiveType to
 * choose a path. One path requires a logged-in user before calling participate. The other follows
 * the popup's jumpUrl and closes. Mode 1 dismisses a CoinDialog, and any other mode dismisses the
 * dialog whatever its type. Every branch ends by giving a fresh IndicatorAspect a CallInfo that
 * holds the dialog and the clicked view, so each click is reported whether or not a claim went
 * ahead.
 */
package com.ixvelia.welmevel.widget.dialog

import android.app.Dialog
import android.view.View
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.trainentrance.CallInfo
import kotlin.reflect.full.a_2
import listener.ActivityResultListener
import service.LoginService
import java.util.ServiceLoader

class DialogClickListener(private val dialog: Dialog, private val mode: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException unless mode 0 is only paired with a
                // CoinDialog; after it, the smart cast gives access to popupEntity, mContext,
                // pageType and participate.
                dialog as CoinDialog
                // 0,账号登录领取，1,APP跳转领取
                val popupEntity = dialog.popupEntity
                val receiveType = popupEntity.receiveType
                // A null receiveType skips both claim paths, but the click is still reported after
                // the when.
                if (receiveType != null) {
                    val context = dialog.mContext
                    when (receiveType.toInt()) {
                        0 -> {
                            // Takes the first LoginService provider found by ServiceLoader; with
                            // no provider, loginService is null and the check below treats the
                            // user as logged out.
                            val loginService = ServiceLoader.load(LoginService::class.java).firstOrNull()
                            if (loginService?.isLoggedIn() != true) {
                                val request = a_2.T("account", "login")
                                // The dialog stays open on this path, and
                                // ActivityResultListener(dialog, 8) is attached to the request
                                // before routing starts.
                                request.setExceptionListener(ActivityResultListener(dialog, 8))
                                request.routeFromContext(
                                    context
                                )
                            } else {
                                dialog.participate(
                                    dialog.pageType,
                                    popupEntity.configId
                                )
                            }

                        }

                        else -> {
                            popupEntity.jumpUrl?.let {
                                a_2.U(it).routeFromContext(context)
                            }
                            // Dismisses even when jumpUrl is null, so a popup without a link just
                            // closes.
                            dialog.dismiss()
                        }
                    }
                }
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(9)
                callInfo.args = arrayOf<Any>(dialog, view)
                callInfo.methodName = "initView\$lambda\$6"
                aspect.afterAnonymousClassClick3(callInfo)
            }

            1 -> {
                // A dialog that is not a CoinDialog throws here too, even though only dismiss is
                // needed.
                dialog as CoinDialog
                dialog.dismiss()
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(8)
                callInfo.args = arrayOf<Any>(dialog, view)
                callInfo.methodName = "initView\$lambda\$3"
                aspect.afterAnonymousClassClick3(callInfo)
            }

            else -> {
                // The single button of CommonRewardDialog and of CommonDialog only closes.
                dialog.dismiss()
                val aspect = IndicatorAspect()
                val callInfo = CallInfo(10)
                callInfo.args = arrayOf<Any>(dialog, view)
                callInfo.methodName = "bindActions\$lambda\$0"
                aspect.afterAnonymousClassClick3(callInfo)
            }
        }
    }
}
