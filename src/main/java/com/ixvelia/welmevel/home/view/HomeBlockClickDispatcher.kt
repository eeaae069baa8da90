/*
 * Handles clicks on the home blocks with one listener class; the type fixes both the branch and
 * the view class the host must be. Type 0 opens the credit detail sheet, and type 1 opens the
 * hotel list of the selected city. Types 2 to 5 open an entrance tile's link, possibly behind a
 * confirming dialog, and types 6 and up pass the entrance to the view's own listener. After its
 * own work, each branch fills a ClickJoinPoint with the host, the clicked view and a method name,
 * then passes it to IndicatorAspect.
 */
package com.ixvelia.welmevel.home.view

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixvelia.datareporter.DataReporter
import joinpoint.ClickJoinPoint as CallbackReference
import joinpoint.ClickJoinPoint as ClickCallbackReference
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import kotlin.reflect.full.a_2
import org.json.JSONObject
import resource.ResourceUtils
import app.tracking.HomepageReporter

/**
 * The host must be the view class that its type's branch casts to, such as HomeBlockCreditView for
 * 0 or HomeBlockRecHotelView for 1, or onClick throws ClassCastException.
 */
class HomeBlockClickDispatcher(@JvmField val host: ViewGroup, @JvmField val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // This is sent first and with no condition, so every click is counted even when no
                // sheet follows.
                DataReporter.nativeSend(13208, "APP-homepage", "click", "whyWelmevel", JSONObject().toString())
                val credit = host as HomeBlockCreditView
                // 弹窗
                val bodyEntity = credit.bodyLiveData?.value
                // Without a loaded body, a non-empty addCreditDetailList and an AppCompatActivity
                // context, the click only reports.
                if (bodyEntity != null && bodyEntity.addCreditDetailList.isNotEmpty()
                    && credit.context is AppCompatActivity
                ) {
                    CreditBottomDialog(credit.context as AppCompatActivity, bodyEntity).show()
                }
                // Report the click to the indicator aspect
                val joinPoint = CallbackReference(27)
                joinPoint.args = arrayOf(credit, v)
                joinPoint.methodName = "onCreate\$lambda\$4"
                // A new IndicatorAspect is created for each click, and it is called only after the
                // branch's own work is done.
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            1 -> {
                val recHotelView = host as HomeBlockRecHotelView
                // The last item of the selected city wins
                val href = recHotelView.itemListData.value?.lastOrNull {
                    it.cityId == recHotelView.selectedTab
                }?.listLinkUrl ?: ""

                if (href.isNotEmpty()) {
                    a_2.U(href).navigate(recHotelView.context)
                    // The report carries the selected tab, the fixed value more and an empty third
                    // value.
                    HomepageReporter.reportRecommendedHotelClick(recHotelView.selectedTab, "more", "")
                }
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(9)
                joinPoint.args = arrayOf(recHotelView, v)
                joinPoint.methodName = "setCommonUi\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            2 -> {
                val actionView = host as HomeEntranceItemView
                val entranceItem = actionView.entranceItem
                // Types 2 to 5 share this flow and differ only in host class and join-point
                // number. Nothing but the aspect report happens without an entrance item and a
                // jumpUrl.
                if (entranceItem != null) {
                    val url = entranceItem.jumpUrl
                    if (url != null) {
                        // When jumpDefaultLanguage is true, the user must confirm in a
                        // non-cancelable dialog whose affirm button runs DialogNavigationAction
                        // with this same type. Otherwise the navigation happens at once.
                        if (entranceItem.jumpDefaultLanguage == true) {
                            val dialog = UniversalDialog(actionView.context)
                            dialog.setCancelable(false)
                            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_title))
                            dialog.setContent(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_content))
                            dialog.setAffirmButton(
                                ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button),
                                DialogNavigationAction(dialog, url, actionView, 2)
                            )
                            dialog.show()
                        } else {
                            a_2.U(url).navigate(actionView.context)
                        }
                        // This is reported right after the dialog is shown, before any
                        // confirmation. A null businessTag becomes the text null through toString.
                        HomepageReporter.reportBgClick(actionView.entranceItem?.businessTag.toString(), actionView.entranceItem?.cornerMarkText)
                    }
                }
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(13)
                joinPoint.args = arrayOf(actionView, v)
                joinPoint.methodName = "setDataEntity\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            3 -> {
                // Same flow as type 2, for HalfEntranceItemView.
                val actionView = host as HalfEntranceItemView
                val entranceItem = actionView.entranceItem
                if (entranceItem != null) {
                    val url = entranceItem.jumpUrl
                    if (url != null) {
                        if (entranceItem.jumpDefaultLanguage == true) {
                            val dialog = UniversalDialog(actionView.context)
                            dialog.setCancelable(false)
                            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_title))
                            dialog.setContent(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_content))
                            dialog.setAffirmButton(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button), DialogNavigationAction(dialog, url, actionView, 3))
                            dialog.show()
                        } else {
                            a_2.U(url).navigate(actionView.context)
                        }
                        HomepageReporter.reportBgClick(actionView.entranceItem?.businessTag.toString(), actionView.entranceItem?.cornerMarkText)
                    }
                }
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(14)
                joinPoint.args = arrayOf(actionView, v)
                joinPoint.methodName = "setDataEntity\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            4 -> {
                // Same flow as type 2, for LangEntranceItemView.
                val actionView = host as LangEntranceItemView
                val entranceItem = actionView.entranceItem
                if (entranceItem != null) {
                    val url = entranceItem.jumpUrl
                    if (url != null) {
                        if (entranceItem.jumpDefaultLanguage == true) {
                            val dialog = UniversalDialog(actionView.context)
                            dialog.setCancelable(false)
                            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_title))
                            dialog.setContent(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_content))
                            dialog.setAffirmButton(
                                ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button),
                                DialogNavigationAction(dialog, url, actionView, 4)
                            )
                            dialog.show()
                        } else {
                            a_2.U(url).navigate(actionView.context
                            )
                        }
                        HomepageReporter.reportBgClick(actionView.entranceItem?.businessTag.toString(), actionView.entranceItem?.cornerMarkText)
                    }
                }
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(15)
                joinPoint.args = arrayOf(actionView, v)
                joinPoint.methodName = "setDataEntity\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            5 -> {
                // Same flow as type 2, for CommonMoreEntranceItemView.
                val actionView = host as CommonMoreEntranceItemView
                val entranceItem = actionView.entranceItem
                if (entranceItem != null) {
                    val url = entranceItem.jumpUrl
                    if (url != null) {
                        if (entranceItem.jumpDefaultLanguage == true) {
                            val dialog = UniversalDialog(actionView.context)
                            dialog.setCancelable(false)
                            dialog.setTitle(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_title))
                            dialog.setContent(ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_content))
                            dialog.setAffirmButton(
                                ResourceUtils.getString(R.string.app_70001_home_lego_entrance_dialog_button),
                                DialogNavigationAction(dialog, url, actionView, 5)
                            )
                            dialog.show()
                        } else {
                            a_2.U(url).navigate(actionView.context)
                        }
                        HomepageReporter.reportBgClick(actionView.entranceItem?.businessTag.toString(), actionView.entranceItem?.cornerMarkText)
                    }
                }
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(16)
                joinPoint.args = arrayOf(actionView, v)
                joinPoint.methodName = "setDataEntity\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }

            6 -> {
                val view = host as EntranceView
                // The entrance is handed to the view's own listener; if no listener is set, the
                // click only reports.
                view.onClickListener?.invoke(view.entrance)
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(17)
                joinPoint.args = arrayOf(view, v)
                joinPoint.methodName = "setDataEntity\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
            else -> {
                // Type 7 from simpleEntranceViewEvent and any other unmatched type end up here, so
                // the host must be a SimpleEntranceView.
                val view = host as SimpleEntranceView
                view.onClickListener?.invoke(view.entrance)
                // Report the click to the indicator aspect
                val joinPoint = ClickCallbackReference(18)
                joinPoint.args = arrayOf(view, v)
                joinPoint.methodName = "setDataEntity\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(joinPoint)
            }
        }
    }

    /**
     * These wrap each host with its matching type so that the cast in onClick holds. Types 0 to 2
     * get no factory here.
     */
    companion object {
        // The click listeners of the entrance tiles, one type each (see the branches above).
        @JvmStatic
        fun halfEntranceItemViewEvent(view: HalfEntranceItemView) = HomeBlockClickDispatcher(view, 3)

        @JvmStatic
        fun langEntranceItemViewEvent(view: LangEntranceItemView) = HomeBlockClickDispatcher(view, 4)

        @JvmStatic
        fun commonMoreEntranceItemViewEvent(view: CommonMoreEntranceItemView) = HomeBlockClickDispatcher(view, 5)

        @JvmStatic
        fun entranceViewEvent(view: EntranceView) = HomeBlockClickDispatcher(view, 6)

        @JvmStatic
        fun simpleEntranceViewEvent(view: SimpleEntranceView) = HomeBlockClickDispatcher(view, 7)
    }
}
