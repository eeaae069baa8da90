/*
 * Renders the order list screen from observed values: the constructor's kind fixes which branch of
 * invoke handles each value passed in, and each branch casts that value to its own payload type.
 * The branches cover the subscription banner, the result of saving a subscription, the result of a
 * request about one order, the page status screens, the first page and later pages of orders, the
 * filter options, and the service entry. They share state on the fragment and its viewModel,
 * mainly pageIndex, hotelList and viewModel.pageStatus. Kind 3 renders a PageStatus, the same type
 * that kinds 4, 5 and 6 write into viewModel.pageStatus. Kinds 4 and 5 also move the load-more
 * footer between idle, ready and ErrorLoadState.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.View
import com.welmevel.activities.ActivityHintProvider
import com.ixvelia.bridgelogger.utils.PageStatus
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.design.R
import com.ixvelia.welmevel.hothotel.entity.HotelFilterEvent
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.welmevel.order.entity.OrderListResBody
import com.ixvelia.welmevel.order.entity.OrderResponseEntity
import com.ixvelia.welmevel.order.entity.OrderServiceEntryEntity
import com.ixvelia.welmevel.order.entity.SubscribeInfoEntity
import com.ixvelia.welmevel.order.entity.SubscribeSaveEntity
import event.EventDispatcher
import app.billing.ImageLoader
import app.state.ImageOptions
import kotlin.text.r_2
import loadstate.ErrorLoadState
import loadstate.IdleLoadState
import loadstate.ReadyLoadState
import org.json.JSONObject
import res.ResourceUtils
import service.ActivityHintSource
import service.LoginService
import app.init2.SdkInitTask
import util.FilterOptions
import util.SingleEvent
import java.util.ServiceLoader

/**
 * kind never changes after construction. Values 0 through 6 each have their own branch, and any
 * other value falls to the service-entry branch. Each instance therefore expects one payload type,
 * and a value of another type fails the cast in its branch.
 */
