/*
 * Routes many unrelated click handlers through one View.OnClickListener: the integer kind picks a
 * branch, and first and second carry the two captured values that the branch casts to the types it
 * needs. Most branches do the click's own work first (routing to a URL, showing a dialog, toggling
 * a filter or sending a DataReporter event). They then build a call-info object holding a
 * method-name string and an args array of first, second and the clicked view, and pass it to a new
 * IndicatorAspect's afterAnonymousClassClick3. Kinds 7, 9, 10, 13 and 24 only forward first,
 * second and the view to a static method. The kind must match the runtime types of first and
 * second, because each branch uses plain as casts, and a mismatch throws ClassCastException.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.action.ActionData
import app.home.block.AspectCallInfo
import app.menu.click.AspectCall
import app.tracking.HomepageReporter
import com.google.android.material.snackbar.Snackbar
import com.welmevel.activities.seckill.HomeSecKillHomeView
import com.welmevel.activities.seckill.SecKillHomeView
import com.welmevel.activities.seckill.pro.HomeSecKillHomeProView
import com.linecorp.linesdk.widget.LoginButton
import com.ixvelia.banner.adapter.BannerAdapter
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.adapter.BusinessCouponAdapter
import com.ixvelia.welmevel.discount.dialog.BusinessCouponDetailDialog
import com.ixvelia.welmevel.discount.entity.BusinessCouponInfo
import com.ixvelia.welmevel.home.dialog.CreditBottomDialog
import com.ixvelia.welmevel.home.entity.CoinBalanceDataEntity
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity
import com.ixvelia.welmevel.home.entity.MemberLevelEntity
import com.ixvelia.welmevel.home.entity.PortalConfig
import com.ixvelia.welmevel.home.view.HomeBlockGreatDealView
import com.ixvelia.welmevel.home.view.HomeBlockHeaderView
import com.ixvelia.welmevel.home.view.HomeBlockNewHeaderView
import com.ixvelia.welmevel.home.view.HomeBlockTravelHeaderView
import com.ixvelia.welmevel.home.view.TrackedClickCallback
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockTripOrderProView
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.hotelentrance.R
import com.ixvelia.welmevel.hotelentrance.entity.HotelDiscountInfoEntity
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import com.ixvelia.welmevel.login.ui.LoginCallInfo
import com.ixvelia.welmevel.mine.adapter.MineMemberAdapter
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter
import com.ixvelia.welmevel.mine.adapter.MineTaskAdapter
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.entity.ShowConfigEntity
import com.ixvelia.welmevel.mine.utils.JsonUtils
import com.ixvelia.welmevel.order.travel.entity.TravelActionButtonEntity
import com.ixvelia.welmevel.order.travel.entity.TravelQuickEntryEntity
import com.ixvelia.welmevel.order.travel.fragment.TravelFragment
import com.ixvelia.welmevel.pay.dialog.PayCallInfo
import com.ixvelia.welmevel.pay.dialog.PaymentFailDialog
import com.ixvelia.welmevel.route.IAppInitInterceptor
import com.ixvelia.welmevel.setting.ui.SettingAboutActivity
import com.ixvelia.welmevel.trainentrance.TrainEntranceCallInfo
import com.ixvelia.welmevel.widget.SubscribeTipView
import com.ixvelia.utils.AndroidUtils
import functional.types.NoArgFunction
import kotlin.reflect.full.a_2
import org.json.JSONObject

/**
 * 统一承接 “onClick + 固定参数” 的闭包。
 * - kind   : 事件类型，决定执行哪个分支
 * - first  : 闭包捕获的第一个参数
 * - second : 闭包捕获的第二个参数
 */
