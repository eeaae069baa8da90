/*
 * Binds membership-rights items into fixed-width cards, each with a title, a description, an icon
 * and an icon background. itemWidth and gradientColors are set on the adapter and used by every
 * bind, so changing them affects rows bound afterward. The description is first set as plain text.
 * A SpannableString with an orange span replaces it only when highLightTitle is found inside
 * subTitle. Each ViewHolder inflates its own binding from the parent's context.
 */
package com.ixvelia.welmevel.member.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.ixvelia.welmevel.member.databinding.LayoutMemberRightsItemBinding
import com.ixvelia.welmevel.member.entity.MembershipInfoEntity
import app.billing.ImageLoader
import app.state.ImageOptions

/**
 * 会员权益列表适配器
 */
class MemberRightsAdapter :
    BaseQuickAdapter<MembershipInfoEntity.MemberRights, MemberRightsAdapter.ViewHolder>() {

    // Item 的固定宽度
    var itemWidth: Int = 0

    // 图标背景的渐变色
    // gradientColors 应该是一个 List<String>，例如 ["#FF0000", "#00FF00"]
    var gradientColors: List<String>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int, item: MembershipInfoEntity.MemberRights?) {
        // A null item leaves the row's views as they were, but the width below is still applied.
        item?.let { rights ->
            holder.binding.apply {
                // 1. 设置标题
                tvTitle.text = rights.rightsName

                // 2. 设置描述文案
                val fullText = rights.subTitle
                tvInfo.text = fullText

                // 更新图标背景渐变色（动态替换 Drawable）
                gradientColors?.let { colorList ->
                    if (colorList.size >= 2) {
                        // 解析颜色字符串
                        val startColor = Color.parseColor(colorList[0])
                        // Only the first two entries are used and extra ones are ignored; a
                        // malformed colour string makes parseColor throw.
                        val endColor = Color.parseColor(colorList[1])

                        // 获取图标背景中的 GradientDrawable
                        val iconBackground = ivIconBg.background as? GradientDrawable
                        // If the background is not a GradientDrawable, the layout's own colours
                        // stay unchanged.
                        if (iconBackground != null) {
                            // 动态设置渐变色（需要先 mutate 避免影响其他 View）
                            iconBackground.mutate()
                            // The colours run from start to end along the orientation defined in
                            // the drawable.
                            iconBackground.colors = intArrayOf(startColor, endColor)
                        }
                    }
                }

                // 3. 有文案和高亮文本时，使用 SpannableString 处理高亮
                val highLightTitle = rights.highLightTitle
                if (!fullText.isNullOrEmpty() && !highLightTitle.isNullOrEmpty()) {
                    // The match is case-sensitive and only the first occurrence is found. For
                    // example, "Free 3 days" with highlight "3 days" gives start 5 and end 11.
                    val start = fullText.indexOf(highLightTitle, 0, false)

                    // 只有找到了索引 (start > -1) 才进行染色
                    if (start > -1) {
                        val spannableString = SpannableString(fullText)
                        spannableString.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FF6B00")), // 高亮橙色
                            start,
                            start + highLightTitle.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE // 不包含起始和结束点
                        )
                        // This overwrites the plain text set earlier, so only matched rows show
                        // the highlight.
                        tvInfo.text = spannableString
                    }
                }

                // 4. 加载图标
                ImageLoader.load(ivIcon, rights.iconUrl, ImageOptions.DEFAULT)
            }
        }

        // 动态设置宽度
        holder.itemView.layoutParams.width = itemWidth
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ViewHolder {
        // The context argument is unused; inflation uses the parent's context instead.
        return ViewHolder(parent)
    }

    class ViewHolder private constructor(val binding: LayoutMemberRightsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * attachToRoot is false because RecyclerView attaches the item view itself.
         */
        constructor(parent: ViewGroup) : this(
            LayoutMemberRightsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
