/*
 * Feeds a RecyclerView region list from RegionEntity rows. getItemViewType maps each row to one of
 * four types: current heading, heading, one-line region or two-line region. onCreateViewHolder
 * inflates the matching binding, and onBindViewHolder branches on the binding class. Region rows
 * highlight the entry whose area code and twoCode both match the selection, show or hide the code,
 * decide dividers from the next row, and add bottom space to the last row. Name widths for
 * one-line rows are computed by measureMaxWidth and cached per code, visibility and selection.
 */
package com.ixvelia.regionpicker.adapter

import listener.ActivityHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.ixvelia.regionpicker.R
import com.ixvelia.regionpicker.databinding.RegionpickerItemPrefixBinding
import com.ixvelia.regionpicker.databinding.RegionpickerItemPrefixCurrentBinding
import com.ixvelia.regionpicker.databinding.RegionpickerItemRegion2lineBinding
import com.ixvelia.regionpicker.databinding.RegionpickerItemRegionBinding
import com.ixvelia.regionpicker.entity.RegionEntity
import ui.region.RegionClickListener

/**
 * showEnglishName and showAreaCode are nullable, and only an explicit true turns either feature
 * on. selectedCode is compared after trimming and removing a leading '+'. selectedSite is compared
 * with each row's twoCode, ignoring case.
 */
