/*
 * Handles clicks for three views, chosen by kind. Kind 0 is a home discount banner, kind 1 is a
 * flight recommendation page, and any other kind is an order filter option. Each branch casts
 * first and second to the objects its view needs, acts on the click and sends a report. It then
 * passes the click's arguments to IndicatorAspect.afterAnonymousClassClick3. The order filter
 * branch edits the shared OrderFilterDialog.filterParams map and then reports all of it.
 */
package app.ui2

import analytics.HomePageReporter
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.greenrobot.eventbus.EventBus
import app.click.LambdaJoinPoint
import app.link.DeepLink
import app.menu.click.AspectCall
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog
import com.ixvelia.welmevel.discount.view.pro.HomeDiscountProView
import com.ixvelia.welmevel.flightentrance.adapter.FlightRecommendPagerAdapter
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.order.adapter.OptionChildAdapter
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.order.entity.OrderEvent
import com.ixvelia.welmevel.order.entity.OrderFilterOptionEntity
import com.ixvelia.utils.AndroidUtils
import kotlin.reflect.full.a_2
import org.json.JSONArray
import org.json.JSONObject
import unnamed.JsonStrings

/**
 * Click listener shared by several views; [kind] selects which view it serves.
 */
class ClickHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val binder = first as HomeDiscountProView
                val context = second as Context
                val placeholder = HomeDiscountProView.placeholderCode
                // A rapid repeat click skips the dialog, the routing and the report, but still
                // notifies IndicatorAspect with the same arguments and code 29.
                if (AndroidUtils.isFastDoubleClick()) {
                    IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(binder, context, v), 29))
                    return
                }

                // With no jump URL, the coupon bottom dialog opens, but only when the context is
                // an AppCompatActivity. Otherwise the result of a_2.U for the URL is routed from
                // the context.
                if (TextUtils.isEmpty(binder.couponList.jumpUrl)) {
                    if (context is AppCompatActivity) {
                        DiscountBottomDialog(context, binder.couponList, binder.pageName).show()
                    }
                } else {
                    a_2.U(binder.couponList.jumpUrl).routeFromContext(context)
                }
                // Builds two parallel arrays with one entry per coupon item, so index i in each
                // array describes the same item.
                val promoIds = JSONArray()
                val promoStatuses = JSONArray()
                for (item in binder.couponList.itemList) {
                    promoIds.put(item.batchNo)
                    promoStatuses.put(item.status)
                }
                HomePageReporter.instance.reportPromoButtonTap(
                    promoIds,
                    promoStatuses,
                    binder.couponList.title,
                    binder.couponList.configId,
                    binder.couponList.viewText,
                    binder.couponList.jumpUrl
                )
                // Runs after both the dialog and the routing path, so every non-repeat click is
                // recorded once.
                IndicatorAspect().afterAnonymousClassClick3(LambdaJoinPoint(arrayOf<Any?>(binder, context, v), 29))
            }

            1 -> {
                val holder = first as FlightRecommendPagerAdapter.PageViewHolder
                // Without the holder's click listener, nothing is routed or reported, but the
                // aspect call below still runs.
                val entranceHolder = holder.clickListener
                val flightRecommend = second as FlightRecommendEntity.FlightRecommend
                if (entranceHolder != null) {
                    val flightUrl = flightRecommend.appJumpUrl
                    if (flightUrl != null) {
                        // A URL that is blank after trimming skips navigation but still sends the
                        // click report, because reporting only needs a non-null URL.
                        if (flightUrl.trim().toString().length > 0) {
                            val trimmedUrl = flightUrl.trim().toString()
                            val activity = entranceHolder.activity
                            // URLs in the app's own scheme are routed directly. Any other URL is
                            // passed as the "url" extra to the web/home route.
                            if (trimmedUrl.startsWith(DeepLink.defaultScheme + "://")) {
                                a_2.U(trimmedUrl).routeFromContext(activity)
                            } else {
                                val postcard = a_2.T("web", "home")
                                val bundle = Bundle()
                                bundle.putString("url", trimmedUrl)
                                postcard.addExtras(bundle)
                                postcard.routeFromContext(activity)
                            }
                        }

                        val reportData = JSONObject()
                        // For example, departure city A and destination city B give flights =
                        // "A-B".
                        val flightRoute = flightRecommend.depCityName + "-" + flightRecommend.desCityName
                        reportData.put("flights", flightRoute)
                        DataReporter.nativeSend(
                            12738,
                            "APP-Flighthomepage",
                            "click",
                            "recommendedflight",
                            JsonStrings.putJsonString("price", flightRecommend.price, reportData, "toString(...)")
                        )
                    }
                }

                // Records the holder, the item and the view with code 15 and the lambda name
                // before handing them to IndicatorAspect.
                AspectCall(15).also { aspectCall: AspectCall ->
                    aspectCall.args = arrayOf<Any?>(holder, flightRecommend, v)
                    aspectCall.name = "setItemView\$lambda\$3"
                }.also { aspectCall: AspectCall ->
                    IndicatorAspect().afterAnonymousClassClick3(aspectCall)
                }
            }

            else -> {
                val adapter = first as OptionChildAdapter
                val option = second as OrderFilterOptionEntity.OptionInfo?
                if (option != null && adapter.selectedCode == option.code) {
                    adapter.selectedCode = -1
                    OrderFilterDialog.filterParams.remove(adapter.queryParam)
                } else {
                    // A null option changes neither the selection nor the filter map, but the
                    // current filters are still reported.
                    if (option == null) {
                        val defaultIndex = OptionChildAdapter.DEFAULT_INDEX
                    } else {
                        adapter.selectedCode = option.code
                        // Overwrites any earlier value for this adapter's query parameter, so each
                        // parameter holds exactly one selected code.
                        OrderFilterDialog.filterParams.put(adapter.queryParam, adapter.selectedCode)
                    }

                    val validParams = OrderFilterDialog.filterParams
                    val reportData2 = JSONObject()
                    // Each key is cast to String and each value to Number. Values are reported as
                    // integer strings, so 3 becomes "3".
                    for ((first, second1) in validParams) {
                        reportData2.put(first as String, (second1 as Number).toInt().toString())
                    }
                    DataReporter.nativeSend(12527, "APP-orderlist", "click", "orderlistscreen", reportData2.toString())
                }

                // Posted after both selecting and deselecting, so subscribers to "refreshFilter"
                // see the change. The adapter then redraws its selection.
                EventBus.getDefault().post(OrderEvent("refreshFilter"))
                adapter.notifyDataSetChanged()

                // Records the adapter, the option and the view with code 20 for IndicatorAspect.
                AspectCall(20).also { aspectCall: AspectCall ->
                    aspectCall.args = arrayOf<Any?>(adapter, option, v)
                    aspectCall.name = "onBindViewHolder\$lambda\$1"
                }.also { aspectCall: AspectCall ->
                    IndicatorAspect().afterAnonymousClassClick3(aspectCall)
                }
            }
        }
    }
}
