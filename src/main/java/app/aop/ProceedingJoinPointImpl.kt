/*
 * Runs the click logic that `kind` selects, after a caller fills `target`, `args` and `name` and
 * calls `proceed()`, which hands `args` to `proceed(arguments)`. That method casts `target` to the
 * handler type for its kind, takes the clicked view from `arguments[0]`, and either runs the click
 * logic inline against the target's adapter, dialog or activity, or forwards the view to the
 * target's own `onClick`. The object is also its own `Signature`, so `getName` reports the stored
 * name. Every branch except kind 6 returns null.
 */
package app.aop

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import indicator.ClickListener
import indicator.ViewTracker
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.debugplugin.R
import com.ixvelia.debugplugin.ui.pluginui.PluginSelectActivity
import com.ixvelia.debugplugin.ui.pluginui.RemoveValueClickListener
import com.ixvelia.debugplugin.ui.pluginui.CancelClickListener
import com.ixvelia.debugplugin.ui.pluginui.adapter.QuickAdapterClickListener
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.flightentrance.dialog.AirPassengerDialog
import com.ixvelia.welmevel.flightentrance.dialog.AirSeatDialog
import com.ixvelia.welmevel.home.activity.HomePageActivity
import com.ixvelia.welmevel.hotelentrance.HotelEntranceActivity
import com.ixvelia.welmevel.hotelentrance.dialog.HotelAgeSelectDialog
import com.ixvelia.welmevel.hotelentrance.dialog.HotelGuestsDialog
import com.ixvelia.welmevel.login.ui.LoginHomeCallback
import com.ixvelia.welmevel.login.ui.LoginHomeClickListener
import com.ixvelia.welmevel.pay.activity.PaymentActivity
import com.ixvelia.welmevel.pay.dialog.ChangeBankCardDialog
import com.ixvelia.welmevel.pay.dialog.IdentityVerifyDialog
import com.ixvelia.welmevel.share.dialog.UniversalSharingDialog
import com.ixvelia.welmevel.widget.ClickTrackingListener
import com.ixvelia.welmevel.widget.CustomRatingBar
import com.ixvelia.regionpicker.RegionPicker
import com.ixvelia.utils.ClickUtils
import shield.CrashShield
import aop.Invocable
import aop.ProceedingJoinPoint
import aop.Signature
import kotlin.text.r_2
import resource.ResourceUtils
import app.click2.LinkClickableSpan
import java.math.BigDecimal

// kind selects which woven click handler this join point runs
class ProceedingJoinPointImpl(@JvmField val kind: Int) : ProceedingJoinPoint, Invocable {
    /**
     * Click arguments. Every kind except 6 reads the view from index 0, so this must hold a
     * non-empty array before `proceed()`, or the `!!` in the branch throws.
     */
    @JvmField
    var args: Array<Any?>? = null
    /**
     * The object whose handler runs. Each kind casts it to a fixed type, so a target that does not
     * match its kind fails with `ClassCastException`.
     */
    @JvmField
    var target: Any? = null
    /**
     * Read only through `getName`, which the signature view of this object shares.
     */
    @JvmField
    var name: String? = null

    /**
     * Kind 6 returns the result of handleUri on the target, which is not woven in this build.
     * Every other kind passes the stored args to proceed(arguments) and always returns null.
     */
    override fun proceed(): Any? {
        return when (kind) {
            6 -> (target as HomePageActivity).handleUri()
            else -> {
                // `args` is passed as it is, so a null `args` reaches the `!!` inside the chosen
                // branch and throws there, not here.
                proceed(args)
                null
            }
        }
    }

    /**
     * Returns the join point itself, so the signature's name is the `name` field the caller set.
     */
    override fun getSignature(): Signature {
        return this
    }

    override fun getArgs(): Array<Any?>? {
        return args
    }

    override fun getTarget(): Any? {
        return target
    }

    override fun getName(): String? {
        return name
    }