class RegionAdapter internal constructor(
    private val showEnglishName: Boolean?,
    private val selectedCode: String,
    private val showAreaCode: Boolean?,
    private val selectedSite: String,
    private val data: List<RegionEntity>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var itemClickListener: ActivityHolder? = null

    /**
     * Returns the same list the adapter indexes, not a copy, so a position maps straight to an
     * element here.
     */
    val regions: List<RegionEntity> get() = data

    /**
     * Keyed by "areaCode_showCode_selected"; nothing in this adapter removes entries.
     */
    private val widthCache = mutableMapOf<String, Int>()

    /**
     * Heading rows (typeTitle) give 3 when typeCurrent is also set and 2 otherwise. Other rows
     * give 1 when showEnglishName is true, else 0. For example, a non-title row with
     * showEnglishName null gets 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].typeTitle) {
            if (data[position].typeCurrent) {
                3
            } else {
                2
            }
        } else {
            if (showEnglishName == true) 1 else 0
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RegionViewHolder
        // Every layout is wrapped in the same RegionViewHolder, and any unknown type falls back to
        // the one-line region layout.
        when (viewType) {
            0 -> {
                val itemBinding = RegionpickerItemRegionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = RegionViewHolder(itemBinding)
            }

            1 -> {
                val itemBinding = RegionpickerItemRegion2lineBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = RegionViewHolder(itemBinding)
            }

            2 -> {
                val itemBinding = RegionpickerItemPrefixBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = RegionViewHolder(itemBinding)
            }

            3 -> {
                val itemBinding = RegionpickerItemPrefixCurrentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = RegionViewHolder(itemBinding)
            }

            else -> {
                val itemBinding = RegionpickerItemRegionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = RegionViewHolder(itemBinding)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates RegionViewHolder instances.
        val regionViewHolder = (holder as RegionViewHolder)
        // Branching on the binding class keeps each bind path tied to the layout that was actually
        // inflated for the holder.
        when (val binding: ViewBinding = regionViewHolder.viewBinding) {
            is RegionpickerItemRegionBinding -> {
                val regionName = data[position].name ?: ""
                val areaCode = data[position].areaCode ?: ""
                // Both sides are trimmed and lose one leading '+', so " +1" and "1" compare equal.
                // A row without an area code becomes "" and matches only an empty selectedCode.
                val code =
                    areaCode.trim().removePrefix("+")
                val selected = selectedCode.trim().removePrefix("+")
                val isCurrent = code == selected
                val tvRegionSelected = binding.ivRegionSelected
                val tvRegionCode = binding.tvRegionCode
                val tvRegionName = binding.tvRegionName
                val site = data[position].twoCode
                // Requiring the twoCode match as well means rows that share the same code do not
                // all highlight. A null twoCode is never highlighted.
                if (isCurrent && site != null && site.equals(selectedSite, ignoreCase = true)) {
                    tvRegionName.setTextAppearance(R.style.regionpicker_selected_text)
                    tvRegionCode.setTextAppearance(R.style.regionpicker_selected_text)
                    tvRegionCode.setVisibility(if (showAreaCode == true) View.VISIBLE else View.GONE)
                    tvRegionSelected.setVisibility(View.VISIBLE)
                    // Room for the check mark is reserved only in the selected state, which is why
                    // the selection flag is part of the width cache key.
                    val maxWidth = measureMaxWidth(binding, areaCode, showAreaCode == true, true)
                    tvRegionName.setMaxWidth(maxWidth)
                } else {
                    // Every property set in the selected branch is set again here, because a
                    // recycled holder still shows the look of the row it last displayed.
                    tvRegionName.setTextAppearance(R.style.regionpicker_normal_text_primary)
                    tvRegionCode.setTextAppearance(R.style.regionpicker_normal_text_second)
                    tvRegionCode.setVisibility(if (showAreaCode == true) View.VISIBLE else View.GONE)
                    tvRegionSelected.setVisibility(View.GONE)
                    val maxWidth =
                        measureMaxWidth(binding, areaCode, showAreaCode == true, false)
                    tvRegionName.setMaxWidth(maxWidth)
                }
                tvRegionName.text = regionName
                tvRegionCode.text = areaCode
                val divider = binding.vDivider
                // Divider rule: the last row gets none and the first row always gets one. Any
                // other row shows one only when the next row has a non-empty prefix. With rows A,
                // B, C, B shows a divider only if C's prefix is non-empty, and C shows none.
                var dividerVisbility = View.GONE
                if (position != data.size - 1) {
                    if (position > 0) {
                        // Reading position + 1 stays in range because the last position was
                        // excluded above.
                        val prefix = data[position + 1].prefix
                        if (!prefix.isNullOrEmpty()) {
                            dividerVisbility = View.VISIBLE
                        }
                    } else {
                        dividerVisbility = View.VISIBLE
                    }
                }
                divider.setVisibility(dividerVisbility)

                // 最后一个元素底部添加 40dp 的 margin
                val root = binding.root
                if (position == data.size - 1) {
                    val params: ViewGroup.MarginLayoutParams =
                        root.getLayoutParams() as RecyclerView.LayoutParams
                    val context = root.getContext()
                    // 40dp is converted to pixels and rounded: at density 2.75 this is 40 × 2.75 +
                    // 0.5 = 110.5, stored as 110px.
                    params.bottomMargin = (40 * context.resources.displayMetrics.density + 0.5f).toInt()
                    root.setLayoutParams(params)
                } else {
                    val params =
                        root.getLayoutParams() as RecyclerView.LayoutParams
                    // Other rows reset the margin to 0, because a recycled holder may have been
                    // the last row before.
                    params.bottomMargin = 0
                    root.setLayoutParams(params)
                }
                // The listener receives this adapter, the position at bind time and the layout
                // flag: 0 here, 1 in the two-line branch.
                root.setOnClickListener(RegionClickListener(this, position, 0))
            }

            is RegionpickerItemRegion2lineBinding -> {
                // The two-line layout adds the English name under the local name, and unlike the
                // one-line branch it sets no max width on the name.
                val regionName = data[position].name ?: ""
                val tvRegionName = binding.tvRegionName
                tvRegionName.text = regionName
                val areaCode = data[position].areaCode ?: ""
                val tvRegionCode = binding.tvRegionCode
                tvRegionCode.text = areaCode
                val nameEn = data[position].nameEn ?: ""
                val tvRegionEn = binding.tvRegionNameEn
                tvRegionEn.text = nameEn
                // Uses the same '+'-stripping comparison and twoCode check as the one-line branch.
                val code = (data[position].areaCode
                    ?: "").trim().removePrefix("+")
                val selected = selectedCode.trim().removePrefix("+")
                val isCurrent = code == selected
                val tvRegionSelected = binding.ivRegionSelected
                val site = data[position].twoCode
                if (isCurrent && site != null && site.equals(selectedSite, ignoreCase = true)) {
                    tvRegionName.setTextAppearance(R.style.regionpicker_selected_text)
                    // The English line uses the 12-sized styles in both states.
                    tvRegionEn.setTextAppearance(R.style.regionpicker_selected_text_12)
                    tvRegionCode.setTextAppearance(R.style.regionpicker_selected_text)
                    tvRegionCode.setVisibility(if (showAreaCode == true) View.VISIBLE else View.GONE)
                    tvRegionSelected.setVisibility(View.VISIBLE)
                } else {
                    tvRegionName.setTextAppearance(R.style.regionpicker_normal_text_primary)
                    tvRegionEn.setTextAppearance(R.style.regionpicker_normal_text_hint_12)
                    tvRegionCode.setTextAppearance(R.style.regionpicker_normal_text_second)
                    tvRegionCode.setVisibility(if (showAreaCode == true) View.VISIBLE else View.GONE)
                    tvRegionSelected.setVisibility(View.GONE)
                }
                // Same divider rule as the one-line branch, including the safe look-ahead at
                // position + 1.
                val divider2 = binding.vDivider
                var dividerVisbility = View.GONE
                if (position != data.size - 1) {
                    if (position > 0) {
                        val prefix = data[position + 1].prefix
                        if (!prefix.isNullOrEmpty()) {
                            dividerVisbility = View.VISIBLE
                        }
                    } else {
                        dividerVisbility = View.VISIBLE
                    }
                }
                divider2.setVisibility(dividerVisbility)

                // 最后一个元素底部添加 40dp 的 margin
                val root = binding.root
                // The last-row 40dp bottom margin and the reset to 0 for other rows repeat the
                // one-line branch.
                if (position == data.size - 1) {
                    val params: ViewGroup.MarginLayoutParams =
                        root.getLayoutParams() as RecyclerView.LayoutParams
                    val context = root.context
                    params.bottomMargin = (40 * context.resources.displayMetrics.density + 0.5f).toInt()
                    root.setLayoutParams(params)
                } else {
                    val params = root.getLayoutParams() as RecyclerView.LayoutParams
                    params.bottomMargin = 0
                    root.setLayoutParams(params)
                }
                root.setOnClickListener(RegionClickListener(this, position, 1))
            }

            is RegionpickerItemPrefixBinding -> {
                // Heading rows only show the entity's name; they get no divider, margin change or
                // click listener.
                val prefix = data[position].name ?: ""
                binding.tvRegionPrefix.text = prefix
            }

            is RegionpickerItemPrefixCurrentBinding -> {
                // The current heading binds the same way as an ordinary heading; only its inflated
                // layout differs.
                val prefix1 = data[position].name ?: ""
                binding.tvRegionPrefix.text = prefix1
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Holds whichever binding was inflated, and onBindViewHolder recovers the concrete type with
     * is-checks.
     */
    internal class RegionViewHolder(
        val viewBinding: ViewBinding,
    ) : RecyclerView.ViewHolder(viewBinding.root)

    /**
     * Computes the widest the region name may be. Start from the screen width, subtract the code's
     * width plus 32dp when the code is shown, 24dp for the check mark when selected, and 48dp of
     * spacing. Example: screen 1080px, density 3, code measuring 60px, shown and selected gives
     * 1080 − (60 + 96) − 72 − 144 = 708px, each dp value rounded from dp × 3 + 0.5.
     */
    private fun measureMaxWidth(
        binding: RegionpickerItemRegionBinding,
        areaCode: String,
        showCode: Boolean,
        selected: Boolean
    ): Int {
        val context = binding.root.context
        /**
         * The key leaves out screen width and text size, so one result is reused for every row
         * with the same code, visibility and selection.
         */
        val cacheKey = "${areaCode}_${showCode}_${selected}"

        /**
         * A cached value returns at once and skips measurement.
         */
        widthCache[cacheKey]?.let { return it }

        /**
         * Any exception outside the inner try falls to getOrElse. That path uses screen width
         * minus 48dp and caches the result too, so the failure is not retried for this key.
         */
        return runCatching<Int> {
            val screenWidth = context.resources.displayMetrics.widthPixels

            val codeWidth = if (showCode) {
                // If measuring with the code view's paint throws, the width is estimated instead
                // at 8dp per character plus the same 32dp. For "+123" at density 3 that is 4 × 24
                // + 96 = 192px.
                try {
                    // 尝试测量实际宽度
                    binding.tvRegionCode.paint.measureText(areaCode).toInt() +
                            (32 * context.resources.displayMetrics.density + 0.5f).toInt()
                } catch (e: Exception) {
                    // 降级方案：按字符估算
                    (areaCode.length * (8 * context.resources.displayMetrics.density + 0.5f).toInt()) +
                            (32 * context.resources.displayMetrics.density + 0.5f).toInt()
                }
            } else {
                0
            }

            // 24dp is reserved for the selected mark only when the row is selected.
            val checkWidth = if (selected) {
                (24 * context.resources.displayMetrics.density + 0.5f).toInt()
            } else {
                0
            }

            val horizontalSpacing = (48 * context.resources.displayMetrics.density + 0.5f).toInt()

            val finalWidth = screenWidth
                .minus(codeWidth)
                .minus(checkWidth)
                .minus(horizontalSpacing)

            // Only a freshly computed value reaches this store; cache hits returned earlier.
            widthCache[cacheKey] = finalWidth
            finalWidth
        }.getOrElse {
            // 最终降级
            val fallback =
                context.resources.displayMetrics.widthPixels -
                        (48 * context.resources.displayMetrics.density + 0.5f).toInt()
            widthCache[cacheKey] = fallback
            fallback
        }
    }

}
