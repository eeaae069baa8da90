/*
 * Runs one of many callbacks on a captured target, chosen by an integer mode fixed at
 * construction, and casts the argument to whatever type that mode expects. Modes bind home-page
 * blocks to their data, schedule a delayed buffer flush on an SDK controller, fill in image-load
 * options, build cache-key and type-projection strings, and forward results to other handlers. The
 * creator must pair each mode with a target of the matching type, because every cast is checked
 * only when invoke runs and throws ClassCastException on a mismatch. The single-argument
 * constructor fixes mode 20 for matching listener entries. A mode with no branch of its own calls
 * the target as a no-argument function.
 */
package app.events

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.core.content.ContextCompat

import blocks.HomeBlockContainer
import cachekeys.CacheKeyPart
import clicks.ClickDispatcher
import com.facebook.appevents.cloudbridge.c_2
import com.aldabex.mobile.fortersdk.ConfigKey
import com.welmevel.activities.databinding.ItemHomeSecKillBinding
import com.ixvelia.banner.utils.BannerUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity
import com.ixvelia.welmevel.flutterchannel.plugin.BasePlugin
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeBannerAdapter
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity
import com.ixvelia.welmevel.home.entity.HomeGcoinsBody
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.ixvelia.welmevel.home.entity.HomeTripOrderEntity
import com.ixvelia.welmevel.home.view.DoubleEntranceItemView
import com.ixvelia.welmevel.home.view.MultiEntranceItemView
import com.ixvelia.welmevel.home.view.ScrollEntranceItemView
import com.ixvelia.welmevel.home.view.SingleEntranceItemView
import com.ixvelia.welmevel.home.view.pro.HomeBlockBannerProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockBusinessEntranceProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockCreditProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGCoinsZoneProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGcoinsProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockSearchProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockTripOrderProView
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.lego.LegoListenerEntry
import com.ixvelia.welmevel.order.travel.widget.OrderNewUserBenefitView
import com.ixvelia.welmevel.setting.entity.SiteListEntity
import com.ixvelia.welmevel.setting.ui.SettingSiteActivity
import com.ixvelia.welmevel.setting.ui.SettingSystemActivity
import com.ixvelia.welmevel.web.immersive.ImmersiveManager
import com.ixvelia.location.LocationInfo
import com.ixvelia.network.scope.JobScope
import com.ixvelia.network.scope.RequestScope
import com.ixvelia.utils.JsonConverter
import app.imageload.ImageLoadOptions
import app.billing.ImageLoader
import imagestyle.ImageStyle
import imagetransform.AvatarTransform
import imagetransform.RoundCornerTransform
import lambdas.LambdaDispatcher
import listeners.BannerClickListener
import listeners.BannerPageChangeListener
import listeners.GCoinsZoneClickListener
import tracking.HomeTracker

import java.io.IOException
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import org.json.JSONObject

/**
 * Function1 that runs one of several callbacks, chosen by [mode], on the captured [target].
 */
class CallbackDispatcher : Function1<Any?, Any?> {
    /**
     * Chooses the branch that invoke runs; it is a val, so it is set once by a constructor and
     * never changes afterwards.
     */
    @JvmField
    val mode: Int

    /**
     * The object the chosen branch works on; its required type depends on mode, and mode 27 only
     * compares it by identity and never casts it.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, mode: Int) {
        // Nothing here checks that target suits mode; a wrong pairing only fails later, inside
        // invoke.
        this.mode = mode
        this.target = target
    }

    /**
     * Fixes mode 20. The cast throws ClassCastException if the given function is not a
     * FunctionReferenceImpl, such as a plain lambda.
     */
    constructor(target: Function1<*, *>) {
        this.mode = 20
        this.target = target as FunctionReferenceImpl
    }