class OrderFragmentObserver(val fragment: OrderFragment, val kind: Int) : Function1<Any?, Unit> {
    /**
     * Most branches cast with a nullable type and do nothing on null. Kinds 4 and 5 cast to
     * non-null OrderListResBody, so a null value passed to those kinds throws.
     */
    override fun invoke(p0: Any?): Unit {
        when (kind) {
            0 -> {
                // Kind 0 handles subscription info for the banner. A null body leaves the banner
                // exactly as it was.
                val it = p0 as SubscribeInfoEntity.BodyEntity?
                if (it != null) {
                    // edmEntranceShow is compared with true, so both false and null lead to the
                    // GONE line below.
                    if (it.edmEntranceShow == true) {
                        this.fragment.getBinding().subscribeView.setVisibility(View.VISIBLE)
                        val binding = this.fragment.getBinding()
                        // Only the exact string "1" counts as subscribed. Any other value,
                        // including null, shows the banner as unsubscribed.
                        binding.subscribeView.setSubscribed(it.isSubscribe == "1")
                        this.fragment.getBinding().subscribeView.setSubscribeOpenListener(OrderFragmentClickListener(this.fragment, 1))
                        // 上报 EDM 入口曝光
                        val edmShowEntity = JSONObject()
                        edmShowEntity.put("pagetype", "orderlist")
                        // The return after the report skips the GONE line, so the shown and hidden
                        // outcomes never both happen. The report is sent on every emission that
                        // shows the entrance, so repeated emissions report again.
                        DataReporter.nativeSend(12571, "APP-edm", "show", "edmsubscription", edmShowEntity.toString())
                        return
                    }
                    this.fragment.getBinding().subscribeView.setVisibility(View.GONE)
                }
            }
            1 -> {
                // Kind 1 receives the outcome of saving the subscription, wrapped in a SingleEvent
                // so it is handled at most once.
                val event = p0 as SingleEvent<SubscribeSaveEntity>?
                var saveEntity: SubscribeSaveEntity? = null
                // Consume the event only once
                if (event != null && !event.hasBeenHandled) {
                    // The flag is set before the content is read. A second delivery of the same
                    // event object leaves saveEntity null, so nothing below runs.
                    event.hasBeenHandled = true
                    saveEntity = event.content
                }
                if (saveEntity != null) {
                    // Status 200 passes the message to r_2.X and hides the banner. Any other
                    // status passes the message to r_2.o and leaves the banner visible. A null
                    // message skips the call in both cases.
                    if (saveEntity.status == 200) {
                        saveEntity.message?.let {
                            r_2.X(it)
                        }
                        this.fragment.getBinding().subscribeView.setVisibility(View.GONE)
                        return
                    }
                    saveEntity.message?.let {
                        r_2.o(it)
                    }
                }
            }
            2 -> {
                // Kind 2 is acted on only while loadingDialog is showing. A response that arrives
                // after the dialog has been dismissed is ignored entirely.
                val orderResponseEntity = p0 as OrderResponseEntity?
                if (orderResponseEntity != null && this.fragment.loadingDialog.isShowing()) {
                    if (orderResponseEntity.status == 200) {
                        orderResponseEntity.message?.let {
                            r_2.X(it)
                        }
                        val orderId = orderResponseEntity.orderId
                        // A null or empty orderId skips the removal. The message is still shown
                        // and the dialog is still dismissed.
                        if (!(orderId == null || orderId.length == 0)) {
                            val orderListAdapter2 = this.fragment.orderListAdapter
                            var i = 0
                            val size = orderListAdapter2.items.size
                            // Linear scan for the first item whose orderSerialId equals orderId.
                            // With ids A, B, C and orderId "B", removeAt(1) runs and the loop
                            // stops. If nothing matches, the list is unchanged, and only the first
                            // match is ever removed.
                            while (true) {
                                if (i >= size) {
                                    break
                                }
                                if (orderListAdapter2.items[i].orderSerialId == orderId) {
                                    orderListAdapter2.removeAt(i)
                                    break
                                } else {
                                    i++
                                }
                            }
                        }
                    } else {
                        orderResponseEntity.message?.let {
                            r_2.o(it)
                        }
                    }
                    // The dialog is dismissed on success and on failure alike, which also closes
                    // the isShowing guard for any later response.
                    this.fragment.loadingDialog.dismiss()
                }
            }
            3 -> {
                // Kind 3 maps a PageStatus to the visibility of the tabs, filter bar, loading
                // view, refresh layout, status layout and list.
                val it2 = p0 as PageStatus?
                when (it2) {
                    PageStatus.LOADING -> {
                        this.fragment.getBinding().loadingView.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.GONE)
                        this.fragment.hotelDateVisible = false
                        // loadMoreAdapter is nullable, so the footer reset is skipped when there
                        // is no adapter.
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                        this.fragment.updateStatusBar()
                    }
                    // ERROR hides the tabs and filter bar and shows the status view with a retry
                    // button. The retry click goes to OrderFragmentClickListener with kind 2.
                    PageStatus.ERROR -> {
                        this.fragment.getBinding().projectTabs.setVisibility(View.GONE)
                        this.fragment.getBinding().filterBar.setVisibility(View.GONE)
                        this.fragment.getBinding().loadingView.setVisibility(View.GONE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().recyclerView.setVisibility(View.GONE)
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                        this.fragment.getBinding().statusView.image.setImageResource(R.drawable.design_img_status_no_order)
                        this.fragment.getBinding().statusView.actionButton.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusView.actionButton.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_try_again))
                        this.fragment.getBinding().statusView.title.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_info_error))
                        this.fragment.getBinding().statusView.hint.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_hint_error))
                        this.fragment.getBinding().statusView.hint.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusView.secondaryButton.setVisibility(View.GONE)
                        this.fragment.hotelDateVisible = false
                        this.fragment.getBinding().statusView.actionButton.setOnClickListener(OrderFragmentClickListener(this.fragment, 2))
                        this.fragment.updateStatusBar()
                    }
                    // The tabs are shown first, then hidden again when hotelList is null or empty.
                    // In that case pull-to-refresh is also disabled, and only the SUCCESS branch
                    // turns it back on.
                    PageStatus.NO_TRIP -> {
                        this.fragment.getBinding().projectTabs.setVisibility(View.VISIBLE)
                        val arrayList = this.fragment.hotelList
                        if (arrayList == null || arrayList.isEmpty()) {
                            this.fragment.getBinding().projectTabs.setVisibility(View.GONE)
                            this.fragment.getBinding().refreshLayout.refreshEnabled = false
                        }
                        this.fragment.getBinding().filterBar.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().loadingView.setVisibility(View.GONE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().recyclerView.setVisibility(View.GONE)
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                        this.fragment.getBinding().statusView.image.setImageResource(R.drawable.design_img_status_no_order)
                        this.fragment.getBinding().statusView.actionButton.setVisibility(View.GONE)
                        this.fragment.getBinding().statusView.title.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_order_empty_title))
                        this.fragment.getBinding().statusView.hint.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_no_orders_tips))
                        this.fragment.getBinding().statusView.hint.setVisibility(View.VISIBLE)
                        // The secondary button's tag is used as a flag. The button is made visible
                        // only when the tag is Boolean true; otherwise its visibility is left as
                        // it was, not hidden.
                        if (this.fragment.getBinding().statusView.secondaryButton.getTag() == true) {
                            this.fragment.getBinding().statusView.secondaryButton.setVisibility(View.VISIBLE)
                        }
                        // hotelDateVisible is true for NO_TRIP, NO_RESULT and the login prompt,
                        // and false for LOADING and ERROR.
                        this.fragment.hotelDateVisible = true
                        this.fragment.updateStatusBar()
                    }
                    // NO_RESULT uses the no-results image and texts, with the filter bar kept
                    // visible.
                    PageStatus.NO_RESULT -> {
                        this.fragment.getBinding().projectTabs.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().filterBar.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().loadingView.setVisibility(View.GONE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().recyclerView.setVisibility(View.GONE)
                        this.fragment.getBinding().statusView.image.setImageResource(R.drawable.design_img_status_no_results_found)
                        this.fragment.getBinding().statusView.actionButton.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusView.actionButton.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_reset_filter))
                        this.fragment.getBinding().statusView.title.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_no_results))
                        this.fragment.getBinding().statusView.hint.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_no_results_tips))
                        this.fragment.getBinding().statusView.hint.setVisibility(View.VISIBLE)
                        this.fragment.hotelDateVisible = true
                        if (this.fragment.getBinding().statusView.secondaryButton.getTag() == true) {
                            this.fragment.getBinding().statusView.secondaryButton.setVisibility(View.VISIBLE)
                        }
                        this.fragment.getBinding().statusView.actionButton.setVisibility(View.GONE)
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                        this.fragment.updateStatusBar()
                    }
                    // SUCCESS leaves the load-more footer alone, because kinds 4 and 5 set it
                    // before they publish this status.
                    PageStatus.SUCCESS -> {
                        this.fragment.getBinding().projectTabs.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().filterBar.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().loadingView.setVisibility(View.GONE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().refreshLayout.refreshEnabled = true
                        this.fragment.getBinding().statusLayout.setVisibility(View.GONE)
                        this.fragment.getBinding().recyclerView.setVisibility(View.VISIBLE)
                        this.fragment.updateStatusBar()
                    }
                    // A null status throws NoWhenBranchMatchedException, so updateFilterPanel and
                    // updateServiceEntry below are never reached.
                    null -> {
                        throw NoWhenBranchMatchedException()
                    }
                    else -> {
                        // Login prompt
                        this.fragment.getBinding().projectTabs.setVisibility(View.GONE)
                        this.fragment.getBinding().filterBar.setVisibility(View.GONE)
                        this.fragment.getBinding().loadingView.setVisibility(View.GONE)
                        this.fragment.getBinding().refreshLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusLayout.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().recyclerView.setVisibility(View.GONE)
                        // The hint service is looked up four times, and each lookup is a new
                        // ServiceLoader call. Each result is cast to ActivityHintProvider before
                        // it is used.
                        val activitySource = loadService(ActivityHintSource::class.java)
                        val hasActivity = activitySource != null && (activitySource as ActivityHintProvider).hasActivity()
                        val indexSource = loadService(ActivityHintSource::class.java)
                        val activityIndexName = if (indexSource != null) (indexSource as ActivityHintProvider).activityIndexName else null
                        // areEqual is true only for that exact index name. It is passed both to
                        // r_2.a0 and to the login button listener.
                        val areEqual = activityIndexName == "activity_invite_friend_send_coins"
                        r_2.a0("", "", areEqual, false)
                        if (hasActivity) {
                            val image = this.fragment.getBinding().statusView.image
                            val iconSource = loadService(ActivityHintSource::class.java)
                            // The icon falls back to the not-logged-in drawable when there is no
                            // provider or the provider's icon is null.
                            val orderIntegralBgIcon = (if (iconSource != null) (iconSource as ActivityHintProvider).orderIntegralBgIcon else null)
                                ?: R.drawable.design_img_status_not_log_in
                            ImageLoader.display(image, orderIntegralBgIcon, ImageOptions.defaultOptions)
                            val title = this.fragment.getBinding().statusView.title
                            val hintSource = loadService(ActivityHintSource::class.java)
                            // The title falls back to the logout hint string in the same way, when
                            // there is no provider or its hint is null.
                            val orderRewardHint = (if (hintSource != null) (hintSource as ActivityHintProvider).orderRewardHint else null)
                                ?: ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_logout_hint)
                            title.setText(orderRewardHint)
                        } else {
                            this.fragment.getBinding().statusView.image.setImageResource(R.drawable.design_img_status_not_log_in)
                            this.fragment.getBinding().statusView.title.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_logout_hint))
                        }
                        this.fragment.getBinding().statusView.actionButton.setVisibility(View.VISIBLE)
                        this.fragment.getBinding().statusView.hint.setVisibility(View.GONE)
                        if (this.fragment.getBinding().statusView.secondaryButton.getTag() == true) {
                            this.fragment.getBinding().statusView.secondaryButton.setVisibility(View.VISIBLE)
                        }
                        this.fragment.hotelDateVisible = true
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                        this.fragment.getBinding().statusView.actionButton.setText(ResourceUtils.getString(com.ixvelia.welmevel.order.R.string.app_70001_order_logout_btn))
                        this.fragment.getBinding().statusView.actionButton.setOnClickListener(LoginButtonClickListener(areEqual, this.fragment))
                        this.fragment.updateStatusBar()
                        // Posts HotelFilterEvent(false) to the default dispatcher every time the
                        // login prompt is rendered.
                        EventDispatcher.getDefault().post(HotelFilterEvent(false))
                    }
                }
                // These run after every non-null status, whichever branch was taken.
                this.fragment.updateFilterPanel()
                this.fragment.updateServiceEntry()
            }
            4 -> {
                // Kind 4 handles a first-page or refresh result. finishRefresh is called both
                // before and after the branches, so the refresh indicator stops whichever path is
                // taken.
                val orderListResBody = p0 as OrderListResBody
                this.fragment.getBinding().refreshLayout.finishRefresh()
                // Only status -1 means failure. Every other status is treated as data, even with
                // an empty list.
                if (orderListResBody.status == -1) {
                    this.fragment.viewModel.pageStatus.setValue(PageStatus.ERROR)
                } else {
                    val orderList = orderListResBody.orderList
                    val orderListAdapter = this.fragment.orderListAdapter
                    if (orderList != null && !orderList.isEmpty()) {
                        // Every item in the batch gets the same timestamp, taken once before the
                        // loop.
                        val currentTimeMillis = System.currentTimeMillis()
                        for (orderListEntity in orderList) {
                            orderListEntity.bindTime = currentTimeMillis
                        }
                        // The list is replaced and scrolled back to the top only while pageIndex
                        // is 0.
                        if (this.fragment.pageIndex == 0) {
                            orderListAdapter.submitList(orderList)
                            this.fragment.scrollOffset = 0
                            this.fragment.getBinding().recyclerView.scrollToPosition(0)
                        }
                        // A short page marks the end of the list. With pageSize 20, a page of 7
                        // sets ErrorLoadState on the footer, while a page of 20 sets
                        // ReadyLoadState so more can load.
                        if (orderList.size < this.fragment.pageSize) {
                            this.fragment.mHelper.loadMoreAdapter?.e(ErrorLoadState(Throwable()))
                        } else {
                            this.fragment.mHelper.loadMoreAdapter?.e(ReadyLoadState())
                        }
                        // pageIndex goes up once per non-empty page. Kind 5 advances the same
                        // counter.
                        this.fragment.pageIndex++
                        this.fragment.viewModel.pageStatus.setValue(PageStatus.SUCCESS)
                    } else {
                        // A null or empty list is still submitted, so the adapter is cleared of
                        // earlier orders.
                        orderListAdapter.submitList(orderListResBody.orderList)
                        this.fragment.scrollOffset = 0
                        this.fragment.getBinding().recyclerView.scrollToPosition(0)
                        // When projectId is 0 and FilterOptions.cache is empty, the status becomes
                        // NO_TRIP; otherwise it becomes NO_RESULT. Each case posts an SdkInitTask
                        // to contentLayout 500 ms later, with its own argument.
                        if (this.fragment.projectId == 0 && FilterOptions.cache.isEmpty()) {
                            this.fragment.viewModel.pageStatus.setValue(PageStatus.NO_TRIP)
                            this.fragment.getBinding().contentLayout.postDelayed(SdkInitTask(17), 500L)
                        } else {
                            this.fragment.viewModel.pageStatus.setValue(PageStatus.NO_RESULT)
                            this.fragment.getBinding().contentLayout.postDelayed(SdkInitTask(18), 500L)
                        }
                        this.fragment.mHelper.loadMoreAdapter?.e(IdleLoadState)
                    }
                }
                this.fragment.getBinding().refreshLayout.finishRefresh()
            }
            5 -> {
                // Kind 5 appends the next page with addAll instead of replacing the list.
                val orderListResBody = p0 as OrderListResBody
                this.fragment.getBinding().refreshLayout.finishRefresh()
                val orderList = orderListResBody.orderList
                if (orderList != null && !orderList.isEmpty()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    for (orderListEntity in orderList) {
                        orderListEntity.bindTime = currentTimeMillis
                    }
                    this.fragment.orderListAdapter.addAll(orderList)
                    // The same short-page rule as kind 4 decides between ErrorLoadState and
                    // ReadyLoadState.
                    if (orderList.size < this.fragment.pageSize) {
                        this.fragment.mHelper.loadMoreAdapter?.e(ErrorLoadState(Throwable()))
                    } else {
                        this.fragment.mHelper.loadMoreAdapter?.e(ReadyLoadState())
                    }
                    this.fragment.pageIndex++
                    this.fragment.viewModel.pageStatus.setValue(PageStatus.SUCCESS)
                } else {
                    // An empty or null page only ends loading more. pageIndex and pageStatus are
                    // left unchanged.
                    this.fragment.mHelper.loadMoreAdapter?.e(ErrorLoadState(Throwable()))
                }
            }
            6 -> {
                // Kind 6 receives the filter options, which set up the tabs and decide whether
                // orders are loaded.
                val orderFilterOptionEntity = p0 as OrderFilterOptionEntity?
                if (orderFilterOptionEntity != null) {
                    this.fragment.optionAdapter.submitList(orderFilterOptionEntity.orderProjects)
                    // orderProjects feeds both optionAdapter and hotelList. The full filterOptions
                    // list is kept as projectList.
                    this.fragment.hotelList = orderFilterOptionEntity.orderProjects
                    this.fragment.projectList = orderFilterOptionEntity.filterOptions
                    val fo = orderFilterOptionEntity.filterOptions
                    // filterOptions keeps only entries whose queryParam is "sortTimeOption". A
                    // null source gives null, and a source with no match gives an empty list.
                    var tempOptions: ArrayList<OrderFilterOptionEntity.FilterOptionInfo>? = null
                    if (fo != null) {
                        tempOptions = ArrayList()
                        for (item in fo) {
                            if (item.queryParam == "sortTimeOption") {
                                tempOptions.add(item)
                            }
                        }
                    }
                    this.fragment.filterOptions = tempOptions
                    val arrayList = this.fragment.hotelList
                    // Orders load only when there is at least one project. The loadingMore and
                    // hasPendingResult flags are cleared before loadData runs. An empty project
                    // list leaves pageStatus as it was, while a null entity sets NO_TRIP.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        this.fragment.viewModel.pageStatus.setValue(PageStatus.LOADING)
                        this.fragment.viewModel.loadingMore = false
                        this.fragment.viewModel.hasPendingResult = false
                        this.fragment.loadData()
                    }
                } else {
                    this.fragment.viewModel.pageStatus.setValue(PageStatus.NO_TRIP)
                }
            }
            else -> {
                // The fallback branch, for any kind other than 0 to 6, handles the service entry.
                val bodyEntity = p0 as OrderServiceEntryEntity.BodyEntity?
                val loginService = loadService(LoginService::class.java)
                // A missing LoginService counts as logged out. Any service found is cast to
                // LoginInterfaceImpl before isLoggedIn is called.
                if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()) {
                    // jumpUrl and imageUrl are copied only when logged in, and a null body stores
                    // null for both.
                    this.fragment.pendingTag = if (bodyEntity != null) bodyEntity.jumpUrl else null
                    this.fragment.iconUrl = if (bodyEntity != null) bodyEntity.imageUrl else null
                    val str = this.fragment.pendingTag
                    // hotelListLoaded is true only for a non-empty jumpUrl. "" or null gives
                    // false.
                    this.fragment.hotelListLoaded = str != null && str.length != 0
                } else {
                    // When logged out, resetLoginState runs instead of storing the entry fields.
                    this.fragment.resetLoginState()
                }
                // updateServiceEntry runs in both the logged-in and the logged-out case.
                this.fragment.updateServiceEntry()
            }
        }
    }

    // Returns the first registered implementation of the service, retrying with the service's own class loader.
    private fun <T : Any> loadService(service: Class<T>): T? {
        // An exception thrown while loading is printed and turned into null, so callers treat a
        // failed lookup the same as a missing service.
        return try {
            // ServiceLoader.load(service) uses the thread context class loader, and firstOrNull
            // stops at the first provider found.
            var found = ServiceLoader.load(service).firstOrNull()
            // The second attempt uses the class loader of the service interface, and runs only
            // when the first attempt found nothing.
            if (found == null) {
                found = ServiceLoader.load(service, service.classLoader).firstOrNull()
            }
            found
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
