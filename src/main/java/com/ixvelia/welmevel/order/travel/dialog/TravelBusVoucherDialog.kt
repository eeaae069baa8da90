/*
 * Shows a travel card's bus voucher in a bottom sheet, with up to two tabs (scan and paper) held
 * in a ViewPager2 and a way to step between passengers. The tab list comes from the two show
 * flags, and currentTab starts from defaultTab when that tab is shown. A tab tap goes through
 * selectTab, which reports a click, moves the pager and restyles the tabs; a swipe goes through
 * the page-change callback instead. The adapter's previous and next callbacks call showPassenger,
 * which updates currentPassengerIndex, and refreshAdapter then pushes that index, the passengers
 * and the voucher data to the adapter. The companion helpers build styled text from the dialog's
 * colors and passenger state.
 */
package com.ixvelia.welmevel.order.travel.dialog

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.travel.voucher.TravelBusVoucherAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.DialogTravelBusVoucherBinding
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherPassengerData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTab
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity
import com.ixvelia.welmevel.order.travel.entity.hasAvailableTab
import com.ixvelia.welmevel.order.travel.utils.TravelReporter

class TravelBusVoucherDialog(
    val activity: FragmentActivity,
    @JvmField val card: TravelCardEntity,
    @JvmField val voucherData: TravelBusVoucherData,
) : BottomSheetDialog(activity, R.style.orderBottomSheetDialog) {

    val binding by lazy { DialogTravelBusVoucherBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Blank names are dropped, so currentPassengerIndex and the total shown by
     * buildPassengerNameSpan count only named passengers; names ["A", " ", "B"] give a list of 2.
     */
    val passengerList by lazy { voucherData.passengerList.filter { it.name.isNotBlank() } }
    /**
     * Pager positions are indexes into this list, with SCAN always before PAPER; the list is empty
     * when neither flag is set.
     */
    val tabs by lazy {
        buildList {
            if (voucherData.showScanTab && voucherData.showPaperTab) {
                add(TravelBusVoucherTab.SCAN)
                add(TravelBusVoucherTab.PAPER)
            } else if (voucherData.showScanTab) {
                add(TravelBusVoucherTab.SCAN)
            } else if (voucherData.showPaperTab) {
                add(TravelBusVoucherTab.PAPER)
            }
        }
    }
    private val pagerAdapter by lazy {
        // The two callbacks ask for the previous and next passenger; showPassenger ignores either
        // one when it would leave the list.
        TravelBusVoucherAdapter(this, { showPassenger(currentPassengerIndex - 1) }, { showPassenger(currentPassengerIndex + 1) })
    }

    /**
     * Zero-based, and public so that buildPassengerNameSpan can read it.
     */
    @JvmField
    var currentPassengerIndex = DEFAULT_PAGE

    // Prefer the configured default tab when it is shown, otherwise fall back to an available one
    private var currentTab = when {
        voucherData.defaultTab == TravelBusVoucherTab.SCAN && voucherData.showScanTab -> TravelBusVoucherTab.SCAN
        voucherData.defaultTab == TravelBusVoucherTab.PAPER && voucherData.showPaperTab -> TravelBusVoucherTab.PAPER
        // When the default tab is hidden, SCAN wins if it is shown; defaultTab PAPER with
        // showPaperTab false and showScanTab true gives SCAN.
        voucherData.showScanTab -> TravelBusVoucherTab.SCAN
        else -> TravelBusVoucherTab.PAPER
    }

    /**
     * The content view is set first so that every binding view is attached. The steps then run in
     * order: labels, pager and starting page, click handlers, then the first styling and adapter
     * fill. When hasAvailableTab() is false, only the content view is set.
     */
    init {
        setContentView(binding.root)
        if (voucherData.hasAvailableTab()) {
            bindTabData()
            setupPager()
            bindActions()
            refreshAdapter()
            setOnShowListener {
                // Posted so the lookup and sheet setup run after the show, when the dialog has
                // laid out its design_bottom_sheet container; if the container is not found,
                // nothing changes.
                binding.root.post {
                    val sheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                        ?: return@post
                    sheet.background = null
                    sheet.setBackgroundResource(android.R.color.transparent)
                    // Opens fully expanded and skips the collapsed state. With dragging off, the
                    // user cannot swipe the sheet away; ivClose dismisses it.
                    BottomSheetBehavior.from(sheet).run {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        skipCollapsed = true
                        isFitToContents = true
                        isDraggable = false
                        (sheet.parent as? View)?.setBackgroundResource(
                            android.R.color.transparent
                        )
                    }
                }
            }
        }
    }

    private fun bindTabData() {
        binding.tvTabScan.text = voucherData.textConfig.scanTabText
        binding.tvTabPaper.text = voucherData.textConfig.paperTabText
    }

    private fun setupPager() {
        binding.vpContent.adapter = pagerAdapter
        binding.vpContent.isUserInputEnabled = true
        // One page per tab stays offscreen, so with both tabs neither page is recreated on
        // switching.
        binding.vpContent.offscreenPageLimit = tabs.size
        // indexOf gives -1 when currentTab is not in tabs; that case falls back to page 0. The
        // jump is not animated.
        binding.vpContent.setCurrentItem(tabs.indexOf(currentTab).coerceAtLeast(DEFAULT_PAGE), false)
        binding.vpContent.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Positions beyond tabs are ignored. Tab styling is redone only on a real
                    // change, so a swipe restyles once and a tap, which sets currentTab first,
                    // does not restyle twice.
                    val tab = tabs.getOrNull(position) ?: return
                    if (currentTab != tab) {
                        currentTab = tab
                        updateTabVisibility()
                    }
                }
            }
        )
    }

    private fun bindActions() {
        binding.ivClose.setOnClickListener { dismiss() }
        binding.layoutTabScan.setOnClickListener { selectTab(TravelBusVoucherTab.SCAN) }
        binding.layoutTabPaper.setOnClickListener { selectTab(TravelBusVoucherTab.PAPER) }
    }

    /**
     * Restyles the tabs, then hands the adapter the full current state, and notifyDataSetChanged
     * rebinds every page. Runs from init and after each passenger change.
     */
    fun refreshAdapter() {
        updateTabVisibility()
        pagerAdapter.voucherData = voucherData
        pagerAdapter.passengers = passengerList
        pagerAdapter.passengerIndex = currentPassengerIndex
        pagerAdapter.notifyDataSetChanged()
    }

    // Moves to another passenger; an index outside the list (before the first, after the last) changes nothing
    private fun showPassenger(index: Int) {
        if (index >= 0 && index < passengerList.size) {
            currentPassengerIndex = index
            refreshAdapter()
        }
    }

    /**
     * Each tab layout follows its show flag. With a single tab, that tab is always bold and both
     * indicators are gone. With two tabs, the inactive indicator is INVISIBLE, so it keeps its
     * space and the row does not shift. For example, both shown and currentTab PAPER gives a
     * hidden scan indicator and normal scan text, plus a visible paper indicator and bold paper
     * text.
     */
    private fun updateTabVisibility() {
        val singleTab = tabs.size <= 1
        val scanActive = voucherData.showScanTab && (singleTab || currentTab == TravelBusVoucherTab.SCAN)
        val paperActive = voucherData.showPaperTab && (singleTab || currentTab == TravelBusVoucherTab.PAPER)
        binding.layoutTabScan.isVisible = voucherData.showScanTab
        binding.layoutTabPaper.isVisible = voucherData.showPaperTab
        if (singleTab) {
            binding.viewTabScanIndicator.isVisible = false
            binding.viewTabPaperIndicator.isVisible = false
        } else {
            binding.viewTabScanIndicator.visibility = if (scanActive) View.VISIBLE else View.INVISIBLE
            binding.viewTabPaperIndicator.visibility = if (paperActive) View.VISIBLE else View.INVISIBLE
        }
        binding.tvTabScan.setTypeface(null, if (scanActive) Typeface.BOLD else Typeface.NORMAL)
        binding.tvTabPaper.setTypeface(null, if (paperActive) Typeface.BOLD else Typeface.NORMAL)
    }

    fun selectTab(tab: TravelBusVoucherTab) {
        // Absent tabs and the current tab are ignored, so a repeated tap neither reports again nor
        // moves the pager.
        if (!tabs.contains(tab) || currentTab == tab) return
        when (tab) {
            TravelBusVoucherTab.SCAN -> TravelReporter.reportEvent(
                category = 13278,
                action = "click",
                pageName = "rideTab",
                args = TravelReporter.buildCardJson(card).apply {
                    // Only the scan-tab report carries the voucher's codeType next to the card
                    // fields.
                    put("codeType", voucherData.codeType)
                },
            )

            TravelBusVoucherTab.PAPER -> TravelReporter.reportEvent(
                category = 13279,
                action = "click",
                pageName = "ticketTab",
                args = TravelReporter.buildCardJson(card),
            )
        }
        // Set before moving the pager, so onPageSelected sees no change and the single restyle
        // below is the only one.
        currentTab = tab
        binding.vpContent.setCurrentItem(tabs.indexOf(tab), false)
        updateTabVisibility()
    }

    companion object {
        const val DEFAULT_PAGE = 0

        /**
         * Builds "label  value": the label and two spaces take the secondary color, and the value
         * is bold in the primary color. Label "Seat" with value "12" gives "Seat  12", with
         * characters 0 to 6 secondary and 6 to 8 bold primary. The dialog is passed in only to
         * reach its activity for the colors.
         */
        fun buildLabelSpan(context: TravelBusVoucherDialog, label: String, value: String): SpannableStringBuilder {
            val labelColor = ContextCompat.getColor(context.activity, com.ixvelia.welmevel.design.R.color.design_secondary)
            val valueColor = ContextCompat.getColor(context.activity, com.ixvelia.welmevel.design.R.color.design_primary)
            return SpannableStringBuilder().apply {
                val start = length
                append(label)
                append("  ")
                setSpan(ForegroundColorSpan(labelColor), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val valueStart = length
                append(value)
                setSpan(ForegroundColorSpan(valueColor), valueStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), valueStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Styles the name of the passenger passed in. With zero or one named passenger, it returns
         * the bold primary name alone. Otherwise it appends a bold primary position and a
         * secondary total: name "Li" at index 1 of 3 gives "Li  2/3".
         */
        fun buildPassengerNameSpan(context: TravelBusVoucherDialog, data: TravelBusVoucherPassengerData): SpannableStringBuilder {
            val passengerSize = context.passengerList.size
            val nameColor = ContextCompat.getColor(context.activity, com.ixvelia.welmevel.design.R.color.design_primary)
            if (passengerSize <= 1) {
                return SpannableStringBuilder().apply {
                    append(data.name)
                    setSpan(StyleSpan(Typeface.BOLD), DEFAULT_PAGE, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(
                        ForegroundColorSpan(nameColor),
                        DEFAULT_PAGE,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            val totalColor = ContextCompat.getColor(context.activity, com.ixvelia.welmevel.design.R.color.design_secondary)
            // Adds 1 to the zero-based index for display.
            val currentText = (context.currentPassengerIndex + 1).toString()
            val totalText = "/$passengerSize"
            return SpannableStringBuilder().apply {
                val nameStart = length
                append(data.name)
                setSpan(StyleSpan(Typeface.BOLD), nameStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(nameColor), nameStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append("  ")
                val currentStart = length
                append(currentText)
                setSpan(StyleSpan(Typeface.BOLD), currentStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(nameColor), currentStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val totalStart = length
                append(totalText)
                setSpan(ForegroundColorSpan(totalColor), totalStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
