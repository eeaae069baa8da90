/*
 * Bottom sheet that shows an order's header, its order lines and a footer in one list, with
 * buttons to proceed, leave or open feedback. Everything is wired in init from the passed detail.
 * On show, the sheet is sized to two thirds of the usable screen height. The buttons report
 * through CashierReporter using the relay's activity, and leaving also finishes that activity.
 */
package com.ixvelia.welmevel.pay.dialog

import app.adapter.AdapterWrapper
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.appevents.cloudbridge.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.pay.R
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.activity.PaymentActivityRelay
import com.ixvelia.welmevel.pay.adapter.OrderDetailsAdapter
import com.ixvelia.welmevel.pay.adapter.OrderDetailsFooterAdapter
import com.ixvelia.welmevel.pay.databinding.DialogOrderDetailsBinding
import com.ixvelia.welmevel.pay.entity.CashierInfoEntity
import com.ixvelia.welmevel.pay.utils.CashierReporter
import app.billing.ImageLoader
import app.ui.EmptyInvocationHandler
import resource.ResourceUtils
import app.image.transform.RoundedCornersTransformation
import app.events2.applyPressEffect
import java.lang.reflect.Proxy

class OrderDetailsDialog(
    activity: PaymentActivity,
    detail: CashierInfoEntity.OrderDetail,
    footerVisible: Boolean?,
    internal val paymentActivityRef: PaymentActivityRelay?
) : BottomSheetDialog(activity, R.style.PayBottomSheetDialog) {

    /**
     * Lazy, but it is forced at once by setContentView in init, so the layout is inflated only
     * once.
     */
    internal val binding: DialogOrderDetailsBinding by lazy {
        DialogOrderDetailsBinding.inflate(layoutInflater)
    }

    init {
        setContentView(binding.root)

        binding.tvTitle.text = detail.headTitle
        binding.ivIcon.apply {
            // Circle crop, placeholder and error drawable are all set on the header image, and the
            // same default icon is used while loading and on failure.
            ImageLoader.load(this, detail.headImg, config = {
                circleCrop = true
                placeholder = R.drawable.pay_icon_default
                error = R.drawable.pay_icon_default
                transformation = c_2.C(
                    RoundedCornersTransformation(16f)
                )
                this
            })
        }
        binding.rvOrderInfo.apply {
            this.layoutManager = LinearLayoutManager(this@OrderDetailsDialog.context, RecyclerView.VERTICAL, false)
            val aAdapter = OrderDetailsAdapter()
            val bAdapter = OrderDetailsFooterAdapter()
            // The wrapper starts with only the order adapter. The footer adapter is added after
            // the list is submitted and its item is set, so the footer comes after the order rows.
            val wrapper = AdapterWrapper(aAdapter, null, ConcatAdapter.Config.DEFAULT)
            setAdapter(wrapper.concatAdapter)
            detail.orderInfos?.let {
                // Only a non-empty list whose first entry has templateType "trip" gets isGo = true
                // on that entry. This changes the passed entity in place.
                if (it.count() > 0 && it[0].templateType == "trip") {
                    it[0].isGo = true
                }
                aAdapter.submitList(it)
            }
            // The footer renders the whole detail, not a single order line.
            bAdapter.item = detail
            wrapper.addAdapter(bAdapter)
        }

        // When a press starts while the list is already at its top, the parent is allowed to
        // intercept again, so a downward drag can move the bottom sheet. Returning false leaves
        // every other gesture to the list.
        binding.rvOrderInfo.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {

            //这里主要是反射RecyclerView的OnItemTouchListener的方法实现
            private val proxyListener = Proxy.newProxyInstance(
                RecyclerView.OnItemTouchListener::class.java.classLoader,
                arrayOf(RecyclerView.OnItemTouchListener::class.java), EmptyInvocationHandler
            ) as RecyclerView.OnItemTouchListener

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                //列表已滑到顶部时按下，允许父容器拦截事件
                if (e.action == MotionEvent.ACTION_DOWN && !rv.canScrollVertically(-1)) {
                    rv.parent.requestDisallowInterceptTouchEvent(false)
                }
                return false
            }

            // These two callbacks are passed to a dynamic proxy whose behaviour comes from
            // EmptyInvocationHandler.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                proxyListener.onRequestDisallowInterceptTouchEvent(
                    disallowIntercept
                )
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                proxyListener.onTouchEvent(rv, e)
            }
        })
        binding.proceedBtn.text = ResourceUtils.getString(R.string.app_70001_pay_detail_proceed_payment)
        binding.leaveBtn.text = ResourceUtils.getString(R.string.app_70001_pay_detail_leave)
        // The footer is shown only when footerVisible is exactly true; null and false both hide
        // it.
        binding.footerLayout.visibility = if (footerVisible == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Builds one line: the trouble prompt in the secondary colour, two spaces, then the
        // feedback text in the theme colour, both at size 12.
        binding.tvFeedback.apply {
            clearText()
            appendSizedText(
                ContextCompat.getColor(this@OrderDetailsDialog.context, com.ixvelia.welmevel.design.R.color.design_secondary),
                12,
                ResourceUtils.getString(R.string.app_70001_pay_detail_having_trouble)
            )
            appendSpace()
            appendSpace()
            appendSizedText(
                ContextCompat.getColor(this@OrderDetailsDialog.context, com.ixvelia.welmevel.design.R.color.design_theme),
                12,
                ResourceUtils.getString(R.string.app_70001_pay_detail_feedback)
            )
        }

        binding.proceedBtn.applyPressEffect(0.05f)
        // Proceed reports with false and only closes the sheet, which leaves the payment screen
        // open.
        binding.proceedBtn.setOnClickListener {
            paymentActivityRef?.activity?.let { act ->
                CashierReporter.reportDetailPopButton(
                    act.cashierInfo,
                    act.createCashierEntity,
                    false
                )
            }
            dismiss()
        }
        binding.leaveBtn.applyPressEffect(0.05f)
        // Leave reports with true and finishes the activity. If the relay or its activity is null,
        // neither the report nor finish happens, but dismiss still runs.
        binding.leaveBtn.setOnClickListener {
            paymentActivityRef?.activity?.let { act ->
                CashierReporter.reportDetailPopButton(
                    act.cashierInfo,
                    act.createCashierEntity,
                    true
                )
                act.finish()
            }
            dismiss()
        }
        // Builds the feedback URL from the base URL. It routes once through a request that carries
        // the URL in a Bundle under "url", then routes again from the URL alone, and only then
        // closes the sheet.
        binding.tvFeedback.setOnClickListener {
            val url = AppContextHolder.getBaseUrl() + "pbase/feedback/FeedbackForm"
            val request = kotlin.reflect.full.a_2.T("web", "home")
            val args = Bundle()
            args.putString("url", url)
            request.addExtras(args)
            request.routeFromContext(context)
            // web 跳转
            kotlin.reflect.full.a_2.U(url)
                .routeFromContext(context)
            dismiss()
        }
        // The sheet is found by Material's design_bottom_sheet id. If it is missing, the size is
        // left unchanged.
        setOnShowListener {
            val bottomSheetDialog: BottomSheetDialog = this
            val designSheet =
                bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            designSheet?.let {
                val behavior = BottomSheetBehavior.from(it)
                val layoutParams: ViewGroup.LayoutParams = it.layoutParams
                val windowHeight: Int =
                    activity.windowManager.defaultDisplay.height
                // Two thirds of the height left after the status bar, using integer math. A 2400
                // px display with a 100 px status bar gives 2300 * 2 / 3 = 1533.
                val peakHeight =
                    (windowHeight - ResourceUtils.getStatusBarHeight(activity)) * 2 / 3
                if (layoutParams != null) {
                    layoutParams.height =
                        peakHeight
                }
                // Setting the params back requests a layout, so the new height takes effect. The
                // same value as peekHeight opens the sheet at full height.
                it.layoutParams = layoutParams
                behavior.peekHeight = peakHeight
            }
        }
    }
}
