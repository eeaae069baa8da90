/*
 * Shows a bottom sheet where the user picks a hotel price range and any number of star levels,
 * then cancels or confirms. Callers set priceFilter, priceValue and priceHigh before show().
 * show() points the slider at those bounds, fills a two-column grid of preset price ranges and
 * inflates one row per star option. Tapping a star row toggles its indicator and rebuilds
 * starFilterIds from the selectedStarIds list, while applyPriceSelection marks the preset that
 * matches the current bounds. Throughout, a priceHigh equal to defaultValue stands for an open
 * upper bound.
 */
package com.ixvelia.welmevel.hotelentrance.dialog

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.bridge.MessageHandler
import views.applyPressEffect
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.hotelentrance.R
import com.ixvelia.welmevel.hotelentrance.adapter.PriceRangeAdapter
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarCommonBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarFiveBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarFourBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarLuxuryBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarThreeBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarTopLuxuryBinding
import com.ixvelia.welmevel.hotelentrance.databinding.LayoutStarTwoBinding
import com.ixvelia.welmevel.hotelentrance.databinding.HotelDialogPriceStarBinding
import com.ixvelia.welmevel.hotelentrance.entity.PriceRangeFilterEntity
import holder.ActivityHolder
import filter.FilterCallback
import resource.ResourceUtils

class HotelStarDialog(context: Context) : BottomSheetDialog(context, R.style.HotelBottomSheetDialog) {

    /**
     * Source of both the preset price ranges and the star options; show() reads it, so it must be
     * set before the dialog is shown, and a null priceFilter or a null or empty price list hides
     * the whole price area.
     */
    var priceFilter: PriceRangeFilterEntity.PriceRangeFilter? = null

    var confirmListener: FilterCallback? = null

    /**
     * Lower price bound, matched against the slider steps and the presets' priceLow when the
     * dialog opens.
     */
    var priceValue = defaultValue

    /**
     * Upper price bound; defaultValue (0) means no upper limit, which shows as the unlimited text
     * and maps to slider index -1.
     */
    var priceHigh = defaultValue

    private var adapter: PriceRangeAdapter? = null

    /**
     * Prefix of the range label built in show(), e.g. "HK$ 200 - 800".
     */
    var currencySymbol = "HK$"





    /**
     * Inflated lazily on first access, which happens in init through setContentView, so every
     * later use sees the same views.
     */
    val binding by lazy {
        HotelDialogPriceStarBinding.inflate(layoutInflater)
    }

    // 存储当前选中的星级筛选值（多选）
    private val selectedStarIds = mutableListOf<Int>()
    /**
     * Comma-separated star filter string, kept in step with selectedStarIds by
     * updateStarSelection; it stays null until a star row is first toggled.
     */
    var starFilterIds: String? = null

    /**
     * Resolved once per dialog and reused both for the slider's open end and for the range label.
     */
    private val unlimitedText: String =
        ResourceUtils.getString(R.string.app_70001_hotel_entrance_price_filter_limited)

