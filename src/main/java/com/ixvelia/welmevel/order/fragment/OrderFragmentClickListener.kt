/*
 * One listener class serves several click targets on an OrderFragment, and the index fixed at
 * construction picks the branch that runs. Each branch works on the fragment or its view model,
 * and most also send a DataReporter event. Every branch ends by handing the fragment and the
 * clicked view to IndicatorAspect.afterAnonymousClassClick3. Index 0 finishes the host activity, 1
 * runs viewModel.check, 2 resets loading state and reloads, 3 handles the screen URL, and any
 * other index opens the filter dialog.
 */
package com.ixvelia.welmevel.order.fragment

import android.view.View
import app.bridge.EventBus
import app.bridge.MessageHandler
import app.click.LambdaJoinPoint
import service.LoginService
import com.ixvelia.bridgelogger.utils.PageStatus
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.hothotel.entity.RefreshHotelEvent
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.login.ui.CallInfo
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.storage.StorageManager
import com.ixvelia.utils.AndroidUtils
import org.json.JSONObject
import java.util.ServiceLoader

/**
 * Only 0 to 3 have their own branches; any other index, negative ones included, falls through to
 * the filter-panel branch.
 */
class OrderFragmentClickListener(
	val fragment: OrderFragment,
	val index: Int,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (index) {
			0 -> {
				// activity is nullable, so a detached fragment skips the finish, but the indicator
				// call below still runs.
				fragment.activity?.finish()
				val aspect = IndicatorAspect()
				val args = arrayOf<Any?>(fragment, view)
				val callInfo = CallInfo(9)
				callInfo.args = args
				callInfo.methodName = "initHeaderStyle\$lambda\$26"
				aspect.afterAnonymousClassClick3(callInfo)
			}
			1 -> {
				DataReporter.nativeSend(
					12572, "APP-edm", "click", "checkbtn",
					androidx.datastore.preferences.protobuf.a_2.o("pagetype", "orderlist", "toString(...)"),
				)
				fragment.viewModel.check()
				val aspect = IndicatorAspect()
				val args = arrayOf<Any?>(fragment, view)
				val callInfo = CallInfo(8)
				callInfo.args = args
				callInfo.methodName = "initView\$lambda\$17\$lambda\$16\$lambda\$15"
				aspect.afterAnonymousClassClick3(callInfo)
			}
			2 -> {
				EventBus.getDefault().post(RefreshHotelEvent("order"))
				// pageStatus becomes LOADING before either of the load paths below is started.
				fragment.viewModel.pageStatus.value = PageStatus.LOADING
				// Falls back to the service class's own loader when the default one finds nothing
				val loginService: LoginService? = try {
					// firstOrNull takes the first provider found; any exception during the lookup
					// is printed and treated as no service.
					var loaded = ServiceLoader.load(LoginService::class.java).firstOrNull()
					if (loaded == null) {
						loaded = ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader).firstOrNull()
					}
					loaded
				} catch (e: Exception) {
					e.printStackTrace()
					null
				}
				// The cast requires the loaded provider to be a LoginInterfaceImpl; any other
				// implementation throws ClassCastException here.
				if (loginService != null && (loginService as LoginInterfaceImpl).isLoggedIn()) {
					fragment.showLoginState(true)
				}
				val projects = fragment.viewModel.filterOption.value?.orderProjects
				// Orders are fetched directly only when project options already exist; a null
				// filter option or a null or empty project list loads the filter options instead.
				if (!projects.isNullOrEmpty()) {
					fragment.loadOrders()
				} else {
					fragment.viewModel.loadFilterOptions()
				}
				val aspect = IndicatorAspect()
				val args = arrayOf<Any?>(fragment, view)
				val callInfo = CallInfo(11)
				callInfo.args = args
				callInfo.methodName = "setStateError\$lambda\$37"
				aspect.afterAnonymousClassClick3(callInfo)
			}
			3 -> {
				// isFastClick gates only the work inside the if, so the indicator call after it
				// runs on every click, fast or not.
				if (!AndroidUtils.isFastClick()) {
					val url = fragment.screenUrl
					// A null or empty screenUrl skips both the report and the call below.
					if (!url.isNullOrEmpty()) {
						val params = JSONObject().toString()
						DataReporter.nativeSend(12530, "APP-orderlist", "click", "orderlistscreen", params)
						kotlin.reflect.full.a_2.U(url).b(fragment.requireActivity())
					}
				}
				IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(fragment, view), 17))
			}
			else -> {
				if (!AndroidUtils.isFastClick()) {
					val options = fragment.filterOptions
					// The dialog needs both an attached activity and non-null filterOptions;
					// without either it is skipped, though the report below is still sent.
					if (fragment.activity != null && options != null) {
						// The flag is written to order_storage before the filter tip is hidden and
						// the dialog is shown.
						StorageManager.of("order_storage").putBoolean("filter_panel_opened", true)
						fragment.hideFilterTip()
						val activity = fragment.requireActivity()
						OrderFilterDialog(activity, options, MessageHandler(fragment, 14)).show()
					}
					val params = JSONObject().toString()
					DataReporter.nativeSend(10202, "APP-orderlist", "click", "orderlist", params)
				}
				IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(fragment, view), 18))
			}
		}
	}
}
