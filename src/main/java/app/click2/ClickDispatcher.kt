/*
 * Routes clicks from several screens through one View.OnClickListener: the kind code picks a
 * branch, and each branch casts target, owner and payload to the types it expects. The branches
 * cover privacy-dialog buttons, hotel star-tier toggles, a profile link that carries the login
 * state, a region field in an identity dialog, member and task buttons, coupon and discount claim
 * buttons, and order-list buttons. The member, task and order branches send a DataReporter event
 * before they route to a URL. The profile link reports after it routes. The coupon and discount
 * branches look up a LoginService through ServiceLoader and show a loading animation only when it
 * reports a logged-in user.
 */
package app.click2

import android.view.View
import app.click.DispatchClickListener
import app.click.ViewClickRouter
import app.events2.ViewUtils2
import service.LoginService
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapter
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter
import com.ixvelia.welmevel.discount.entity.CouponListEntity
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarCommonBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarFiveBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarFourBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarLuxuryBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarThreeBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarTopLuxuryBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarTwoBinding
import com.ixvelia.welmevel.hotelentrance.dialog.ActionRunnable
import com.ixvelia.welmevel.hotelentrance.dialog.HotelStarDialog
import com.ixvelia.welmevel.login.route.LoginInterfaceImpl
import com.ixvelia.welmevel.mine.MineFragment
import com.ixvelia.welmevel.mine.adapter.MineMemberAdapter
import com.ixvelia.welmevel.mine.adapter.MineTaskAdapter
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.order.adapter.OrderListAdapter
import com.ixvelia.welmevel.order.entity.ButtonListInfo
import com.ixvelia.welmevel.order.entity.CrossStrategyInfo
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.welmevel.pay.dialog.IdentityVerifyDialog
import com.ixvelia.welmevel.widget.FleTextView
import com.ixvelia.utils.AndroidUtils
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.libpag.PAGFile

/**
 * Holds no state beyond the four constructor values. onClick reads kind on each click and casts
 * the other three values then, so a dispatcher built with the wrong types fails with
 * ClassCastException only when it is clicked, not when it is created.
 */