    init {
        setContentView(binding.root)

        // A 2400 px tall screen gives a maxHeight of 2160f.
        val screenHeight = context.resources.displayMetrics.heightPixels
        val maxHeight = screenHeight * 0.9f   // 弹窗最大高度

        // Posted rather than run directly, so the runnable executes later on the UI thread, once
        // the root set as content view above is attached.
        binding.root.post(StarDialogLayoutRunnable(this, maxHeight))

        binding.priceSlideWidget.titleView.run {
            text = ResourceUtils.getString(R.string.app_70001_hotel_entrance_price_filter_title)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.ixvelia.welmevel.design.R.dimen.design_text_title))
            setTextColor(context.getColor(com.ixvelia.welmevel.design.R.color.design_primary))
            setTypeface(null, Typeface.BOLD)
        }

        binding.priceSlideWidget.descView.run {
            text = ResourceUtils.getString(R.string.app_70001_hotel_entrance_price_filter_hint)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.ixvelia.welmevel.design.R.dimen.design_text_hint))
            setTextColor(context.getColor(com.ixvelia.welmevel.design.R.color.design_primary))
        }

        binding.priceSlideWidget.slidePriceView.unlimitedText = unlimitedText   // 设置"不限"显示
        binding.priceSlideWidget.slidePriceView.listener = ActivityHolder(this)

        binding.btnCancel.applyPressEffect(0.05f)
        // Cancel and confirm use the same listener class; only the second argument, 0 or 1, tells
        // them apart.
        binding.btnCancel.setOnClickListener(StarDialogClickListener(this, 0))
        binding.btnConfirm.applyPressEffect(0.05f)
        binding.btnConfirm.setOnClickListener(StarDialogClickListener(this, 1))
    }

    override fun show() {
        super.show()

        // 价格筛选列表非空判断：为空则隐藏价格区域整体
        val priceFilterList = priceFilter?.priceFilterList
        val priceVisibility = priceFilterList?.isNotEmpty() ?: false

        // All three price views share one visibility flag, so the divider never shows without the
        // price section.
        binding.priceSlideWidget.visibility = if (priceVisibility) View.VISIBLE else View.GONE
        binding.rvPriceWidget.visibility = if (priceVisibility) View.VISIBLE else View.GONE
        binding.divider.visibility = if (priceVisibility) View.VISIBLE else View.GONE

        if (priceVisibility) {
            // With no steps there is nothing to index, so minIndex and maxIndex are left as they
            // are.
            if (binding.priceSlideWidget.slidePriceView.steps.isNotEmpty()) {
                // priceValue：找面板滑动最小值，找不到则取第一格
                val minIdx = binding.priceSlideWidget.slidePriceView.steps
                    .indexOfFirst { it.second.first == priceValue }
                    .coerceAtLeast(0)
                // Example: with steps whose lower values are 0, 200 and 500, a priceValue of 500
                // gives minIndex 2. A priceValue of 300 finds nothing, indexOfFirst returns -1,
                // and coerceAtLeast turns that into 0.
                binding.priceSlideWidget.slidePriceView.minIndex = minIdx

                // priceHigh：找面板滑动最大值，为 0 或找不到时为 -1
                val maxIdx = if (priceHigh == HotelStarDialog.defaultValue) {
                    -1
                } else {
                    // A miss yields -1, which the coercion keeps, and the upper clamp stops any
                    // index past stepCount - 1; e.g. priceHigh 800 matching the third step's upper
                    // value gives maxIndex 2.
                    binding.priceSlideWidget.slidePriceView.steps
                        .indexOfFirst { it.second.second == priceHigh }
                        .coerceIn(-1, binding.priceSlideWidget.slidePriceView.stepCount - 1)
                }
                binding.priceSlideWidget.slidePriceView.maxIndex = maxIdx

                // Redraws the slider so the new indices show.
                binding.priceSlideWidget.slidePriceView.invalidate()
            }
            // A new layout manager and adapter are built on every show(), so the grid reflects the
            // priceFilter list as it is at that moment.
            binding.rvPriceWidget.layoutManager = GridLayoutManager(context, 2)
            val items = priceFilter?.priceFilterList ?: emptyList()
            val temp = PriceRangeAdapter().apply {
                this.items = items
            }
            adapter = temp
            // Taps on presets go to a MessageHandler bound to this dialog with code 0x0b.
            adapter?.listener = MessageHandler(this@HotelStarDialog, 0x0b)
            binding.rvPriceWidget.adapter = adapter
        }

        binding.priceSlideWidget.priceRangeView.run {
            // With priceValue 200 and priceHigh 0 the label reads "HK$ 200 - " followed by the
            // unlimited text; with priceHigh 800 it ends in "800".
            val rangeValue = "$currencySymbol ${priceValue} - ${if (priceHigh == HotelStarDialog.defaultValue) unlimitedText else priceHigh.toString()}"
            text = rangeValue
        }

        // 动态添加星级容器
        priceFilter?.starsFilterList?.forEach { filterItem ->
            val starView = when (filterItem.showType) {
                // showType 0, 2 and 3 each inflate their own layout, with the item's showName as
                // text or blank when it is null. Each row starts selected only if its filterId is
                // already in selectedStarIds.
                0 -> {
                    val bindingStarCommon = LayoutStarCommonBinding.inflate(layoutInflater, binding.llStarContainer, false)
                    bindingStarCommon.tvStarCommon.text = filterItem.showName ?: ""
                    bindingStarCommon.ivCommonSelect.isSelected = filterItem.filterId in selectedStarIds
                    // The indicator is flipped first and its new state is passed on, so
                    // selectedStarIds and the view stay in agreement.
                    bindingStarCommon.root.setOnClickListener { bindingStarCommon.ivCommonSelect.isSelected = !bindingStarCommon.ivCommonSelect.isSelected; updateStarSelection(bindingStarCommon.ivCommonSelect.isSelected, filterItem.filterId) }
                    bindingStarCommon.root
                }
                2 -> {
                    val bindingStarLuxury = LayoutStarLuxuryBinding.inflate(layoutInflater, binding.llStarContainer, false)
                    bindingStarLuxury.tvStarLuxury.text = filterItem.showName ?: ""
                    bindingStarLuxury.ivLuxurySelect.isSelected = filterItem.filterId in selectedStarIds
                    bindingStarLuxury.root.setOnClickListener { bindingStarLuxury.ivLuxurySelect.isSelected = !bindingStarLuxury.ivLuxurySelect.isSelected; updateStarSelection(bindingStarLuxury.ivLuxurySelect.isSelected, filterItem.filterId) }
                    bindingStarLuxury.root
                }
                3 -> {
                    val bindingStarTopLuxury = LayoutStarTopLuxuryBinding.inflate(layoutInflater, binding.llStarContainer, false)
                    bindingStarTopLuxury.topLuxuryText.text = filterItem.showName ?: ""
                    bindingStarTopLuxury.topLuxurySelect.isSelected = filterItem.filterId in selectedStarIds
                    bindingStarTopLuxury.root.setOnClickListener { bindingStarTopLuxury.topLuxurySelect.isSelected = !bindingStarTopLuxury.topLuxurySelect.isSelected; updateStarSelection(bindingStarTopLuxury.topLuxurySelect.isSelected, filterItem.filterId) }
                    bindingStarTopLuxury.root
                }
                // showType 1 uses fixed star layouts with no name text, and only filterIds 2 to 5
                // have one. Any other id, like any other showType, reaches return@forEach, which
                // skips just that item and continues the loop.
                1 -> when (filterItem.filterId) {
                    0x02 -> {
                        val bindingStarTwo = LayoutStarTwoBinding.inflate(layoutInflater, binding.llStarContainer, false)
                        bindingStarTwo.twoStarSelect.isSelected = filterItem.filterId in selectedStarIds
                        bindingStarTwo.root.setOnClickListener { bindingStarTwo.twoStarSelect.isSelected = !bindingStarTwo.twoStarSelect.isSelected; updateStarSelection(bindingStarTwo.twoStarSelect.isSelected, filterItem.filterId) }
                        bindingStarTwo.root
                    }
                    0x03 -> {
                        val bindingStarThree = LayoutStarThreeBinding.inflate(layoutInflater, binding.llStarContainer, false)
                        bindingStarThree.ivThreeStarSelect.isSelected = filterItem.filterId in selectedStarIds
                        bindingStarThree.root.setOnClickListener { bindingStarThree.ivThreeStarSelect.isSelected = !bindingStarThree.ivThreeStarSelect.isSelected; updateStarSelection(bindingStarThree.ivThreeStarSelect.isSelected, filterItem.filterId) }
                        bindingStarThree.root
                    }
                    0x04 -> {
                        val bindingStarFour = LayoutStarFourBinding.inflate(layoutInflater, binding.llStarContainer, false)
                        bindingStarFour.ivFourStarSelect.isSelected = filterItem.filterId in selectedStarIds
                        bindingStarFour.root.setOnClickListener { bindingStarFour.ivFourStarSelect.isSelected = !bindingStarFour.ivFourStarSelect.isSelected; updateStarSelection(bindingStarFour.ivFourStarSelect.isSelected, filterItem.filterId) }
                        bindingStarFour.root
                    }
                    0x05 -> {
                        val bindingStarFive = LayoutStarFiveBinding.inflate(layoutInflater, binding.llStarContainer, false)
                        bindingStarFive.ivFiveStarSelect.isSelected = filterItem.filterId in selectedStarIds
                        bindingStarFive.root.setOnClickListener { bindingStarFive.ivFiveStarSelect.isSelected = !bindingStarFive.ivFiveStarSelect.isSelected; updateStarSelection(bindingStarFive.ivFiveStarSelect.isSelected, filterItem.filterId) }
                        bindingStarFive.root
                    }
                    else -> return@forEach
                }
                else -> return@forEach
            }
            // Rows are appended to the container in the order of starsFilterList.
            binding.llStarContainer.addView(starView)
        }
        // Runs after the adapter is set, so the preset matching the current bounds is marked in
        // the grid.
        applyPriceSelection(priceValue,priceHigh)
    }

    /**
     * Marks each preset as selected or not against the given bounds, then gives the list back to
     * the adapter and redraws it in full.
     */
    fun applyPriceSelection(minVal: Int, maxVal: Int) {
        priceFilter?.priceFilterList?.forEachIndexed { index, item ->
            item.selected = if (index == priceFilter!!.priceFilterList!!.size - 1 && maxVal == 0) {
                // The last preset is treated as open-ended: when maxVal is 0, only its priceLow
                // has to match. For example, minVal 1000 selects a last item with priceLow 1000,
                // whatever its priceHigh.
                item.priceLow?.toInt() == minVal
            } else {
                // Every other case needs both ends to match after toInt(); a null end never
                // matches, so that preset is left unselected.
                item.priceLow?.toInt() == minVal && item.priceHigh?.toInt() == maxVal
            }
        }
        adapter?.items = priceFilter?.priceFilterList ?: emptyList()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Adds or removes filterId in selectedStarIds and rewrites starFilterIds from the whole list;
     * a null filterId changes nothing.
     */
    fun updateStarSelection(isSelected: Boolean, filterId: Int?) {
        val stringBuilder = StringBuilder()
        filterId?.let {
            if (isSelected) {
                // The containment check keeps each id at most once, so selecting the same id again
                // does not add a duplicate.
                if (it !in selectedStarIds) selectedStarIds.add(it)
            } else {
                selectedStarIds.remove(it)
            }

            // Ids are written in the order they were first selected; e.g. selecting 4 then 2 gives
            // "1008_4,1008_2," before the trailing comma is removed.
            selectedStarIds.toList().forEach {
                val string = "1008_$it,"
                stringBuilder.append(string)
            }
            starFilterIds = stringBuilder.toString().run {
                // 去掉末尾多余的逗号
                val separatorIndex = lastIndexOf(',')
                // The index comes from the builder's own text, so deleting there removes exactly
                // the last comma; with no ids selected there is no comma and nothing is deleted.
                if (separatorIndex >= 0) stringBuilder.deleteCharAt(separatorIndex)
                stringBuilder.toString()
            }
        }
    }

    companion object{
        /**
         * Shared starting value for both bounds; for priceHigh it means no upper limit.
         */
        const val defaultValue = 0
    }

}
