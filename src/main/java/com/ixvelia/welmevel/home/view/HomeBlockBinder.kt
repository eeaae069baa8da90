/*
 * Fills one home block view from its loaded data: `invoke` takes the data, and the constructor's
 * `type` code picks the view. The codes are 0 for the banner, 1 for the business entrance, 2 for
 * credit, 3 for the G-coins zone and 4 for the great deal, and any other value means the nav grid.
 * Each branch casts `container` to the matching view class, so a container and type that don't
 * match throw at that cast. Branches 0, 3 and 4 hide the block on null or empty data; otherwise
 * they show it, set up its child views, pass lists to the view's adapters and send show events.
 * Click handling goes to HomeClickListener, GCoinsZoneClickListener and ClickAction objects built
 * around the same container.
 */
package com.ixvelia.welmevel.home.view

import action.ClickAction
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.LifecycleOwner
import com.ixvelia.banner.utils.BannerUtils
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.adapter.HomeBannerAdapter
import com.ixvelia.welmevel.home.entity.AppIndexPartnerEntity
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.welmevel.home.entity.HomeEntranceEntity
import com.ixvelia.welmevel.home.entity.HomeEntranceInfoEntity
import com.ixvelia.welmevel.home.entity.HomeGCoinsZoneBodyEntity
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import app.billing.ImageLoader
import app.state.ImageOptions
import org.json.JSONObject
import app.tracking.HomepageReporter

/**
 * Binds loaded block data to the home block view selected by [type].
 */