    /**
     * Mode 0 always returns null, the view-binding modes return Unit, and the other modes return a
     * computed value: the same builder, a string, a Boolean, or whatever a delegate returns.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (mode) {
            // A non-null argument is a Throwable from queueing an event and is only reported; null
            // means queueing succeeded, so a delayed flush may be scheduled.
            0 -> { // SdkController
                if (p1 != null) {
                    (target as SdkController).reportError(
                        "Failed to queue event, got ex: " + (p1 as Throwable).message, null
                    )
                    return null
                } else {
                    val sdkController = target as SdkController
                    // No flush is scheduled without a listener, or while the
                    // EXPLICIT_BUFFER_FLUSHING setting is on.
                    if (((sdkController.listener) == null || (sdkController.listener!!.config.isEnabled(
                            ConfigKey.EXPLICIT_BUFFER_FLUSHING
                        )))
                    ) {
                        return null
                    }

                    var isStarted = false

                    // Reads started under the controller's lock, so this check sees writes that
                    // other threads made while holding the same lock.
                    synchronized(sdkController) {
                        isStarted = sdkController.started
                    }

                    // Returns early when a refresh is already pending, background work is
                    // restricted, or the controller is not ready.
                    if ((isStarted) || (sdkController.isBackgroundRestricted()) || !(sdkController.isReady())) {
                        return null
                    }

                    // These nulls are checked up front, which the later !! on listener,
                    // activeSession and workerHandler depend on.
                    if ((sdkController.listener == null) || (sdkController.activeSession == null) || (sdkController.application == null) || (sdkController.workerHandler == null)) {
                        return null
                    }

                    try {
                        // Schedules only when the interval is positive and the buffer holds
                        // events. With an interval of 0 or an empty buffer, it returns null and
                        // leaves started untouched.
                        if (sdkController.listener!!.config.getInt(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS) > 0 && (sdkController.activeSession!!.eventStore.buffer.events as ConcurrentLinkedQueue<*>).size > 0) {
                            // Checks started again inside the lock, because another thread may
                            // have set it since the first read; only one caller sets it to true
                            // and goes on to post.
                            synchronized(sdkController) {
                                if (sdkController.started) return null
                                sdkController.started = true
                            }

                            // Converts seconds to milliseconds; for example, an interval of 30
                            // gives 30000 ms.
                            val refreshDelayTime = (sdkController.listener!!.config
                                .getInt(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS) * 1000)
                            // postAtTime expects a time on the uptimeMillis clock, so the deadline
                            // is built from SystemClock.uptimeMillis and not from wall-clock time.
                            val scheduledRefreshTime = (SystemClock.uptimeMillis() + refreshDelayTime)

                            // If the handler refuses the task, started is cleared so a later call
                            // can schedule again, and syncState runs afterwards.
                            if (!(sdkController.workerHandler!!.postAtTime(
                                    RefreshTask(sdkController),
                                    scheduledRefreshTime
                                ))
                            ) {
                                synchronized(sdkController) {
                                    sdkController.started = false
                                }
                                sdkController.syncState()
                            }
                        }

                        return null
                    } catch (e: Throwable) {
                        e.message
                        // Any failure while scheduling also clears started, so the controller is
                        // not left believing a refresh is pending.
                        synchronized(sdkController) {
                            sdkController.started = false
                        }
                        sdkController.syncState()
                    }

                    return null
                }
            }

            // A null argument clears the stored benefit and hides the view; otherwise bindData
            // receives the entity as it is.
            1 -> { // OrderNewUserBenefitView
                if (p1 == null) {
                    (target as OrderNewUserBenefitView).benefitEntity = null
                    (target as OrderNewUserBenefitView).setVisibility(View.GONE)
                    return Unit
                } else {
                    (target as OrderNewUserBenefitView).bindData(p1 as ExclusiveOfferListEntity.BodyEntity?)
                    return Unit
                }
            }

            2 -> { // HomeBlockBannerProView
                // A null or empty list hides the banner. Otherwise the banner is set up again on
                // every call, with a new adapter built from this list.
                val list = p1 as List<Any?>?
                if (list.isNullOrEmpty()) {
                    (target as HomeBlockBannerProView).visibility = View.GONE
                } else {
                    (target as HomeBlockBannerProView).visibility = View.VISIBLE

                    val binding = (target as HomeBlockBannerProView).banner
                    binding.addBannerLifecycleObserver(target as HomeBlockBannerProView)
                    binding.setAdapter(HomeBannerAdapter(list))
                    binding.setLoopTime(5000L)
                    binding.setScrollTime(1000)
                    // Sizes are converted from dp by BannerUtils.dp2px: 16 dp corners, 6 dp
                    // indicator width and height, and 3 dp between indicators.
                    binding.setBannerRound2(BannerUtils.dp2px(16f).toFloat())
                    binding.setIndicator((target as HomeBlockBannerProView).indicator, false)
                    binding.setIndicatorNormalColorRes(R.color.home_banner_indicator_normal_color)
                    binding.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                    binding.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
                    binding.setIndicatorHeight(BannerUtils.dp2px(6f))
                    binding.setIndicatorSpace(BannerUtils.dp2px(3f))
                    binding.setIndicatorSelectedColorRes(com.ixvelia.welmevel.design.R.color.design_white)
                    binding.setOnBannerListener(BannerClickListener((target as HomeBlockBannerProView), 0))
                    binding.addOnPageChangeListener(BannerPageChangeListener(list))

                    // Only the first item is reported as shown, and the cast requires it to be a
                    // HomeBannerEntity. A missing priority is sent as 0, and a missing id or URL
                    // as an empty string.
                    val bannerEntity = list[0] as BannerBodyEntity.HomeBannerEntity
                    HomeTracker.reportBannerShow(
                        bannerEntity.getPriority()?.toInt() ?: 0,
                        bannerEntity.getConfigId() ?: "",
                        bannerEntity.getJumpUrl() ?: ""
                    )
                }

                return Unit
            }

            3 -> { // HomeBlockBusinessEntranceProView
                // Hides the block for a null entity or a null or empty detail list, and returns
                // before any layout changes.
                val entity = p1 as HomeEntranceInfoEntity.BodyEntity?
                if (entity == null || entity.getBusinessDetailList() == null || entity.getBusinessDetailList().isEmpty()) {
                    (target as HomeBlockBusinessEntranceProView).visibility = View.GONE
                    return Unit
                }

                // Collected in item order by whichever layout branch runs, then reported together
                // once at the end.
                val businessTags: MutableList<String?> = ArrayList<String?>()
                val cornerMarkTexts: MutableList<String?> = ArrayList<String?>()

                (target as HomeBlockBusinessEntranceProView).visibility = View.VISIBLE

                if (entity.getBusinessDetailList() == null) {
                    return Unit
                }

                val businessDetailList: List<HomeEntranceInfoEntity.EntranceItemEntity> = entity.getBusinessDetailList()!!

                // The count picks the layout: more than 5 items scroll, 3 to 5 share the width
                // equally, 2 use two columns, and 1 uses the single view.
                val listSize = businessDetailList.size
                val binding = (target as HomeBlockBusinessEntranceProView).binding

                // 根据业务数量显示不同的布局
                when {
                    // Only counts above five use the scrolling row; every other count uses the
                    // fixed container.
                    listSize > 5 -> {
                        binding.entranceScroll.visibility = View.VISIBLE
                        binding.entranceContainer.visibility = View.GONE
                    }

                    else -> {
                        binding.entranceScroll.visibility = View.GONE
                        binding.entranceContainer.visibility = View.VISIBLE
                    }
                }

                // 根据业务数量选择合适的布局方式
                when {
                    // 超过5个时横向滚动展示
                    listSize > 5 -> {
                        // 计算宽度，支持最多展示5.5个item
                        val density = (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.widthPixels - ((12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density) + 0.5f).toInt()
                        // The width minus 12 dp is divided by 5.5 so that five and a half items
                        // fit. For example, 1080 px at density 3 gives 12 dp = 36 px (36.5
                        // truncated), then 1044 / 5.5 ≈ 189.8, which becomes 189 px per item.
                        val itemWidth = (density / 5.5f)
                        binding.entranceScroll.visibility = View.VISIBLE
                        binding.entranceContainer.visibility = View.GONE
                        val entranceList = binding.scrollEntranceContainer
                        // Old children are removed first, so repeated calls do not stack earlier
                        // items in the row.
                        entranceList.removeAllViews()
                        for (item in businessDetailList) {
                            businessTags.add(item.getBusinessTag())
                            cornerMarkTexts.add(item.getCornerMarkText())
                            val starView =
                                ScrollEntranceItemView((target as HomeBlockBusinessEntranceProView).context)
                            starView.setDataEntity(item)
                            starView.layoutParams = LinearLayoutCompat.LayoutParams(
                                itemWidth.toInt(),
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
                            )
                            entranceList.addView(starView)
                        }
                    }

                    // 3-5个业务平分宽度
                    listSize > 2 -> {
                        // The container is cleared before each rebuild, for the same reason as in
                        // the scrolling branch.
                        binding.entranceContainer.removeAllViews()
                        val entranceList = binding.entranceContainer
                        val layoutParams =
                            entranceList.layoutParams as ViewGroup.MarginLayoutParams
                        // Converts dp to pixels with +0.5 before truncation. At density 2.75, 12
                        // dp gives 33.5, which becomes 33 px.
                        layoutParams.marginEnd =
                            (12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()
                        layoutParams.marginStart =
                            (12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()
                        for (item in businessDetailList) {
                            businessTags.add(item.getBusinessTag())
                            cornerMarkTexts.add(item.getCornerMarkText())
                            val h =
                                MultiEntranceItemView((target as HomeBlockBusinessEntranceProView).context)
                            h.setDataEntity(item)
                            // A width of 0 with weight 1 splits the container width equally, so
                            // four items each get a quarter.
                            h.layoutParams = LinearLayoutCompat.LayoutParams(
                                0,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
                            )
                            entranceList.addView(h)
                        }
                    }

                    // 2个业务展示2列布局
                    listSize > 1 -> {
                        binding.entranceContainer.removeAllViews()
                        val entranceList = binding.entranceContainer
                        val layoutParams =
                            entranceList.layoutParams as ViewGroup.MarginLayoutParams
                        // The two-item layout uses a 4 dp end margin and a 12 dp start margin,
                        // unlike the 12 dp on both sides in the other branches.
                        layoutParams.marginEnd =
                            (4f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()
                        layoutParams.marginStart =
                            (12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()
                        // Setting layoutParams again makes the container request a new layout, so
                        // the changed margins take effect.
                        entranceList.layoutParams = entranceList.layoutParams
                        for (item in businessDetailList) {
                            businessTags.add(item.getBusinessTag())
                            cornerMarkTexts.add(item.getCornerMarkText())

                            val i =
                                DoubleEntranceItemView((target as HomeBlockBusinessEntranceProView).context)
                            i.setDataEntity(item)
                            i.layoutParams = LinearLayoutCompat.LayoutParams(
                                0,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
                            )
                            entranceList.addView(i)
                        }
                    }

                    // 1个业务
                    else -> {
                        // This branch covers exactly one item, because the empty case has already
                        // returned above.
                        binding.entranceContainer.removeAllViews()
                        val entranceList = binding.entranceContainer
                        val layoutParams =
                            entranceList.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.marginEnd =
                            (12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()
                        layoutParams.marginStart =
                            (12f * (target as HomeBlockBusinessEntranceProView).context.resources.displayMetrics.density + 0.5f).toInt()

                        for (item in businessDetailList) {
                            businessTags.add(item.getBusinessTag())
                            cornerMarkTexts.add(item.getCornerMarkText())
                            val j =
                                SingleEntranceItemView((target as HomeBlockBusinessEntranceProView).context)
                            j.setDataEntity(item)
                            j.layoutParams = LinearLayoutCompat.LayoutParams(
                                0,
                                LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f
                            )
                            entranceList.addView(j)
                        }
                    }
                }
                // Sends one report for all entries in the order they were added.
                HomeTracker.reportEntranceShow(businessTags, cornerMarkTexts)
                return Unit
            }

            4 -> { // HomeBlockCreditProView
                // The entity is stored even when null. The view's visibility follows whether it is
                // null, and a HomeBlockContainer parent gets the same flag.
                val entity2 = p1 as AppIndexPartnerEntity.BodyEntity?

                (target as HomeBlockCreditProView).creditEntity = entity2

                (target as HomeBlockCreditProView).visibility =
                    if (entity2 == null) 8 else 0

                val isVisible = entity2 != null
                val parent = (target as HomeBlockCreditProView).parent

                if (parent is HomeBlockContainer) {
                    parent.setVisible(isVisible)
                }

                if (entity2 != null) {
                    // Sends a show event with an empty JSON object as payload every time non-null
                    // data arrives.
                    DataReporter.nativeSend(
                        13207, "APP-homepage", "show", "whyWelmevel",
                        JSONObject().toString()
                    )
                    val binding = (target as HomeBlockCreditProView).binding

                    // 设置标题文本
                    binding.titleText.text = entity2.getMainTitle()
                    // A null or unparsable colour string falls back to the title's current colour.
                    // The same value is used for the credit text below.
                    val fontColor = try {
                        Color.parseColor(entity2.getFontColor())
                    } catch (th: Throwable) {
                        binding.titleText.currentTextColor
                    }
                    binding.titleText.setTextColor(
                        fontColor
                    )
                    val leftIconView: AppCompatImageView = binding.leftIcon
                    val leftIcon = entity2.getLeftIcon()
                    val imageStyle = ImageStyle.NORMAL
                    ImageLoader.loadImage(
                        leftIconView,
                        leftIcon,
                        imageStyle
                    )

                    ImageLoader.loadImage(binding.rightIcon, entity2.getRightIcon(), imageStyle)

                    // Integer maths gives 35 % of the screen width; for example, 1080 * 35 / 100 =
                    // 378 px.
                    val screenWidth =
                        (((target as HomeBlockCreditProView).context.resources.displayMetrics.widthPixels) * 35) / 100
                    val autoTextView = binding.creditText
                    val params = autoTextView.layoutParams
                    params.width = screenWidth

                    // A null colour leaves the background as it was. A colour that cannot be
                    // parsed falls back to the fixed light tint in the catch.
                    val backGroundColor = entity2.getBackGroundColor()
                    if (backGroundColor != null) {
                        val drawable = AppCompatResources.getDrawable(
                            (target as HomeBlockCreditProView).context,
                            R.drawable.home_credit_bg
                        ) as GradientDrawable
                        var color: Int
                        try {
                            color =
                                Color.parseColor(backGroundColor)
                        } catch (th: Throwable) {
                            color = Color.parseColor("#E3FBEF")
                        }
                        drawable.setColor(color)
                        binding.rootLayout.background = drawable
                    }
                    val textColor = fontColor
                    autoTextView.setTextColor(
                        textColor
                    )
                    val detailList = entity2.getAddCreditDetailList()
                    // The initial capacity is the list size when it is a Collection, otherwise 10.
                    // Names are added in order, then setList and startLoop begin cycling through
                    // them.
                    val textList: MutableList<String?> = ArrayList<String?>(
                        if (detailList is Collection<*>) detailList.size else 10
                    )
                    for (credit in detailList) {
                        textList.add(
                            credit.getName()
                        )
                    }
                    autoTextView.setList(textList)
                    autoTextView.startLoop()
                }
                return Unit
            }

            5 -> { // HomeBlockGCoinsZoneProView
                // When body or its balance is null, amount is null and balanceAmount becomes the
                // string "null".
                val body = p1 as HomeGCoinsZoneBodyEntity?

                val amount = body?.getGcoinsZoneBalanceDto()?.getAmount()

                (target as HomeBlockGCoinsZoneProView).balanceAmount = amount.toString()
                val signIn = body?.getGcoinsZoneSignInDto()
                val balance = body?.getGcoinsZoneBalanceDto()

                // The block is shown only for a body with a non-empty entry list. The balance and
                // sign-in parts are then shown or hidden independently.
                if ((body != null) && !(body.getEntryList().isNullOrEmpty())) {
                    (target as HomeBlockGCoinsZoneProView).visibility = View.VISIBLE
                    val title = signIn?.getTitle()
                    val balanceTitle = balance?.getTitle()
                    val sectionBinding = (target as HomeBlockGCoinsZoneProView).binding

                    if (!(balanceTitle.isNullOrEmpty())) {
                        // The icon's visibility follows whether the URL is empty, and the image is
                        // loaded only when a URL exists.
                        sectionBinding.balanceIcon.visibility =
                            if (balance!!.getIconUrl().isNullOrEmpty()) 8 else 0

                        if (!(balance.getIconUrl().isNullOrEmpty())) {
                            ImageLoader.loadImage(
                                sectionBinding.balanceIcon,
                                balance.getIconUrl(), ImageStyle.NORMAL
                            )
                        }

                        val balanceCenterText = sectionBinding.balanceText
                        balanceCenterText.visibility = View.VISIBLE
                        // A null amount becomes the text "null", which is then searched for in the
                        // title like any other text.
                        val amountText = balance.getAmount().toString()
                        val highlightColor = Color.parseColor("#FF4D00")

                        // Colours each exact occurrence of the amount, searching again from the
                        // end of the last match so matches never overlap. For example, "120 of
                        // 120" with amount "120" gets spans 0–3 and 7–10, then the search from 10
                        // returns -1 and the loop stops.
                        if (balanceTitle.isNotEmpty() && amountText.isNotEmpty()) {
                            val spannable = SpannableString(balanceTitle)
                            var startIndex = balanceTitle.indexOf(
                                amountText, 0,
                                false
                            )

                            while (true) {
                                if (startIndex < 0) break

                                val endIndex = startIndex + amountText.length

                                // 设置颜色
                                spannable.setSpan(
                                    ForegroundColorSpan(
                                        highlightColor
                                    ),
                                    startIndex,
                                    endIndex, 33
                                )
                                startIndex = balanceTitle.indexOf(
                                    amountText, endIndex,
                                    false
                                )
                            }

                            // 加粗
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                0,
                                spannable.length, 33
                            )
                            balanceCenterText.text = spannable
                        } else {
                            // The title is non-empty here, so this branch runs only when the
                            // amount text is empty; the title is shown without styling.
                            balanceCenterText.text = balanceTitle
                        }

                        // 设置点击事件
                        sectionBinding.balanceIcon.setOnClickListener(
                            GCoinsZoneClickListener(
                                (target as HomeBlockGCoinsZoneProView), balance, 0
                            )
                        )
                        balanceCenterText.setOnClickListener(
                            GCoinsZoneClickListener(
                                (target as HomeBlockGCoinsZoneProView), balance, 1
                            )
                        )
                    } else {
                        // 隐藏未配置的余额文字
                        sectionBinding.balanceIcon.visibility = View.GONE
                        sectionBinding.balanceText.visibility = View.GONE
                    }

                    if (!(title.isNullOrEmpty())) {
                        // signIn cannot be null here, because title came from it. Selection is
                        // true unless checkIn is exactly true, so a null value counts as not
                        // checked in.
                        val isCheckedIn = signIn!!.getCheckIn()

                        sectionBinding.signInText.isSelected = !(isCheckedIn == true)
                        sectionBinding.signInIcon.visibility = View.VISIBLE
                        val signInButton = sectionBinding.signInText
                        signInButton.visibility = View.VISIBLE
                        signInButton.text = title
                        signInButton.setOnClickListener(
                            GCoinsZoneClickListener(
                                (target as HomeBlockGCoinsZoneProView), signIn, 2
                            )
                        )
                    } else {
                        sectionBinding.signInIcon.visibility = View.GONE
                        sectionBinding.signInText.visibility = View.GONE
                    }
                    val adapter = (target as HomeBlockGCoinsZoneProView).adapter
                    // The tracker gets the stored balance string and the entries joined with the
                    // default ", " separator, each turned into text by LambdaDispatcher mode 14.
                    adapter.submitList(body.getEntryList())
                    HomeTracker.reportGCoinsZoneShow(
                        (target as HomeBlockGCoinsZoneProView).balanceAmount,
                        body
                            .getEntryList().joinToString(
                                transform = LambdaDispatcher(14) as (GCoinsZoneCategoryItem) -> CharSequence
                            )
                    )
                } else {
                    (target as HomeBlockGCoinsZoneProView).visibility = View.GONE
                }
                return Unit
            }

            6 -> { // HomeBlockGcoinsProView
                // Passes the view and the possibly null entity to the view's own handler.
                HomeBlockGcoinsProView.onGcoinsChanged(target as HomeBlockGcoinsProView, p1 as HomeGcoinsBody.HomeGcoinsBodyEntity?)
                return Unit
            }

            7 -> { // HomeBlockGreatDealProView
                // A null body or an empty product list hides the block and returns early.
                val greatDealBody = p1 as HomeGreatDealBody.GreatDealBodyEntity?
                if ((greatDealBody == null) || greatDealBody.getProductList().isEmpty()) {
                    (target as HomeBlockGreatDealProView).visibility = View.GONE
                    return Unit
                } else {
                    (target as HomeBlockGreatDealProView).visibility = View.VISIBLE
                    val binding = (target as HomeBlockGreatDealProView).binding

                    val textView = binding.titleText
                    val title = greatDealBody.getTitle()
                    // A null title, or a null more text below, is shown as an empty string.
                    textView.text = title ?: ""

                    // 设置更多按钮
                    val moreText = binding.moreText
                    moreText.visibility = View.VISIBLE
                    val moreTitle = greatDealBody.getMoreText()
                    moreText.text = moreTitle ?: ""
                    // ORs one more flag into the existing paint flags, so flags already set stay
                    // on.
                    moreText.paintFlags = moreText.paintFlags or 8
                    moreText.setOnClickListener(
                        ClickDispatcher(
                            2,
                            greatDealBody,
                            (target as HomeBlockGreatDealProView)
                        )
                    )

                    // A new vertical gradient from #FFFFFF at the top to #EEF5F5 at the bottom is
                    // built on every call.
                    val bg2 = GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        intArrayOf(
                            Color.parseColor(("#FFFFFF")),
                            Color.parseColor(("#EEF5F5"))
                        )
                    )
                    binding.rootLayout.background = bg2

                    // 更新列表数据
                    val productList = greatDealBody.getProductList()
                    val adapter = (target as HomeBlockGreatDealProView).adapter
                    adapter.submitList(productList)

                    // Sends one show event per product, with empty strings in place of null
                    // fields.
                    for (product in productList) {
                        HomeTracker.reportGreatDealShow(
                            product.getProductLine() ?: "",
                            product.getProductId() ?: "",
                            product.getName() ?: ""
                        )
                    }
                    return Unit
                }
            }

            8 -> { // HomeBlockHeaderProView
                // Passes the view and the possibly null location to the header's handler.
                HomeBlockHeaderProView.onLocationChanged(target as HomeBlockHeaderProView, p1 as LocationInfo?)
                return Unit
            }

            9 -> { // HomeBlockSearchProView
                // Passes the view and the possibly null list to the search block's handler.
                HomeBlockSearchProView.onSearchListChanged(target as HomeBlockSearchProView, p1 as List<Any?>?)
                return Unit
            }

            10 -> { // HomeBlockTripOrderProView
                // Passes the view and the possibly null order entity to the trip-order handler.
                HomeBlockTripOrderProView.onTripOrderChanged(
                    target as HomeBlockTripOrderProView,
                    p1 as HomeTripOrderEntity?
                )
                return Unit
            }

            11 -> { // ItemHomeSecKillBinding
                // Changes the given builder and returns the same object. The placeholder and the
                // error image share one drawable, and the corner radius is 8 dp; at density 3,
                // 24.5 truncates to 24 px.
                val builder = p1 as ImageLoadOptions
                builder.crossfade = true
                builder.placeholderRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                builder.errorRes = com.ixvelia.welmevel.design.R.drawable.design_square_default_small_img
                val context = (target as ItemHomeSecKillBinding).rootLayout.context
                val radius = (8 * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
                builder.transformations = c_2.C(RoundCornerTransform(radius))
                return builder
            }

            12 -> { // MappingRedirectableLiveData
                // Forwards target and argument to a static helper and returns its result
                // unchanged.
                return MappingRedirectableLiveData.c(target as MappingRedirectableLiveData, p1)
            }

            13 -> { // LifecycleCameraProviderImpl
                // Forwards the target and the Void argument to a companion helper and returns its
                // result.
                return LifecycleCameraProvider.Companion.a(target as LifecycleCameraProviderImpl, p1 as Void?)
            }

            14 -> { // CameraX
                // Forwards the target and the Void argument to a static helper and returns its
                // result.
                return LifecycleCameraProviderImpl.b(target as CameraX, p1 as Void?)
            }

            15 -> { // coil3.disk.f
                    val it = p1 as IOException
                    (target as coil3.disk.f)
                        .l = true
                    return Unit
            }

            16 -> { // coil3.request.g
                    val request = p1 as coil3.request.g
                    return (target as coil3.k)
            }

            17 -> { // CacheKeyPart
                    val keyPart = p1 as CacheKeyPart
                    // Post-increment, so the first part gets the counter's current value and the
                    // counter then goes up. Starting from 0, parts become "0:<key>", then
                    // "1:<key>", for as long as they share the same IntRef.
                    return "${(target as Ref.IntRef).element++}:${keyPart.owner.cacheKey()}"
            }

            18 -> { // BasePlugin.SafeResult
                // The safe call means a null target drops the result without error; the string,
                // which may be null, is passed through unchanged.
                val dataJson = p1 as String?
                (target as BasePlugin.SafeResult<Any?>?)?.success(dataJson)
                return Unit
            }

            19 -> {  //ImmersiveLocaleDialog
                // Returns whatever the dialog's handler makes of the possibly null list.
                val locales = p1 as List<Any?>?
                return ImmersiveLocaleDialog.handleLocaleList(target as ImmersiveLocaleDialog, locales)
            }

            20 -> { // LegoListenerEntry
                // Returns a Boolean that compares the entry's listener with the wrapped function
                // reference by equality, so this mode works as a predicate over entries.
                return (p1 as LegoListenerEntry).listener == (target as FunctionReferenceImpl)
            }

            21 -> { // 切换站点
                // The switching flag is cleared before the result is checked, so both outcomes end
                // that state. A null or empty string takes the failure branch; otherwise applySite
                // runs only if siteSwitcher holds a value.
                val str = p1 as String?
                target as SettingSiteActivity
                target.isSwitchingSite = false
                if (TextUtils.isEmpty(str)) {
                    kotlin.text.r_2.R("切换站点失败")
                } else {
                    target.siteSwitcher
                        .value?.applySite(str.toString())
                }
                return Unit
            }


            22 -> {
                //SettingSystemActivity
                val entity2 = p1 as SiteListEntity?
                if (((entity2 != null) && (entity2.getStatus() == 200)) && !((entity2.getBody()).isEmpty())) {
                    val postCard =
                        kotlin.reflect.full.a_2.T("setting", "site")
                    val bundle = Bundle()
                    bundle.putString("siteList", JsonConverter.toJson(entity2))
                    postCard.withBundle(bundle)
                    postCard.navigate((target as SettingSystemActivity))
                }
                return Unit
            }

            23 -> { //  ImmersiveManager
                // Returns the manager's result for the target WebView and the possibly null weak
                // reference.
                val webViewRef = p1 as WeakReference<*>?
                return ImmersiveManager.handleWebViewReference(target as WebView, webViewRef)
            }

            24 -> {

                // onComplete runs whether or not a Throwable arrives, so success and failure end
                // the scope the same way.
                val action = p1 as Throwable?
                (target as RequestScope).onComplete()
                return Unit
            }

            25 -> {
                // Same as mode 24, but for a JobScope target.
                val action = p1 as Throwable?
                (target as JobScope).onComplete()
                return Unit
            }

            26 -> { // ImageLoadOptions
                // The target must be a Context for loading the drawable. One drawable serves as
                // both error and placeholder image, and the same builder is returned.
                val builder = p1 as ImageLoadOptions
                val header = ContextCompat.getDrawable(
                    target as Context,
                    com.ixvelia.welmevel.mine.R.drawable.mine_common_header
                )
                builder.errorDrawable = header
                builder.placeholderDrawable = header
                builder.transformations = c_2.C(AvatarTransform())
                return builder
            }

            27 -> {  // 集合元素转字符串，元素为集合自身时避免递归
                // Identity (===) is checked, not equality. A null element gives the text "null",
                // because toString on a nullable value does not throw.
                return if (p1 === target) "(this Collection)" else p1.toString()

            }

            28 -> { // KTypeProjection 转字符串
                // A null variance stands for a star projection. Otherwise the type text gets an
                // "in " or "out " prefix, or none for invariant types.
                val projection = p1 as KTypeProjection
                val variance = projection.variance
                if (variance == null) {
                    return "*"
                } else {
                    val type = projection.type
                    var prefix = (type as? kotlin.jvm.internal.y_2)?.c(true) ?: type.toString()
                    return when (variance) {
                        KVariance.INVARIANT -> prefix
                        KVariance.IN -> "in ".plus(prefix)
                        KVariance.OUT -> "out ".plus(prefix)
                    }
                }
            }

            else -> { // 延迟计算描述符
                // The target must be a no-argument function. Its return value becomes the result,
                // and the argument is ignored.
                return (target as () -> Any?).invoke()
            }
        }
    }
}
