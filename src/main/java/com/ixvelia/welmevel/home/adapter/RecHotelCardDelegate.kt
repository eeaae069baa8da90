/*
 * Binds one hotel card in a horizontal list that belongs to HomeHotelRecAdapter. bindViewHolder
 * reads a HomeHotelInfo and sets outer margins by position, then sizes the card from widthOffset
 * and adapter.enabled. It shows or hides each text, image and price view depending on whether its
 * field is present. Last, it fills either a rank view or a one-line tag row and adds touch
 * feedback. The adapter supplies the context, the item count and the styling numbers used for the
 * tags.
 */
package com.ixvelia.welmevel.home.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CardItemProvider
import app.billing.ImageLoader
import touch.applyAlphaTouch
import touch.applyHapticTouch
import com.google.android.flexbox.FlexboxLayout
import com.ixvelia.welmevel.home.R
import com.ixvelia.welmevel.home.entity.HomeHotelBody
import com.ixvelia.welmevel.home.view.HotelRankTagView
import com.ixvelia.logger.LogcatLevel
import com.ixvelia.logger.LogcatLogger
import com.ixvelia.utils.AndroidUtils

/**
 * widthOffset is added in pixels to the card's margin sum to get the root width.
 */
class RecHotelCardDelegate(
    val adapter: HomeHotelRecAdapter,
    val widthOffset: Int,
) : CardItemProvider {
    /**
     * Returns false, so this card is not laid out as a full-span item.
     */
    override fun isFullSpan(): Boolean { return false }
    override fun createViewHolder(context: Context, parent: ViewGroup): RecyclerView.ViewHolder {
        return HomeHotelRecAdapter.RecHotelCardHolder(parent)
    }

    /**
     * The cast throws for any other holder type. A null data returns before anything is bound, so
     * a recycled holder keeps its previous content.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int, data: Any?) {
        val context = adapter.context
        holder as HomeHotelRecAdapter.RecHotelCardHolder
        val info = data as HomeHotelBody.HomeHotelInfo? ?: return

        val leftDP: Int
        val rightDP: Int

        // The first and the last card get a wider margin on their outer side
        if (position == 0) {
            // A single card also takes this branch and gets 12dp left and 4dp right.
            leftDP = 12
            rightDP = 4
        } else if (adapter.itemCount > 1 && position == adapter.itemCount - 1) {
            leftDP = 4
            rightDP = 12
        } else {
            leftDP = 4
            rightDP = 4
        }

        val binding = holder.binding

        binding.root.updateLayoutParams {
            // Edge cards get 16dp plus widthOffset, because 12+4 and 4+12 both equal 16. Middle
            // cards get 8dp plus widthOffset. The same dp values then become the hotel card's
            // margins, so the space left for the card is widthOffset in every case.
            width = AndroidUtils.dpToPx(leftDP + rightDP, context) + widthOffset
        }

        // When enabled, the content area is 151dp and the price area 39dp; otherwise they are
        // 134dp and 22dp. Both differ by the same 17dp.
        if (adapter.enabled) {
            binding.contentRoot.updateLayoutParams {
                height = AndroidUtils.dpToPx(151, context)
            }
            binding.contentPrice.updateLayoutParams {
                height = AndroidUtils.dpToPx(39, context)
            }
        } else {
            binding.contentRoot.updateLayoutParams {
                height = AndroidUtils.dpToPx(134, context)
            }
            binding.contentPrice.updateLayoutParams {
                height = AndroidUtils.dpToPx(22, context)
            }
        }

        (binding.hotelCard.layoutParams as FrameLayout.LayoutParams).setMargins(
            AndroidUtils.dpToPx(leftDP, context), 0,
            AndroidUtils.dpToPx(rightDP, context), AndroidUtils.dpToPx(16, context)
        )

        // The promotion icon is loaded whatever value promotionIcon has, unlike the cover below,
        // which is hidden when headPicture is null or empty.
        ImageLoader.load(binding.hotIcon, info.promotionIcon, { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; this })
        if (info.headPicture.isNullOrEmpty()) {
            binding.cover.visibility = View.GONE
        } else {
            binding.cover.visibility = View.VISIBLE
            ImageLoader.load(binding.cover, info.headPicture, { isCircle = true; errorImg = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; placeholder = com.ixvelia.welmevel.design.R.drawable.design_rectangle_default_medium_img; this })
        }

        binding.name.text = info.name.orEmpty()

        val level = info.starLevel?.toFloat() ?: 0.0f
        if (level == 0.0f) {
            binding.recommendStar.visibility = View.GONE
        } else {
            binding.recommendStar.visibility = View.VISIBLE
            binding.recommendStar.setStar(info.starLevel?.toFloat() ?: 0.0f)
        }

        // Sale price and original price are each hidden on their own when their string is null or
        // empty.
        if (info.discountPrice.isNullOrEmpty()) {
            binding.salePrice.visibility = View.GONE
        } else {
            binding.salePrice.visibility = View.VISIBLE
            binding.salePrice.text = info.discountPrice.orEmpty()
        }

        if (info.price.isNullOrEmpty()) {
            binding.originPrice.visibility = View.GONE
        } else {
            binding.originPrice.visibility = View.VISIBLE
            binding.originPrice.text = info.price.orEmpty()
        }

        // The coin row shows only when gcoinDeductionAmount has text. Its hint is bold when
        // adapter.enabled is true and normal otherwise.
        if (info.gcoinDeductionAmount.isNullOrEmpty()) {
            binding.coinsRoot.visibility = View.GONE
        } else {
            binding.coinsRoot.visibility = View.VISIBLE
            val gcoinDeductionAmount = info.gcoinDeductionAmount.orEmpty()
            binding.hint.text = gcoinDeductionAmount
            val msg = "AAAA=isLogin=${adapter.enabled}"
            LogcatLogger.prepare()
            LogcatLogger.log(LogcatLevel.DEBUG, null, msg)
            if (adapter.enabled) {
                binding.hint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                binding.hint.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }
        }

        if (info.headCornerMark.isNullOrEmpty()) {
            binding.label.visibility = View.GONE
        } else {
            binding.label.visibility = View.VISIBLE
            binding.label.text = info.headCornerMark.orEmpty()
        }

        // The row shows if either promotionSign or promotionIcon has a value, so with only an icon
        // the activity text is set to "".
        if (info.promotionSign.isNullOrEmpty() && info.promotionIcon.isNullOrEmpty()) {
            binding.bottomType.visibility = View.GONE
        } else {
            binding.bottomType.visibility = View.VISIBLE
            binding.activityType.text = info.promotionSign.orEmpty()
        }


        val list = info.tagName
        val rankList = info.rankContext

        val tagLayout = binding.tagLayout
        val rank = binding.rank
        // A rank text takes precedence over the tag list
        if (!list.isNullOrEmpty() || !rankList.isNullOrEmpty()) {
            if (!rankList.isNullOrEmpty()) {
                rank.visibility = View.VISIBLE
                tagLayout.visibility = View.GONE
                rank.visibility = View.VISIBLE

                val rankTag = HotelRankTagView(context)
                rankTag.setDataEntity(rankList)
                // Old children are removed first, so a recycled holder shows exactly one rank tag.
                rank.removeAllViews()
                rank.addView(rankTag)
            } else if (!list.isNullOrEmpty()) {
                rank.visibility = View.GONE
                tagLayout.visibility = View.VISIBLE
                tagLayout.visibility = View.VISIBLE
                // Limits the tag row to one line.
                tagLayout.setMaxLines(1)
                // A new TextView is built for each tag on every bind. Vertical padding is
                // adapter.spacingMode dp, plus 1px at the bottom because the +1 is added after the
                // pixel conversion. Horizontal padding is adapter.spanCount dp.
                val items = list.mapIndexed { _, item ->
                    val textView = TextView(context)
                    textView.text = item
                    val padding = AndroidUtils.dpToPx(adapter.spacingMode, textView.context)
                    val padding2 = AndroidUtils.dpToPx(adapter.spanCount, textView.context)
                    textView.setPadding(padding2, padding, padding2, padding + 1)
                    textView.setTextColor(adapter.themeColor)
                    // TextView.textSize takes sp, so adapter.cornerRadius is used as the tag's
                    // text size in sp.
                    textView.textSize = adapter.cornerRadius.toFloat()

                    textView.background =
                        ContextCompat.getDrawable(textView.context, R.drawable.home_bg_hotel_common)

                    val layoutParams = FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Right and bottom margins are both adapter.columnCount dp, which spaces the
                    // tags apart from each other.
                    layoutParams.setMargins(
                        0, 0, AndroidUtils.dpToPx(adapter.columnCount, textView.context),
                        AndroidUtils.dpToPx(adapter.columnCount, textView.context)
                    )

                    textView.layoutParams = layoutParams
                    return@mapIndexed textView
                }
                tagLayout.setTags(items)
            }
        } else {
            rank.visibility = View.GONE
            tagLayout.visibility = View.GONE
        }

        // Adds touch feedback using the value 0.03f, then haptic feedback on the same root view.
        binding.root.applyAlphaTouch(0.03f)

        binding.root.applyHapticTouch()
    }
}