class HomeBlockBinder(
    val container: ViewGroup,
    val type: Int
) : (Any?) -> Unit {

    /**
     * Because the class implements `(Any?) -> Unit`, an instance can be passed wherever such a
     * callback is expected. The casts on `data` in each branch rely on the caller passing the
     * entity type that matches `type`.
     */
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                (container as HomeBlockBannerView).apply banner@{
                    // Only the List part of this cast is checked at runtime, because generic
                    // element types are erased.
                    data as List<BannerBodyEntity.HomeBannerEntity>?
                    if (!data.isNullOrEmpty()) {
                        visibility = View.VISIBLE
                        // The view's context must be a LifecycleOwner, or this cast throws; the
                        // banner registers itself as an observer of that lifecycle.
                        val owner = context as LifecycleOwner
                        banner.addBannerLifecycleObserver(owner)
                        banner.setAdapter(HomeBannerAdapter(data))
                        // Pages change every 5000 ms and each scroll animation takes 1000 ms. The
                        // corner radius below is 16dp converted to pixels for the current screen
                        // density.
                        banner.setLoopTime(5000)
                        banner.setScrollTime(1_000)
                        banner.setBannerRound2(BannerUtils.dp2px(16f).toFloat())
                        // Indicator dots are 6dp wide and tall whether selected or not, with 3dp
                        // between them, so only their colour marks the selected page.
                        banner.setIndicator(indicator, false)
                        banner.setIndicatorNormalColorRes(R.color.home_banner_indicator_normal_color)
                        banner.setIndicatorNormalWidth(BannerUtils.dp2px(6f))
                        banner.setIndicatorSelectedWidth(BannerUtils.dp2px(6f))
                        banner.setIndicatorHeight(BannerUtils.dp2px(6f))
                        banner.setIndicatorSpace(BannerUtils.dp2px(3f))
                        banner.setIndicatorSelectedColorRes(com.ixvelia.welmevel.design.R.color.design_white)
                        // Page clicks go to HomeClickListener on its `OnBannerClick` path, and
                        // page changes go to HomeBannerPageListener, which receives the same list.
                        banner.setOnBannerListener(HomeClickListener(this@banner, 0))
                        banner.addOnPageChangeListener(HomeBannerPageListener(data))
                        // A show event is sent here for the first banner only; `data` is non-empty
                        // in this branch, so index 0 exists. Missing fields are reported as 0 or
                        // as empty strings.
                        val first = data[0]
                        HomepageReporter.reportBannerShow(
                            first.priority ?: 0,
                            first.configId ?: "",
                            first.jumpUrl ?: ""
                        )
                    } else {
                        // A null or empty list hides the whole banner block.
                        visibility = View.GONE
                    }
                }
            }
            1 -> {
                (container as HomeBlockBusinessEntranceView).apply {
                    // The cast allows null, so `bindBody` can be handed a null body.
                    bindBody(data as HomeEntranceInfoEntity.BodyEntity?)
                }
            }
            2 -> {
                (container as HomeBlockCreditView).apply credit@{
                    (data as AppIndexPartnerEntity.BodyEntity?)?.let {
                        // With null data nothing in this branch runs, so the view keeps its
                        // previous visibility and content. With data, the block is made visible
                        // and `setParentVisible` passes the same state on to the parent.
                        visibility = View.VISIBLE
                        this@credit.setParentVisible(this@credit, true)
                        // This show event is sent on every bind with non-null data, and its
                        // payload is an empty JSON object.
                        DataReporter.nativeSend(
                            13207, "APP-homepage", "show", "whyWelmevel",
                            JSONObject().toString()
                        )
                        binding.apply {
                            title.text = it.mainTitle
                            // Color.parseColor throws on a missing or unparsable string; the
                            // font colour is then skipped and the current text colour kept.
                            runCatching { Color.parseColor(it.fontColor) }
                                .onSuccess { color -> title.setTextColor(color) }
                            ImageLoader.load(iconLogo, it.leftIcon, ImageOptions.DEFAULT)
                            ImageLoader.load(iconArrow, it.rightIcon, ImageOptions.DEFAULT)
                            // The info view gets 35% of the screen width in pixels, using integer
                            // arithmetic: a 1080 px screen gives 1080 * 35 / 100 = 378.
                            val location = context.resources.displayMetrics.widthPixels * 35 / 100
                            viewInfo.layoutParams.width = location
                            it.backGroundColor?.let {
                                // The drawable is cast to GradientDrawable so its fill colour can
                                // be set. If `backGroundColor` can't be parsed, the fixed fallback
                                // colour is used instead; if it is null, the root background stays
                                // as it was.
                                val drawable = AppCompatResources.getDrawable(context,
                                    R.drawable.home_credit_bg) as GradientDrawable
                                drawable.setColor(runCatching {
                                    Color.parseColor(it)
                                }.getOrDefault(Color.parseColor("#E3FBEF")))
                                root.background = drawable
                            }
                            // The flipping text gets the same font colour as the title and keeps
                            // its current colour when the string can't be parsed.
                            runCatching { Color.parseColor(it.fontColor) }
                                .onSuccess { color -> viewInfo.setTextColor(color) }
                            // Each credit detail supplies its name as one entry to flip through,
                            // and flipping starts as soon as the list is set.
                            viewInfo.setList(it.addCreditDetailList.map { detail -> detail.name })
                            viewInfo.startFlipping()
                        }
                    }
                }
            }
            3 -> {
                (container as HomeBlockGCoinsZoneView).apply gcoin@{
                    // `trackingPage` is assigned before the visibility check, so it is updated
                    // even when the block ends up hidden.
                    data as HomeGCoinsZoneBodyEntity?
                    trackingPage = data?.gcoinsZoneBalanceDto?.amount.toString()
                    // A non-empty `entryList` is the only requirement for showing the block. The
                    // balance and sign-in rows are optional and are each hidden on their own
                    // below.
                    if (data == null || data.entryList.isNullOrEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        val signin = data.gcoinsZoneSignInDto
                        val balance = data.gcoinsZoneBalanceDto
                        val totalText = balance?.title
                        with(binding) {
                            // The balance row is hidden when there is no balance object or no
                            // title. When the row is shown, its icon appears only if an icon URL
                            // is also present.
                            if (balance == null || totalText.isNullOrEmpty()) {
                                iconBalance.visibility = View.GONE
                                balanceGcoins.visibility = View.GONE
                            } else {
                                iconBalance.visibility =
                                    if (balance.iconUrl.isNullOrEmpty()) View.GONE
                                    else View.VISIBLE
                                if (!balance.iconUrl.isNullOrEmpty()) {
                                    ImageLoader.load(iconBalance, balance.iconUrl, ImageOptions.DEFAULT)
                                }
                                balanceGcoins.visibility = View.VISIBLE
                                val gCoinsAmountStr = balance.amount.toString()
                                val amountColor = Color.parseColor("#FF4D00")
                                // `totalText` is already known to be non-empty here, so plain text
                                // is used only when the amount string is empty.
                                if (totalText.isEmpty() || gCoinsAmountStr.isEmpty()) {
                                    balanceGcoins.text = totalText
                                } else {
                                    // Every occurrence of the amount in the title gets a colour
                                    // span. For example, with the title "You have 20 coins, 20
                                    // today" and amount 20, spans cover 9 to 11 and 19 to 21 (end
                                    // exclusive). Each search resumes at `endIndex`, and the loop
                                    // stops when `indexOf` returns -1.
                                    val spannableString = SpannableString(totalText)
                                    var startIndex = totalText.indexOf(gCoinsAmountStr)
                                    while (startIndex >= 0) {
                                        val endIndex =
                                            startIndex + gCoinsAmountStr.length
                                        spannableString.setSpan(ForegroundColorSpan(
                                            amountColor), startIndex, endIndex,
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                        startIndex =
                                            totalText.indexOf(gCoinsAmountStr, endIndex)
                                    }
                                    // The bold span covers the whole text and is added after the
                                    // colour spans.
                                    spannableString.setSpan(StyleSpan(Typeface.BOLD),
                                        0,
                                        spannableString.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    balanceGcoins.text = spannableString
                                }
                                // Balance clicks use code 0 with the balance object. Below, the
                                // sign-in text and sign-in icon use codes 1 and 2 with the sign-in
                                // object.
                                balanceGcoins.setOnClickListener(
                                    GCoinsZoneClickListener(this@gcoin, balance, 0))
                            }
                            val signTitle = signin?.title
                            if (signin == null || signTitle.isNullOrEmpty()) {
                                signIcon.visibility = View.GONE
                                signGcoins.visibility = View.GONE
                            } else {
                                // The selected state is the inverse of `checkIn`, so a null or
                                // false `checkIn` shows the selected look.
                                signGcoins.isSelected = !(signin.checkIn ?: false)
                                signIcon.visibility = View.VISIBLE
                                signGcoins.visibility = View.VISIBLE
                                signGcoins.text = signTitle
                                signGcoins.setOnClickListener(
                                    GCoinsZoneClickListener(this@gcoin, signin, 1))
                                signIcon.setOnClickListener(
                                    GCoinsZoneClickListener(this@gcoin, signin, 2))
                            }
                        }
                        // The entries go to the category adapter first. The balance event then
                        // carries `trackingPage` and every entry joined by the default ", "
                        // separator, each converted by HomeBlockCallbackDispatcher(13).
                        categoryAdapter.submitList(data.entryList)
                        HomepageReporter.reportGCoinsBalance(trackingPage,
                            data.entryList.joinToString(transform = HomeBlockCallbackDispatcher(
                                13)))
                    }
                }
            }
            4 -> {
                (container as HomeBlockGreatDealView).apply deal@{
                    // The block needs a non-empty `productList`, which is read without a null
                    // check. A null `title` or `moreText` falls back to an empty string.
                    data as HomeGreatDealBody.GreatDealBodyEntity?
                    if (data == null || data.productList.isEmpty()) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        binding.apply {
                            title.text = data.title ?: ""
                            more.visibility = View.VISIBLE
                            more.text = data.moreText ?: ""
                            // The underline flag is combined with a bitwise or, so paint flags
                            // already set on the view are kept.
                            more.paintFlags = Paint.UNDERLINE_TEXT_FLAG or more.paintFlags
                            // The "more" link click is handled by ClickAction with code 14, the
                            // whole body and this view.
                            more.setOnClickListener(ClickAction(14, data, this@deal))
                            // Every bind gives the root a new top-to-bottom gradient between two
                            // fixed colours, replacing any earlier background.
                            val colors = intArrayOf(
                                Color.parseColor("#FFFFFF"),
                                Color.parseColor("#EEF5F5")
                            )
                            val drawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                                colors)
                            root.background = drawable
                        }
                        // One show event is sent per product, in list order, on each bind with a
                        // non-empty list.
                        adapter.submitList(data.productList)
                        data.productList.forEach {
                            HomepageReporter.reportSuperLowDealsShow(
                                it.productLine.orEmpty(),
                                it.productId.orEmpty(),
                                it.name.orEmpty()
                            )
                        }
                    }
                }
            }
            else -> {
                (container as HomeBlockNavGridView).apply {
                    // The nav grid receives `homeList`, or null when `data` is null.
                    bindList((data as HomeEntranceEntity.BodyEntity?)?.homeList)
                }
            }
        }
    }
}