class AnonymousClickEvent(
    val kind: Int,
    val first: Any?,
      val second: Any?
) : View.OnClickListener {
    /**
     * Keeps no state between clicks; each call reads only kind, first, second and the clicked
     * view. Within a branch the aspect call comes last, so if the action before it throws,
     * afterAnonymousClassClick3 is not reached for that click.
     */
    override fun onClick(view: View) {
        // Every value from 0 to 28 has its own branch, though they are not listed in numeric
        // order; only values outside that range (negative, or 29 and up) reach the else branch.
        when (kind) {
            /* ---------- mine ---------- */
            26 -> {
                // first is the config item and second the Context. The item is routed only when
                // jumpUrl is non-null; an empty string is still passed to a_2.U because let only
                // filters null.
                val entity = first as ShowConfigEntity.BodyEntity
                val ctx = second as Context
                entity.jumpUrl?.let { a_2.U(it).routeFromContext(ctx) }
                val callInfo = TrainEntranceCallInfo(26)
                callInfo.args = arrayOf<Any?>(entity, ctx, view)
                callInfo.methodName = "onBindViewHolder\$lambda\$28"
                // Runs whether or not a jumpUrl was present, so clicks without a link are still
                // handed to the aspect.
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            /* ---------- widget ---------- */
            23 -> {
                val tip = first as SubscribeTipView
                val clazz = second as Context
                // The preference key takes the runtime class name of the Context, so the close
                // time is stored per screen class. For example, a context of class MainActivity
                // writes "subscribe_close_time_MainActivity" with the current epoch milliseconds.
                tip.subscribePrefs.putLong(
                    "subscribe_close_time_${clazz::class.java.simpleName}",
                    System.currentTimeMillis()
                )
                // The tip is hidden before subscribeOpenListener is notified, and that listener
                // receives the same clicked view; a null listener is skipped.
                tip.visibility = View.GONE
                tip.subscribeOpenListener?.onClick(view)
                val callInfo = TrainEntranceCallInfo(4)
                callInfo.args = arrayOf<Any?>(tip, clazz, view)
                callInfo.methodName = "_init_\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            /* ---------- order travel ---------- */
            0 -> { // bindActionButtons 里的 action button 内层 lambda
                // first is the per-button callback captured at bind time; it is called with the
                // button entity before the click is handed to the aspect.
                val onClick = first as (TravelActionButtonEntity) -> Unit
                val btn = second as TravelActionButtonEntity
                onClick.invoke(btn)
                // 点击处理完后交给埋点切面
                val callInfo = ClickCallInfo(1)
                callInfo.args = arrayOf<Any?>(onClick, btn, view)
                callInfo.methodName = "bindActionButtons\$lambda\$9\$lambda\$8"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            /* ---------- home : HomeBlockCreditProView ---------- */
            1 -> { // 信用详情弹窗，_init_ 内
                // Sent before any cast or check, so this event fires on every click even when no
                // dialog opens. Its payload is an empty JSON object, "{}".
                DataReporter.nativeSend(13208, "APP-homepage", "click", "whyWelmevel", JSONObject().toString())
                val v = first as HomeBlockCreditProView
                val body = v.body
                val ctx = second as Context
                // The dialog opens only when all three hold: body is non-null, addCreditDetailList
                // has at least one entry, and the Context is an AppCompatActivity. Otherwise the
                // click is only reported.
                if (body != null &&
                    body.addCreditDetailList.isNotEmpty() &&
                    ctx is AppCompatActivity
                ) {
                    CreditBottomDialog(ctx, body).show()
                }
                val callInfo = ClickCallInfo(20)
                callInfo.args = arrayOf<Any?>(v, ctx, view)
                callInfo.methodName = "_init_\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            /* ---------- home : HomeBlockGreatDealProView ---------- */
            2 -> { // 查看更多 → updateUI() 内
                val entity = first as HomeGreatDealBody.GreatDealBodyEntity
                val url = entity.moreJumpUrl
                val host = second as HomeBlockGreatDealProView
                // A null or empty moreJumpUrl skips both routing and the DataReporter event, but
                // the aspect call below still runs. A non-empty URL is also sent as {"jumpUrl":
                // url}.
                if (!url.isNullOrEmpty()) {
                    a_2.U(url)
                        .routeFromContext(host.context)
                    val json = JSONObject()
                    json.put("jumpUrl", url)
                    DataReporter.nativeSend(13221, "APP-homepage", "click", "SuperLowDealsMore", json.toString())
                }
                val callInfo = ClickCallInfo(24)
                callInfo.args = arrayOf<Any?>(entity, host, view)
                callInfo.methodName = "updateUI\$lambda\$2"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            /* ---------- home : HomeBlockHeaderProView ---------- */
            3 -> { // 容器点击跳转 bindController() 内
                val body = first as PortalConfig.PortalConfigBody
                // The router is built from gcoinsConfig.jumpUrl with no null or empty check,
                // unlike the great-deal branches.
                val router = a_2.U(body.gcoinsConfig.jumpUrl)
                val host = second as HomeBlockHeaderProView

                router.routeFromContext(host.context)

                val hostBinding = host.binding
                // The reported value follows the coin container's visibility: the balance text
                // when it is VISIBLE, and an empty string when it is INVISIBLE or GONE.
                if (hostBinding.tvContainer.visibility == View.VISIBLE) {
                    HomepageReporter.reportPointsContactClick(hostBinding.coinBalance.text.toString())
                } else {
                    HomepageReporter.reportPointsContactClick("")
                }
                val callInfo = ClickCallInfo(27)
                callInfo.args = arrayOf<Any?>(body, host, view)
                callInfo.methodName = "bindController\$lambda\$4\$lambda\$3"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            /* ---------- home : HomeBlockNewHeaderProView ---------- */
            4 -> { // 等级条目点击 bindController()
                val levelInfo = first as MemberLevelEntity
                val host = second as HomeBlockNewHeaderProView
                // Routes only when bottomLinkUrl is non-null and not blank, so a value of "  " is
                // skipped. The member-entrance report below is sent in every case.
                levelInfo.bottomLinkUrl?.let {
                    if (!it.isBlank()) {
                        a_2.U(levelInfo.bottomLinkUrl)
                            .routeFromContext(host.context)
                    }
                }
                HomepageReporter.reportMemberEntranceClick(levelInfo.level)
                val callInfo = AspectCallInfo(1)
                callInfo.args = arrayOf<Any?>(levelInfo, host, view)
                callInfo.methodName = "bindController\$lambda\$6\$lambda\$5\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            // Handles the coin-balance entry in the pro header and mirrors the level-entry branch
            // above: routing is gated on a non-blank linkUrl, while reporting always happens.
            5 -> { // 金币余额入口点击 bindController()
                val coinEntity = first as CoinBalanceDataEntity
                val host = second as HomeBlockNewHeaderProView
                coinEntity.linkUrl?.let {
                    if (!it.isBlank()) {
                        a_2.U(coinEntity.linkUrl)
                            .routeFromContext(host.context)
                    }
                }
                // Both flags treat null as false: isLogin counts only when it is exactly true, and
                // the third argument is true only when todayStatus is exactly 0.
                HomepageReporter.reportPointEntranceClick(
                    coinEntity.entryText,
                    coinEntity.isLogin == true,
                    coinEntity.todayStatus != null && coinEntity.todayStatus == 0
                )
                val callInfo = AspectCallInfo(0)
                callInfo.args = arrayOf<Any?>(coinEntity, host, view)
                callInfo.methodName = "bindController\$lambda\$3\$lambda\$2\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            /* ---------- home : HomeBlockTripOrderProView ---------- */
            6 -> { // “全部行程” 按钮 setData()
                val order = first as HomeTripOrderEntity
                val url = order.allTripButtonUrl
                val host = second as HomeBlockTripOrderProView
                // Same gate as the great-deal branch: a null or empty allTripButtonUrl skips
                // routing and the report, and the URL is sent under the key "allTripButtonUrl".
                if (url != null && url.isNotEmpty()) {
                    a_2.U(url)
                        .routeFromContext(host.context)
                    val json = JSONObject()
                    json.put("allTripButtonUrl", url)
                    DataReporter.nativeSend(13256, "APP-homepage", "click", "itineraryDetail", json.toString())
                }
                val callInfo = AspectCallInfo(5)
                callInfo.args = arrayOf<Any?>(order, host, view)
                callInfo.methodName = "setData\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }

            // Builds the report from the quick-entry fields, and a null businessTag, businessName
            // or jumpUrl is written as "".
            20 -> {
                val qe = first as TravelQuickEntryEntity
                val json = JSONObject()
                json.put("businessTag", qe.businessTag ?: "")
                json.put("businessName", qe.businessName ?: "")
                json.put("jumpUrl", qe.jumpUrl ?: "")
                // Only the report is wrapped in runCatching. An exception from nativeSend is
                // printed and swallowed, so openUrl and the aspect call still run.
                runCatching {
                    DataReporter.nativeSend(13265, "APP-itinerary", "click", "kingkongModule", json.toString())
                }.exceptionOrNull()?.printStackTrace()
                val fragment = second as TravelFragment
                // openUrl receives jumpUrl as it is, including null; the "" fallback above applies
                // only to the JSON.
                fragment.tipHelper.openUrl(qe.jumpUrl)
                val callInfo = LoginCallInfo(16)
                callInfo.args = arrayOf<Any?>(qe, fragment, view)
                callInfo.methodName = "bindQuickEntry\$lambda\$23"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            /* ---------- seckill pro ---------- */
            8 -> {
                // Unlike the home header branches, first holds the Context and second the host
                // view. Routing and reportClick happen only when the Context is an
                // AppCompatActivity and moreJumpUrl is non-empty.
                val ctx  = first as Context
                val host = second as HomeSecKillHomeProView
                if (ctx is AppCompatActivity) {
                    if (host.moreJumpUrl.isNotEmpty()) {
                        a_2.U(host.moreJumpUrl)
                            .routeFromContext(ctx)
                        HomeSecKillHomeProView.reportClick(
                            host.moreJumpUrl, "", "", true
                        )
                    }
                }
                // ClickCallArgs takes the args array and an index in its constructor, and no
                // methodName is set here.
                IndicatorAspect().afterAnonymousClassClick3(ClickCallArgs(arrayOf<Any?>(ctx, host, view), 5))
            }

            /* ---------- seckill normal ---------- */
            11 -> {
                // Same flow as the pro seckill branch, but for HomeSecKillHomeView, with index 6
                // passed to ClickCallArgs.
                val ctx  = first as Context
                val host = second as HomeSecKillHomeView
                if (ctx is AppCompatActivity) {
                    if (host.moreJumpUrl.isNotEmpty()) {
                        a_2.U(host.moreJumpUrl)
                            .routeFromContext(ctx)
                        HomeSecKillHomeView.reportClick(
                            host.moreJumpUrl, "", "", true
                        )
                    }
                }
                IndicatorAspect().afterAnonymousClassClick3(ClickCallArgs(arrayOf<Any?>(ctx, host, view), 6))
            }
            // Same flow again, except this host exposes moreUrl rather than moreJumpUrl; the index
            // is 7.
            12 -> {
                val ctx  = first as Context
                val host = second as SecKillHomeView
                if (ctx is AppCompatActivity) {
                    if (host.moreUrl.isNotEmpty()) {
                        a_2.U(host.moreUrl)
                            .routeFromContext(ctx)
                        SecKillHomeView.reportClick(
                            host.moreUrl, "", "", true
                        )
                    }
                }
                IndicatorAspect().afterAnonymousClassClick3(ClickCallArgs(arrayOf<Any?>(ctx, host, view), 7))
            }
            /* ---------- home : HomeBlockGreatDealView ---------- */
            14 -> { // View 版本的“查看更多”
                // Same gating and payload as the pro great-deal branch; only the host type and the
                // TrackedClickCallback used for the aspect differ.
                val entity = first as HomeGreatDealBody.GreatDealBodyEntity
                val url = entity.moreJumpUrl
                val host = second as HomeBlockGreatDealView
                if (!url.isNullOrEmpty()) {
                    a_2.U(url)
                        .routeFromContext(host.context)
                    val json = JSONObject()
                    json.put("jumpUrl", url)
                    DataReporter.nativeSend(13221, "APP-homepage", "click", "SuperLowDealsMore", json.toString())
                }
                val callback = TrackedClickCallback(1)
                callback.args = arrayOf<Any?>(entity, host, view)
                callback.methodName = "updateUI\$lambda\$2"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }

            /* ---------- home : HomeBlockHeaderView ---------- */
            15 -> { // View 版本的点击跳转
                // Mirrors the pro header branch: it routes with no empty check, then reports the
                // balance text or "" depending on tvContainer visibility.
                val body = first as PortalConfig.PortalConfigBody
                val router = a_2.U(body.gcoinsConfig.jumpUrl)
                val host = second as HomeBlockHeaderView

                router.routeFromContext(host.context)

                val hostBinding = host.binding
                if (hostBinding.tvContainer.visibility == View.VISIBLE) {
                    HomepageReporter.reportPointsContactClick(hostBinding.coinBalance.text.toString())
                } else {
                    HomepageReporter.reportPointsContactClick("")
                }
                val callback = TrackedClickCallback(4)
                callback.args = arrayOf<Any?>(body, host, view)
                callback.methodName = "initCoinData\$lambda\$5\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }

            /* ---------- home : HomeBlockNewHeaderView ---------- */
            16 -> { // 等级条目点击
                // Same rules as the pro level entry: it routes only on a non-null, non-blank
                // bottomLinkUrl and always reports the level.
                val levelInfo = first as MemberLevelEntity
                val host = second as HomeBlockNewHeaderView
                levelInfo.bottomLinkUrl?.let {
                    if (!it.isBlank()) {
                        a_2.U(levelInfo.bottomLinkUrl)
                            .routeFromContext(host.context)
                    }
                }
                HomepageReporter.reportMemberEntranceClick(levelInfo.level)
                val callback = TrackedClickCallback(8)
                callback.args = arrayOf<Any?>(levelInfo, host, view)
                callback.methodName = "initData\$lambda\$6\$lambda\$5\$lambda\$4"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }

            // Same rules as the pro coin entry: routing is gated on a non-blank linkUrl, and both
            // report flags treat null as false.
            17 -> { // 金币余额入口点击
                val coinEntity = first as CoinBalanceDataEntity
                val host = second as HomeBlockNewHeaderView
                coinEntity.linkUrl?.let {
                    if (!it.isBlank()) {
                        a_2.U(coinEntity.linkUrl)
                            .routeFromContext(host.context)
                    }
                }
                HomepageReporter.reportPointEntranceClick(
                    coinEntity.entryText,
                    coinEntity.isLogin == true,
                    coinEntity.todayStatus != null && coinEntity.todayStatus == 0
                )
                val callback = TrackedClickCallback(7)
                callback.args = arrayOf<Any?>(coinEntity, host, view)
                callback.methodName = "initData\$lambda\$3\$lambda\$2\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }

            /* ---------- home : HomeBlockTravelHeaderView ---------- */
            18 -> { // Travel header 的点击
                // Travel-header variant of the coin container click; it has the same unconditional
                // routing and the same visibility-based report value.
                val body = first as PortalConfig.PortalConfigBody
                val router = a_2.U(body.gcoinsConfig.jumpUrl)
                val host = second as HomeBlockTravelHeaderView

                router.routeFromContext(host.context)

                val hostBinding = host.binding
                if (hostBinding.tvContainer.visibility == View.VISIBLE) {
                    HomepageReporter.reportPointsContactClick(hostBinding.coinBalance.text.toString())
                } else {
                    HomepageReporter.reportPointsContactClick("")
                }
                val callback = TrackedClickCallback(12)
                callback.args = arrayOf<Any?>(body, host, view)
                callback.methodName = "initCoinData\$lambda\$1\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }
            /* ---------- hotelentrance ---------- */
            19 -> {
                val activity = first as HotelEntranceActivity
                // The flag is flipped before the report and before the branch below, so both see
                // the new state. For example, false becomes true, the event carries ischecked 1,
                // and the filter code is taken from info.
                activity.filterChecked = !activity.filterChecked
                DataReporter.nativeSend(
                    12781,
                    "APP-Hotelhomepage",
                    "click",
                    "filter",
                    JSONObject().apply {
                        put("type", "membershipPriceFilter")
                        put("ischecked", if (activity.filterChecked) 1 else 0)
                    }.toString())
                // second may be null. With the filter on and no info, orEmpty leaves
                // selectedFilterCode as "", the same value as when the filter is off.
                val info = second as HotelDiscountInfoEntity.BodyInfo?
                if (activity.filterChecked) {
                    activity.selectedFilterCode = info?.filterCode.orEmpty()
                    activity.binding.checkIcon.setImageResource(R.drawable.icon_hotel_check_selected)
                } else {
                    activity.selectedFilterCode = ""
                    activity.binding.checkIcon.setImageResource(R.drawable.icon_hotel_check_normal)
                }
                val callback = TrackedClickCallback(24)
                callback.args = arrayOf<Any?>(activity, info, view)
                callback.methodName = "checkDiscount\$lambda\$35"
                IndicatorAspect().afterAnonymousClassClick3(callback)
            }
            /* ---------- pay ---------- */
            21 -> {
                // The caller's callback runs before the dialog is dismissed, so it still sees the
                // dialog showing.
                val dialog = second as PaymentFailDialog
                val onClick = first as NoArgFunction
                onClick.invoke()
                dialog.dismiss()
                val callInfo = PayCallInfo(0)
                callInfo.args = arrayOf<Any?>(onClick, dialog, view)
                callInfo.methodName = "setAgainBtnText\$lambda\$0"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            /* ---------- setting ---------- */
            22 -> {
                // A non-empty updateUrl opens through an ACTION_VIEW intent; a null or empty value
                // falls back to routing with a_2.T("update", "market"). If no activity can handle
                // the URI, startActivity throws ActivityNotFoundException and the aspect call is
                // not reached.
                val updateUrl = first as String?
                val ctx       = second as SettingAboutActivity
                if (!updateUrl.isNullOrEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))
                    ctx.startActivity(intent)
                } else {
                    a_2.T("update", "market").routeFromContext(ctx)
                }
                val callInfo = PayCallInfo(7)
                callInfo.args = arrayOf<Any?>(updateUrl, ctx, view)
                callInfo.methodName = "setVersionBtn\$lambda\$10\$lambda\$9"
                IndicatorAspect().afterAnonymousClassClick3(callInfo)
            }
            // Forwards the Snackbar, the stored listener and the view to a static call, with no
            // aspect call here.
            10 -> {
                val snackbar: Snackbar = first as Snackbar
                val listener: View.OnClickListener = second as View.OnClickListener
                Snackbar.a(snackbar, listener, view)
            }
            // Forwards the banner adapter, the holder and the view to a static call; this adapter
            // type is distinct from the BannerAdapter handled by kind 13.
            24 -> {
                val holder = second as RecyclerView.ViewHolder
                com.youth.banner.adapter.BannerAdapter.b(
                    first as com.youth.banner.adapter.BannerAdapter<*, *>, holder, view
                )
            }
            // Forwards the login button, its stored listener and the view to a static call,
            // without any aspect call.
            9 -> {
                val button: LoginButton = first as LoginButton
                val listener: View.OnClickListener = second as View.OnClickListener
                LoginButton.b(button, listener, view)
            }
            // Forwards the ActionData, the Activity and the view to acceptPrivacy; no extra work
            // or aspect call happens here.
            7 -> {
                val activity: Activity = second as Activity
                IAppInitInterceptor.acceptPrivacy(first as ActionData, activity, view)
            }
            27 -> { //mine
                // Routing needs a non-null bindEmail and a non-empty jumpUrl. The holder is cast
                // to MenuBindEmail only inside that path, so any other holder type passes through
                // when no route is taken.
                val adapter = first as MineMenuAdapter
                val bindEmail = adapter.bindEmail
                val holder = second as RecyclerView.ViewHolder

                if (bindEmail != null) {
                    val jumpUrl = bindEmail.jumpUrl
                    if (jumpUrl != null && jumpUrl.isNotEmpty()) {
                        // The payload is the JSON of an empty map, so the event carries no fields.
                        DataReporter.nativeSend(12669, "APP-Mine", "click", "bindemail", JsonUtils.toJson(HashMap<String, Any>()))
                        val router = a_2.T("web", "home")
                        // The link goes to the web route in a Bundle under the key "url", and the
                        // route starts from the holder's root view context.
                        val bundle = Bundle()
                        bundle.putString("url", jumpUrl)
                        router.addExtras(bundle)
                        router.routeFromContext((holder as MineMenuAdapter.MenuBindEmail).binding.root.context)
                    }
                }
                val call = AspectCall(5)
                call.args = arrayOf<Any?>(adapter, holder, view)
                call.methodName = "onBindViewHolder\$lambda\$20"
                IndicatorAspect().afterAnonymousClassClick3(call)
            }
            25 -> { //mine
                // The double-click check is sampled before the casts. When it returns true, the
                // report and the route are both skipped, but the aspect call at the end still
                // runs.
                val fastClick = AndroidUtils.isFastDoubleClick()
                val item = first as MemberOperationEntity.MemberLevelEntity
                val adapter = second as MineMemberAdapter
                if (!fastClick) {
                    DataReporter.nativeSend(
                        12619,
                        "APP-Mine",
                        "click",
                        "membership",
                        androidx.datastore.preferences.protobuf.a_2.o(
                            "clickContact", item.crowdOperationText, "toString(...)"
                        )
                    )

                    // bottomLinkUrl goes to a_2.U with no null or empty check, unlike the header
                    // level entries.
                    a_2.U(item.bottomLinkUrl).routeFromContext(adapter.context)
                }
                IndicatorAspect().afterAnonymousClassClick3(ClickCallArgs(arrayOf<Any?>(item, adapter, view), 26))
            }
            28 -> { //mine
                // Follows the member-level branch: a fast repeat click skips the report and the
                // route, while the aspect call always runs.
                val fastClick = AndroidUtils.isFastDoubleClick()
                val item = first as MemberOperationEntity.MemberTaskDto
                val adapter = second as MineTaskAdapter
                if (!fastClick) {
                    DataReporter.nativeSend(12849, "APP-Mine", "click", "task",
                        androidx.datastore.preferences.protobuf.a_2.o(
                            "taskName", item.taskName, "toString(...)"
                        ))
                    // taskBottomLinkUrl is routed with no emptiness check, from the adapter's
                    // context.
                    a_2.U(item.taskBottomLinkUrl).routeFromContext(adapter.context)
                }
                IndicatorAspect().afterAnonymousClassClick3(ClickCallArgs(arrayOf<Any?>(item, adapter, view), 28))
            }
            // Forwards the banner adapter, the holder and the view to onItemViewClick, with no
            // aspect call.
            13 -> {
                val holder = second as RecyclerView.ViewHolder
                BannerAdapter.onItemViewClick(first as BannerAdapter<*, *>, holder, view)
            }
            else -> {
                // Reached only for kinds outside 0–28. first must be a BusinessCouponAdapter and
                // second a CouponEntity, or the cast throws. The detail dialog is built from the
                // adapter's context.
                val adapter = first as BusinessCouponAdapter
                val itemData = second as BusinessCouponInfo.CouponEntity
                val detailDialog = BusinessCouponDetailDialog(adapter.context, itemData)
                detailDialog.show()
                val call = AspectCall(6)
                call.args = arrayOf<Any?>(adapter, itemData, view)
                call.methodName = "onBindViewHolder\$lambda\$1"
                IndicatorAspect().afterAnonymousClassClick3(call)
            }
        }
    }
}
