/*
 * Turns values emitted by flows into updates of TravelFragment's views, with caseIndex choosing
 * which of two behaviours an instance performs. With caseIndex 0, each emitted TravelPageState
 * first hides every section through hideAllSections and then shows the one section for that state.
 * It also sets the refresh header, resets the fragment's recommended-hotel scene and ends
 * pull-to-refresh with finishRefresh. Any other caseIndex ignores the value, ends the refresh and
 * consumes the fragment's emptyState flag. The fragment's binding, view models and mutable fields
 * are read and written directly.
 */
package com.ixvelia.welmevel.order.travel.fragment

import android.view.View
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.travel.entity.TravelBusinessEntranceEntity
import com.ixvelia.welmevel.order.travel.entity.TravelPageState
import com.ixvelia.welmevel.widget.refresh.CustomTipRefreshHeader
import kotlinx.coroutines.flow.FlowCollector
import app.bridge2.AppHelper
import service.ActivityHintSource
import java.util.ServiceLoader
import kotlin.text.r_2
import com.ixvelia.welmevel.design.R as DesignR

class TravelStateCollector(
    val fragment: TravelFragment,
    val caseIndex: Int
) : FlowCollector<Any?> {

    /**
     * The branch depends only on caseIndex, which is fixed at construction, so one instance always
     * takes the same path for every value.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The cast has no null check, so with caseIndex 0 the flow must emit non-null
                // TravelPageState values, or this line throws.
                val state = value as TravelPageState
                when (state) {
                    TravelPageState.LOADING -> {
                        fragment.hideAllSections()
                        fragment.initRefreshHeader()
                        // Every state branch except EMPTY clears reportedTags, so tags survive a
                        // switch into EMPTY.
                        fragment.reportedTags.clear()
                        // latestScene is null for LOADING, CONTENT and ERROR; only NO_LOGIN and
                        // EMPTY assign a scene, each before calling updateRecommendedHotel.
                        fragment.latestScene = null
                        fragment.updateRecommendedHotel()
                        fragment.binding.refreshLayout.setVisibility(View.GONE)
                        fragment.binding.layoutLoading.root.setVisibility(View.VISIBLE)
                    }

                    TravelPageState.CONTENT -> {
                        fragment.hideAllSections()
                        // Only CONTENT builds a tip header here instead of calling
                        // initRefreshHeader. The height adds 0.5 before truncating, which rounds
                        // to the nearest pixel: with density 2.75, 61 * 2.75 + 0.5 = 168.25,
                        // giving 168.
                        fragment.binding.refreshLayout.setRefreshHeader(
                            CustomTipRefreshHeader(
                                fragment.requireContext(),
                                tipText = fragment.getString(R.string.app_70001_itinerary_refresh_header_desc)
                            ),
                            -1,
                            // 61dp 转换为像素
                            (61 * fragment.requireContext().resources.displayMetrics.density + 0.5f).toInt()
                        )
                        fragment.reportedTags.clear()
                        fragment.latestScene = null
                        fragment.updateRecommendedHotel()
                        fragment.binding.refreshLayout.setVisibility(View.VISIBLE)
                        fragment.binding.rvTravelList.setVisibility(View.VISIBLE)
                        fragment.binding.refreshLayout.finishRefresh()
                        // post queues the runnable on the list view's message queue, so it runs
                        // after the visibility changes above have been handled.
                        fragment.binding.rvTravelList.post(TravelScrollRunnable(fragment, 1))
                    }

                    TravelPageState.NO_LOGIN -> {
                        fragment.hideAllSections()
                        fragment.initRefreshHeader()
                        fragment.reportedTags.clear()
                        fragment.latestScene = TravelFragment.RecommendedHotelScene.NO_LOGIN
                        val inviteSource = activityHint()
                        r_2.a0(
                            "",
                            "",
                            inviteSource?.getActivityIndexName() == "activity_invite_friend_send_coins",
                            false
                        )
                        fragment.binding.refreshLayout.setVisibility(View.VISIBLE)
                        fragment.binding.layoutNoLogin.root.setVisibility(View.VISIBLE)
                        // Each activityHint call runs a fresh ServiceLoader lookup, so this is a
                        // second lookup, separate from the one above.
                        val hintSource = activityHint()
                        val activityExist: Boolean =
                            hintSource != null && hintSource.hasActivity()
                        AppHelper.extTrace(
                            "TRAVEl===>",
                            "activityExist: $activityExist"
                        )
                        if (activityExist) {
                            // activityExist can be true only when hintSource is non-null, so the
                            // non-null assertion cannot throw here.
                            val provider = hintSource!!
                            fragment.binding.layoutNoLogin.imgEmpty.setImageResource(
                                provider.getGuideTopCoinIcon()
                                    ?: DesignR.drawable.design_img_status_not_log_in
                            )
                            fragment.binding.layoutNoLogin.tvEmptyInfo.setText(
                                (provider.getOrderRewardHint() ?: "").ifBlank {
                                    fragment.getString(R.string.app_70001_itinerary_logout_hint)
                                }
                            )
                        } else {
                            fragment.binding.layoutNoLogin.imgEmpty.setImageResource(DesignR.drawable.design_img_status_not_log_in)
                            fragment.binding.layoutNoLogin.tvEmptyInfo.setText(
                                fragment.getString(
                                    R.string.app_70001_itinerary_logout_hint
                                )
                            )
                        }
                        fragment.binding.layoutNoLogin.btnEmpty.setText(fragment.getString(R.string.app_70001_itinerary_login_button))
                        // Only NO_LOGIN and EMPTY request city hotels, both with the "homeOrder"
                        // argument.
                        fragment.hotelViewModel.loadCityHotels("homeOrder")
                        fragment.updateRecommendedHotel()
                        fragment.binding.refreshLayout.finishRefresh()
                    }

                    TravelPageState.ERROR -> {
                        fragment.hideAllSections()
                        fragment.initRefreshHeader()
                        fragment.reportedTags.clear()
                        fragment.latestScene = null
                        fragment.updateRecommendedHotel()
                        fragment.binding.refreshLayout.setVisibility(View.VISIBLE)
                        fragment.binding.layoutError.root.setVisibility(View.VISIBLE)
                        fragment.binding.layoutError.imgError.setImageResource(DesignR.drawable.design_img_status_no_order)
                        fragment.binding.layoutError.tvErrorTitle.setText(fragment.getString(R.string.app_70001_itinerary_error_title))
                        fragment.binding.layoutError.tvErrorHint.setText(
                            fragment.getString(
                                R.string.app_70001_itinerary_error_subtitle
                            )
                        )
                        fragment.binding.layoutError.btnErrorRetry.setText(fragment.getString(R.string.app_70001_itinerary_retry))
                        fragment.binding.refreshLayout.finishRefresh()
                    }

                    TravelPageState.EMPTY -> {
                        fragment.hideAllSections()
                        fragment.initRefreshHeader()
                        fragment.latestScene = TravelFragment.RecommendedHotelScene.EMPTY
                        fragment.binding.refreshLayout.setVisibility(View.VISIBLE)
                        fragment.binding.layoutEmpty.root.setVisibility(View.VISIBLE)
                        fragment.binding.layoutEmpty.emptyImage.setImageResource(DesignR.drawable.design_img_status_no_order)
                        fragment.binding.layoutEmpty.emptyTitleText.setText(fragment.getString(R.string.app_70001_itinerary_no_results_tips))
                        // The tip is null whenever the page value itself is null.
                        fragment.bindWaitingTip(fragment.travelViewModel.page.value?.waitingTravelTip)
                        val benefitView = fragment.binding.layoutEmpty.newUserBenefitView
                        // The benefit view's texts are blanked each time EMPTY is shown.
                        benefitView.titleText = ""
                        benefitView.descText = ""
                        benefitView.actionText = ""
                        // bindBenefit(null) runs only when no benefit info is bound, so benefit
                        // info that is already present is left in place.
                        if (benefitView.benefitInfo == null) {
                            benefitView.bindBenefit(null)
                        }

                        fragment.binding.layoutEmpty.newUserBenefitView.setVisibility(View.VISIBLE)
                        fragment.bindQuickEntries(
                            fragment.travelViewModel.businessEntrance.value ?: TravelBusinessEntranceEntity()
                        )
                        fragment.initDiscountController()
                        fragment.hotelViewModel.loadCityHotels("homeOrder")
                        fragment.updateRecommendedHotel()
                        fragment.binding.refreshLayout.finishRefresh()
                    }
                }
            }

            else -> {
                // Any caseIndex other than 0 ends here, and the emitted value is not read.
                fragment.binding.refreshLayout.finishRefresh()
                // 处理挂起的标记：页面仍为空状态时重新初始化折扣控制
                if (fragment.emptyState) {
                    // The flag is cleared before the page state is checked, so it is consumed even
                    // when the page is no longer EMPTY and no controller is initialised.
                    fragment.emptyState = false
                    if (fragment.travelViewModel.pageState.value == TravelPageState.EMPTY) {
                        fragment.initDiscountController()
                    }
                }
            }
        }
    }

    // 通过 ServiceLoader 查找活动提示实现：先用默认类加载器，再用接口自身的类加载器
    private fun activityHint(): ActivityHintSource? = try {
        // Only the first provider found is used. If the default loader finds none, firstOrNull
        // gives null and the elvis falls through to the interface's own class loader.
        ServiceLoader.load(ActivityHintSource::class.java).firstOrNull()
            ?: ServiceLoader.load(
                ActivityHintSource::class.java,
                ActivityHintSource::class.java.classLoader
            ).firstOrNull()
    } catch (e: Exception) {
        // Any Exception during lookup is printed and turned into null, which callers treat the
        // same as having no hint source.
        e.printStackTrace()
        null
    }

}