class ClickDispatcher(
    val target: Any?,
    val kind: Int,      // 0=Negative, 1=Positive, 2-8=Star, 9=UserView, 10=RegionField, 11=MemberOp, 12=TaskOp, 13=CouponDialog, 14=DiscountDialog, 15=CrossStrategy, else=ButtonList
    val owner: Any?,
    val payload: Any?
) : android.view.View.OnClickListener {

    // 对话框确认按钮
    constructor(target: FleTextView, payload: DispatchClickListener, owner: PrivacyDialog) : this(target, 1, owner, payload)

    /**
     * The clicked view is passed on to the wrapped listeners in kinds 0 and 1 and to the region
     * handler in kind 10. The other branches act only on the stored values.
     */
    override fun onClick(view: android.view.View) {
        when (kind) {
            // Dismisses the dialog before calling the listener, so the listener runs after the
            // dialog is gone.
            0 -> {
                val textView = target as FleTextView
                val listener = payload as ViewClickRouter
                val dialog = owner as PrivacyDialog
                ViewUtils2.playClickAnimation(textView, 0.1f)
                dialog.dialog.dismiss()
                listener.onClick(view)
            }
            // This is the reverse of kind 0: the listener runs while the dialog is still showing,
            // and the dialog is dismissed afterwards.
            1 -> {
                val textView = target as FleTextView
                val listener = payload as DispatchClickListener
                val dialog = owner as PrivacyDialog
                ViewUtils2.playClickAnimation(textView, 0.1f)
                listener.onClick(view)
                dialog.dialog.dismiss()
            }
            // Kinds 2 through 8 follow one pattern and differ only in binding type and icon view:
            // flip the icon's selected flag, then pass the new value and the position, which may
            // be null, to the dialog. Because the flip comes first, the dialog gets the state
            // after the click, so an unselected icon reports true.
            2 -> {
                val binding = target as LayoutStarCommonBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.ivCommonSelect.isSelected = !binding.ivCommonSelect.isSelected
                dialog.updateStarSelection(
                    binding.ivCommonSelect.isSelected,
                    position
                )
            }
            3 -> {
                val binding = target as LayoutStarTwoBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.selectIcon.isSelected = !binding.selectIcon.isSelected
                dialog.updateStarSelection(
                    binding.selectIcon.isSelected,
                    position
                )
            }
            4 -> {
                val binding = target as LayoutStarThreeBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.ivThreeStarSelect.isSelected =
                    !binding.ivThreeStarSelect.isSelected
                dialog.updateStarSelection(
                    binding.ivThreeStarSelect.isSelected,
                    position
                )
            }
            5 -> {
                val binding = target as LayoutStarFourBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.ivFourStarSelect.isSelected =
                    !binding.ivFourStarSelect.isSelected
                dialog.updateStarSelection(
                    binding.ivFourStarSelect.isSelected,
                    position
                )
            }
            6 -> {
                val binding = target as LayoutStarFiveBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.ivFiveStarSelect.isSelected = !binding.ivFiveStarSelect.isSelected
                dialog.updateStarSelection(
                    binding.ivFiveStarSelect.isSelected,
                    position
                )
            }
            7 -> {
                val binding = target as LayoutStarLuxuryBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.ivLuxurySelect.isSelected = !binding.ivLuxurySelect.isSelected
                dialog.updateStarSelection(
                    binding.ivLuxurySelect.isSelected,
                    position
                )
            }
            8 -> {
                val binding = target as LayoutStarTopLuxuryBinding
                val dialog = owner as HotelStarDialog
                val position = payload as Int?
                binding.selectIcon.isSelected = !binding.selectIcon.isSelected
                dialog.updateStarSelection(
                    binding.selectIcon.isSelected,
                    position
                )
            }
            9 -> {
                val fragment = owner as MineFragment
                val liveUrl = target as String
                val linkText = payload as String?
                val isLoginTag = if (fragment.isLoggedIn()) "1" else "0"
                // Appends the flag with & when the URL already has a query and with ? otherwise.
                // For example, live?id=3 for a logged-in user becomes live?id=3&isLogin=1, and
                // live for a guest becomes live?isLogin=0.
                val jumpUrl = liveUrl + if (liveUrl.contains("?")) {
                    "&isLogin=$isLoginTag"
                } else {
                    "?isLogin=$isLoginTag"
                }
                kotlin.reflect.full.a_2.U(jumpUrl)
                    .routeFromContext(fragment.requireContext())
                // Reported only after routing has started, with the link text, which may be null,
                // and an empty second argument.
                ViewUtils2.reportClick(linkText, "")
            }
            10 -> {
                // The selected province and the region data are Kotlin Ref.ObjectRef holders
                // passed on unchanged, so anything the static handler writes into them is visible
                // to every other holder of the same refs.
                val selectedProvinceItem = target as Ref.ObjectRef<*>
                val dialog = owner as IdentityVerifyDialog
                val regionData = payload as Ref.ObjectRef<*>
                IdentityVerifyDialog.onRegionFieldClick(
                    selectedProvinceItem,
                    dialog,
                    regionData,
                    view
                )
            }
            11 -> {
                val item = target as MemberOperationEntity.MemberLevelEntity
                val btnItem = owner as MemberOperationEntity.Button
                val adapter = payload as MineMemberAdapter
                // A fast repeat click returns before both the report and the route, so neither
                // happens twice.
                if (AndroidUtils.isFastDoubleClick()) return

                DataReporter.nativeSend(
                    12848,
                    "APP-Mine",
                    "click",
                    "membership",
                    JSONObject().apply {
                        // The report payload is a JSON string holding the level's crowd text and
                        // the button label.
                        put("clickContact", item.crowdOperationText)
                        put("btn", btnItem.buttonText)
                    }.toString(),
                )
                kotlin.reflect.full.a_2.U(btnItem.buttonLinkUrl)
                    .routeFromContext(adapter.context)
            }
            12 -> {
                val item = target as MemberOperationEntity.MemberTaskDto
                val btnItem = owner as MemberOperationEntity.Button
                val adapter = payload as MineTaskAdapter
                if (AndroidUtils.isFastDoubleClick()) return

                DataReporter.nativeSend(
                    12850,
                    "APP-Mine",
                    "click",
                    "task",
                    JSONObject().apply {
                        put("taskName", item.taskName)
                        put("btn", btnItem.buttonText)
                    }.toString(),
                )

                // Statuses -1 and 1 call the view model's task operation with the task id. Any
                // other status, such as 0, opens the button's link instead. The report above is
                // sent in both cases.
                if ((item.taskStatus != -1) && (item.taskStatus != 1)) {
                    kotlin.reflect.full.a_2.U(btnItem.buttonLinkUrl)
                        .routeFromContext(adapter.context)
                } else {
                    adapter.mineViewModel.taskOperation(item.taskId)
                }
            }
            13 -> {
                val holder = target as CouponDialogAdapter.ViewHolder
                val adapter = owner as CouponDialogAdapter
                val itemInfo = payload as ExclusiveOfferListEntity.ItemInfo

                // 通过 ServiceLoader 查找登录服务
                val loginService = try {
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                            .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                // A null service, or one whose isLoggedIn is not true, takes the else branch,
                // which only forwards the item and shows no loading state.
                if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == true) {
                    // Swaps the claim label for the loading animation before the claim is
                    // forwarded.
                    holder.binding.tvClaim.visibility = View.GONE
                    holder.binding.ivBtnLoading.visibility = View.VISIBLE
                    holder.binding.ivBtnLoading.apply {
                        // The PAG file is loaded from assets only when the view has no composition
                        // yet, so a recycled holder reuses the one it already has.
                        if (composition == null) {
                            composition = PAGFile.Load(
                                adapter.context.assets,
                                "design_pag_loading_white.pag"
                            )
                            repeatCount = 0
                        }
                        play()
                    }

                    // Fires the claim label's own click listener, if it has one, and then hands
                    // the item to the dialog helper.
                    holder.binding.tvClaim.performClick()
                    adapter.dialogHelper?.onItemClick(itemInfo)

                    // 防止快速连续点击
                    holder.binding.llClaim.setOnClickListener(null)
                    // Runs ActionRunnable with this holder and code 19 after 500 ms. The listener
                    // cleared just above stays cleared at least until then.
                    holder.binding.llClaim.postDelayed(ActionRunnable(holder, 19), 500L)
                } else {
                    adapter.dialogHelper?.onItemClick(itemInfo)
                }
            }
            // Follows the same flow as kind 13 but for the discount adapter: the item goes to
            // popupDialog rather than dialogHelper, and the delayed runnable gets code 20.
            14 -> {
                val holder = target as DiscountDialogAdapter.ViewHolder
                val adapter = owner as DiscountDialogAdapter
                val itemInfo = payload as CouponListEntity.ItemInfo

                // 通过 ServiceLoader 查找登录服务
                val loginService = try {
                    ServiceLoader.load(LoginService::class.java).firstOrNull()
                        ?: ServiceLoader.load(LoginService::class.java, LoginService::class.java.classLoader)
                            .firstOrNull()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                if ((loginService as LoginInterfaceImpl?)?.isLoggedIn() == true) {
                    holder.binding.tvClaim.visibility = View.GONE
                    holder.binding.ivBtnLoading.visibility = View.VISIBLE
                    holder.binding.ivBtnLoading.apply {
                        if (composition == null) {
                            composition = PAGFile.Load(
                                adapter.context.assets,
                                "design_pag_loading_white.pag"
                            )
                            repeatCount = 0
                        }
                        play()
                    }

                    holder.binding.tvClaim.performClick()
                    adapter.popupDialog?.onItemClick(itemInfo)

                    // 防止快速连续点击
                    holder.binding.llClaim.setOnClickListener(null)
                    holder.binding.llClaim.postDelayed(ActionRunnable(holder, 20), 500L)
                } else {
                    adapter.popupDialog?.onItemClick(itemInfo)
                }
            }
            // Kind 15 and the default branch send the same order-list event with tag, serial id
            // and booking flag. They differ in the clickcontent value, which is a fixed string
            // here and the button type in the default branch, and in the URL they route to.
            15 -> {
                val item = target as OrderListEntity
                val info = owner as CrossStrategyInfo
                val adapter = payload as OrderListAdapter

                DataReporter.nativeSend(
                    10201,
                    "APP-orderlist",
                    "click",
                    "orderlist",
                    JSONObject().apply {
                        put("bg", item.projectTag)
                        put("orderid", item.orderSerialId)
                        put("ordersatus", item.bookingsFlag)
                        put("clickcontent", "101")
                    }.toString(),
                )

                // Routes to the strategy's linkUrl from the adapter's context, not from the
                // clicked view's context.
                kotlin.reflect.full.a_2.U(info.linkUrl)
                    .routeFromContext(adapter.context)
            }
            else -> {
                // Any kind not matched above, including negative values and values above 15, lands
                // here and must carry an OrderListEntity, a ButtonListInfo and an
                // OrderListAdapter.
                val item = target as OrderListEntity
                val info = owner as ButtonListInfo
                val adapter = payload as OrderListAdapter

                DataReporter.nativeSend(
                    10201,
                    "APP-orderlist",
                    "click",
                    "orderlist",
                    JSONObject().apply {
                        put("bg", item.projectTag)
                        put("orderid", item.orderSerialId)
                        put("ordersatus", item.bookingsFlag)
                        // buttonType is turned into a string with toString, so the JSON always
                        // carries it as a string whatever its type.
                        put("clickcontent", info.buttonType.toString())
                    }.toString(),
                )

                kotlin.reflect.full.a_2.U(info.jumpUrl)
                    .routeFromContext(adapter.context)
            }
        }
    }

}