    /**
     * Kinds 0, 2 and 15 run the same span logic. Kinds 3, 7, 8, 14, 17, 18 and any unlisted kind
     * (negative, or above 18) only forward the view to the target's own `onClick`.
     */
    override fun proceed(arguments: Array<out Any?>?): Any? {
        when (kind) {
            0 -> {
                val obj = target as LinkClickableSpan
                val view = arguments!![0] as View
                // The span's index picks one entry of `link`, so the index must lie within `link`.
                // With `link` null, the callback gets null as its second value. For example, index
                // 1 with `link` [a, b] invokes the callback with (1, b).
                val k = obj.index
                val selSites = obj.link
                val selSite = if (selSites != null) selSites[k] else null
                obj.callback.invoke(k, selSite)
                return null
            }
            1 -> {
                val obj = target as ClickListener
                val view = arguments!![0] as View
                // the handler is wrapped in three crash-shield layers
                if (!CrashShield.isShielded(obj)) {
                    try {
                        if (!CrashShield.isShielded(obj)) {
                            try {
                                if (!CrashShield.isShielded(obj)) {
                                    try {
                                        // The delegate runs first, so tracking is logged only when
                                        // it returns without throwing. A null delegate skips
                                        // straight to tracking.
                                        val onClickListener = obj.delegate
                                        onClickListener?.onClick(view)
                                        val hostReference = obj.viewRef.get() as View?
                                        val hostController1 = obj.ownerRef.get() as View?
                                        if (hostReference != null && hostController1 != null) {
                                            // An event is logged only while both `viewRef` and
                                            // `ownerRef` still yield a view. If either yields
                                            // null, the click still runs but nothing is tracked.
                                            ViewTracker.logEvent(obj.target, hostReference, hostController1)
                                        }
                                    } catch (t1: Throwable) {
                                        // A throwable from the delegate or from tracking is handed
                                        // to `shieldException` here. The outer catches see only
                                        // throwables from the inner `isShielded` checks or from
                                        // `shieldException` itself.
                                        CrashShield.shieldException(obj, t1)
                                    }
                                }
                            } catch (t1: Throwable) {
                                CrashShield.shieldException(obj, t1)
                            }
                        }
                    } catch (t1: Throwable) {
                        CrashShield.shieldException(obj, t1)
                    }
                }
                return null
            }
            2 -> {
                val obj = target as LinkClickableSpan
                val view = arguments!![0] as View
                val k = obj.index
                val selSites = obj.link
                val selSite = if (selSites != null) selSites[k] else null
                obj.callback.invoke(k, selSite)
                return null
            }
            3 -> {
                // The login button's listener of the Facebook SDK (a library dependency here): its
                // own onClick runs the login or logout and logs the button usage.
                (target as View.OnClickListener).onClick(arguments!![0] as View)
                return null
            }
            4 -> {
                val obj = target as QuickAdapterClickListener
                val view = arguments!![0] as View?
                val adapterPosition = obj.holder.adapterPosition
                // A position of -1 ends the click with no effect, before the adapter or its
                // listener is read. The view and the item click listener are then checked in turn,
                // and a null for either also makes the click a no-op.
                if (adapterPosition == -1) {
                    return null
                }
                val obj2 = obj.adapter
                if (view == null) {
                    return null
                }
                val pluginSelectHolder = obj2.onItemClickListener
                if (pluginSelectHolder == null) {
                    return null
                }
                val pluginSelectActivity = pluginSelectHolder.activity
                // On a screen with child plugins, a click opens a new `PluginSelectActivity` for
                // the child at the clicked position, passing that child's class name as
                // `plugin_name`. The position indexes `childPlugins` directly, and a null list or
                // null entry leaves the click without effect.
                if (pluginSelectActivity.hasChildPlugins) {
                    val abstractPlugin = pluginSelectActivity.plugin
                    if (abstractPlugin != null) {
                        val childPlugins = abstractPlugin.childPlugins()
                        if (childPlugins != null) {
                            val pluginSelectHolder2 = childPlugins[adapterPosition]
                            if (pluginSelectHolder2 != null) {
                                val str = pluginSelectHolder2.javaClass.name
                                val intent = Intent(pluginSelectActivity, PluginSelectActivity::class.java)
                                intent.putExtra("plugin_name", str)
                                pluginSelectActivity.startActivity(intent)
                                return null
                            }
                        }
                    }
                } else {
                    val abstractPlugin2 = pluginSelectActivity.plugin
                    // `uiType` 1 makes the screen a picker. It returns `select_index` and
                    // `plugin_name` with result code -1 (`RESULT_OK`) and closes. For example,
                    // clicking row 2 returns `select_index` 2.
                    if (abstractPlugin2 != null && abstractPlugin2.uiType() == 1) {
                        val intent2 = Intent()
                        intent2.putExtra("select_index", adapterPosition)
                        val abstractPlugin3 = pluginSelectActivity.plugin
                        intent2.putExtra("plugin_name", abstractPlugin3?.javaClass?.name)
                        pluginSelectActivity.setResult(-1, intent2)
                        pluginSelectActivity.finish()
                    } else {
                        val abstractPlugin4 = pluginSelectActivity.plugin
                        // `uiType` 3 only calls `valueChangeCallback`, and any other `uiType`
                        // makes the click a no-op.
                        if (abstractPlugin4 != null && abstractPlugin4.uiType() == 3) {
                            val abstractPlugin5 = pluginSelectActivity.plugin
                            abstractPlugin5?.valueChangeCallback()
                        }
                    }
                }
                return null
            }
            5 -> {
                val obj = target as QuickAdapterClickListener
                val view = arguments!![0] as View?
                val adapterPosition = obj.holder.adapterPosition
                // Same position, view and listener guards as kind 4, but the child-click listener
                // is read instead of the item click listener.
                if (adapterPosition == -1) {
                    return null
                }
                val obj2 = obj.adapter
                if (view == null) {
                    return null
                }
                val pluginSelectHolder = obj2.onItemChildClickListener
                if (pluginSelectHolder == null) {
                    return null
                }
                val pluginSelectActivity = pluginSelectHolder.activity
                // The confirmation appears only on screens without child plugins and only for the
                // delete icon, so other child views do nothing. The positive button gets a
                // `RemoveValueClickListener` bound to this activity and row, and the negative one
                // a `CancelClickListener`.
                if (!pluginSelectActivity.hasChildPlugins && view.id == R.id.iv_delete) {
                    AlertDialog.Builder(pluginSelectActivity, R.style.DebugDialogTheme)
                            .setTitle("\u63d0\u793a")
                            .setMessage("\u786e\u5b9a\u5220\u9664\u8be5\u503c\u5417\uff1f")
                            .setPositiveButton("\u786e\u5b9a", RemoveValueClickListener(pluginSelectActivity, adapterPosition))
                            .setNegativeButton("\u53d6\u6d88", CancelClickListener())
                            .show()
                }
                return null
            }
            // Returns `handleUri`'s result. This is the only branch that does not return null, and
            // it ignores `arguments`.
            6 -> return (target as HomePageActivity).handleUri()
            7 -> {
                // The age dialog of this build handles done itself (its onClick).
                (target as HotelAgeSelectDialog).onClick(arguments!![0] as View)
                return null
            }
            8 -> {
                // The guests dialog of this build hands the counts and ages to its listener itself.
                (target as HotelGuestsDialog).onClick(arguments!![0] as View)
                return null
            }
            9 -> {
                val obj = target as PaymentActivity
                (arguments!![0] as View?).let {
                    // The view is passed on as it is, possibly null, to the activity's `onClick`.
                    obj.onClick(it)
                }
                return null
            }
            10 -> {
                val obj = target as ChangeBankCardDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val ivBack = com.ixvelia.welmevel.pay.R.id.iv_back
                // `&&` binds tighter than `||`, so this matches either the back icon or the title.
                // Both step back from page 1 to page 0, and on any other page the click is
                // ignored.
                if (viewId != null && viewId == ivBack || (viewId != null && viewId == com.ixvelia.welmevel.pay.R.id.tv_title)) {
                    if (obj.currentPage == 1) {
                        obj.showPage(0)
                    }
                }
                return null
            }
            11 -> {
                val obj = target as IdentityVerifyDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val btnSubmit = com.ixvelia.welmevel.pay.R.id.btn_submit
                // Submit puts the identity on the card way of the pay body and pays again (the
                // dialog's submit of this build).
                if (viewId != null && viewId == btnSubmit) {
                    obj.submit()
                }
                return null
            }
            12 -> {
                val obj = target as UniversalSharingDialog
                val view = arguments!![0] as View?
                val viewId = view?.id
                val llWechat = com.ixvelia.welmevel.share.R.id.ll_wechat
                // Ids are tested in the order wechat, moments, message, link, more. Wechat and
                // moments only dismiss the dialog. A null or unknown id falls through every test
                // and does nothing.
                if (viewId == null || viewId != llWechat) {
                    val llMoments = com.ixvelia.welmevel.share.R.id.ll_moments
                    if (viewId == null || viewId != llMoments) {
                        val llMessage = com.ixvelia.welmevel.share.R.id.ll_message
                        // `shareEntityJson` is read only once wechat and moments are ruled out. A
                        // null or empty value blocks message, link and more alike and shows the
                        // empty-content string instead.
                        val content = obj.shareEntityJson
                        if (viewId == null || viewId != llMessage) {
                            val llLink = com.ixvelia.welmevel.share.R.id.ll_link
                            if (viewId == null || viewId != llLink) {
                                val llMore = com.ixvelia.welmevel.share.R.id.ll_more
                                if (viewId != null && viewId == llMore) {
                                    // More reports the click before checking content, then shares
                                    // through `shareWithImage(1)`, whereas message uses
                                    // `shareWithImage(0)`. Both also need a non-null share entity.
                                    UniversalSharingDialog.reportShareClick("more")
                                    if (content == null || content.length == 0 || obj.shareEntityOrNull == null) {
                                        r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                    } else {
                                        obj.shareWithImage(1)
                                    }
                                }
                            } else {
                                // Copy link reports first, then needs non-empty content, a share
                                // entity and a non-empty message. Each missing piece shows the
                                // empty-content string and leaves the dialog open.
                                UniversalSharingDialog.reportShareClick("copy link")
                                if (content == null || content.length == 0) {
                                    r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                } else {
                                    val shareEntity = obj.shareEntityOrNull
                                    if (shareEntity == null) {
                                        r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                    } else {
                                        val message = shareEntity.message
                                        if (message == null || message.length == 0) {
                                            r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                        } else {
                                            val context = obj.requireContext()
                                            val builder = StringBuilder()
                                            val titleEntity = obj.shareEntityOrNull
                                                    ?: throw UninitializedPropertyAccessException("lateinit property shareEntity has not been initialized")
                                            // The clipboard text is the title, a newline, then the
                                            // message. For example, title A and message B copy
                                            // "A\nB". A null title throws at the `!!`. The dialog
                                            // is dismissed only after the copy and its notice.
                                            val sb2 = builder.append(titleEntity.title!!).append('\n')
                                            val messageEntity = obj.shareEntityOrNull
                                                    ?: throw UninitializedPropertyAccessException("lateinit property shareEntity has not been initialized")
                                            ClickUtils.copyToClipboard(context, sb2.append(messageEntity.message!!).toString())
                                            r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_copy_link))
                                            obj.dismiss()
                                        }
                                    }
                                }
                            }
                        } else {
                            UniversalSharingDialog.reportShareClick("message")
                            if (content == null || content.length == 0) {
                                r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                            } else {
                                if (obj.shareEntityOrNull == null) {
                                    r_2.R(ResourceUtils.getString(com.ixvelia.welmevel.share.R.string.app_70001_share_dialog_context_empty))
                                } else {
                                    obj.shareWithImage(0)
                                }
                            }
                        }
                    } else {
                        obj.dismiss()
                    }
                } else {
                    obj.dismiss()
                }
                return null
            }
            13 -> {
                val obj = target as ClickTrackingListener
                val view = arguments!![0] as View?
                val ratingBar = obj.ratingBar
                // A non-clickable rating bar ignores the click entirely.
                if (ratingBar.clickable) {
                    // `intValue` becomes the zero-based index of the star holding the last part of
                    // the current rating. For example, `starStep` 2.5 gives 2, while a whole 3.0
                    // gives 3 and then drops to 2. A rating of 0.0 gives -1, so clicking star 0
                    // sets 1.0.
                    var intValue: Int = ratingBar.starStep.toInt()
                    // Subtracting `BigDecimal` values built from the decimal strings tests whether
                    // `starStep` has a fractional part, without float rounding in the difference.
                    if (BigDecimal(ratingBar.starStep.toString()).subtract(BigDecimal(intValue.toString())).toFloat() == 0.0f) {
                        intValue--
                    }
                    // Clicking a star right of that index rates up to and including it; for
                    // example, index 4 sets 5.0. A star left of it does the same downward; for
                    // example, index 0 sets 1.0.
                    if (ratingBar.indexOfChild(view) > intValue) {
                        ratingBar.setStar((ratingBar.indexOfChild(view) + 1).toFloat())
                    } else if (ratingBar.indexOfChild(view) == intValue) {
                        // Re-clicking the boundary star toggles halves only when `stepSize` is not
                        // `Full`. If the star's drawable matches `starHalfDrawable`, it becomes
                        // index + 1; otherwise it becomes index + 0.5. For example, 2.5 on index 2
                        // gives 3.0, and 3.0 with a full third star gives 2.5. With `Full` steps
                        // this click does nothing.
                        if (ratingBar.stepSize != CustomRatingBar.StepSize.Full) {
                            val currentState = obj.imageView.drawable.current.constantState
                            if (currentState.equals(ratingBar.starHalfDrawable.constantState)) {
                                ratingBar.setStar((ratingBar.indexOfChild(view) + 1).toFloat())
                            } else {
                                ratingBar.setStar(ratingBar.indexOfChild(view) + 0.5f)
                            }
                        }
                    } else {
                        ratingBar.setStar(ratingBar.indexOfChild(view) + 1.0f)
                    }
                }
                return null
            }
            14 -> {
                // The suggested-events click listener of the Facebook SDK (a library dependency
                // here): its own onClick runs the existing listener, then logs the event.
                (target as View.OnClickListener).onClick(arguments!![0] as View)
                return null
            }
            15 -> {
                val obj = target as LinkClickableSpan
                val view = arguments!![0] as View
                val k = obj.index
                val selSites = obj.link
                val selSite = if (selSites != null) selSites[k] else null
                obj.callback.invoke(k, selSite)
                return null
            }
            16 -> {
                val clickListener = target as LoginHomeClickListener
                val clickedView = arguments!![0] as View?
                val currentTimeMillis = System.currentTimeMillis()
                // ignore repeated clicks within 600 ms
                if (currentTimeMillis - clickListener.lastClickTime > 600L) {
                    // `lastClickTime` is updated only on accepted clicks, so the 600 ms window
                    // counts from the last accepted click, not the last tap. For example, taps at
                    // 0, 500 and 1000 ms accept the first and the third.
                    clickListener.lastClickTime = currentTimeMillis
                    val activity = clickListener.activity
                    // The `RegionPicker` is created on the first accepted click and kept on the
                    // activity, so later clicks reuse the same picker.
                    if (activity.regionPicker == null) {
                        activity.regionPicker = RegionPicker()
                    }
                    val regionPicker = activity.regionPicker
                    // The picker starts from the activity's `areaCode` and `selectSite`, and its
                    // result goes to a `LoginHomeCallback` built with the activity and 2.
                    regionPicker?.startPickRegion(activity, activity.areaCode, activity.selectSite, false, LoginHomeCallback(activity, 2))
                }
                return null
            }
            17 -> {
                // The passenger dialog of this build sends the counts to its handler itself.
                (target as AirPassengerDialog).onClick(arguments!![0] as View?)
                return null
            }
            18 -> {
                // The seat dialog of this build hands the chosen seat to its callback itself.
                (target as AirSeatDialog).onClick(arguments!![0] as View?)
                return null
            }
            else -> {
                // The share button's listener of the Facebook SDK (a library dependency here): its
                // own onClick runs the external listener, then opens the share dialog.
                (target as View.OnClickListener).onClick(arguments!![0] as View?)
                return null
            }
        }
    }
}
