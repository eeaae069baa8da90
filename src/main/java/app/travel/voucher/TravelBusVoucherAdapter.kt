/*
 * Supplies the voucher dialog's pager with one page per entry in the dialog's tab list, choosing a
 * scan-code layout or a paper-ticket layout from each tab's type. Both page kinds are filled from
 * the same shared passengerIndex, so every page always shows the same passenger. Whoever changes
 * passengerIndex must rebind the pages for the new passenger to appear. voucherData and passengers
 * are read from the dialog once, when the adapter is built.
 */
package app.travel.voucher

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixvelia.welmevel.order.databinding.LayoutTravelBusVoucherPaperPageBinding
import com.ixvelia.welmevel.order.databinding.LayoutTravelBusVoucherScanPageBinding
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherPassengerData
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherScanMode
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTab
import com.ixvelia.welmevel.order.travel.utils.TravelImageHelper

// ===== 乘车凭证页签适配器 =====
class TravelBusVoucherAdapter(
    val dialog: TravelBusVoucherDialog,
    @JvmField val onPrevious: () -> Unit,
    @JvmField val onNext: () -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** 当前展示的乘客索引 */
    var passengerIndex: Int = 0
    /** 凭证数据 */
    var voucherData: TravelBusVoucherData = dialog.voucherData
    /** 乘客列表 */
    var passengers: List<TravelBusVoucherPassengerData> = dialog.passengerList

    /**
     * 获取 Tab 项总数。
     */
    override fun getItemCount(): Int = dialog.tabs.size

    /**
     * 根据当前页签类型决定展示扫码页还是纸质券页。
     */
    override fun getItemViewType(position: Int): Int {
        // Position comes from RecyclerView and stays below getItemCount, so it is a valid index
        // into tabs.
        val tab = dialog.tabs[position]
        // The when is exhaustive over the enum, so adding a tab value will not compile until it
        // gets a view type here.
        return when (tab) {
            TravelBusVoucherTab.SCAN -> 0
            TravelBusVoucherTab.PAPER -> 1
        }
    }

    /**
     * 为每个页签创建对应的 ViewHolder。
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val factory = LayoutInflater.from(parent.context)
        // Any view type other than 0 inflates the paper page.
        return if (viewType == 0) {
            val binding = LayoutTravelBusVoucherScanPageBinding.inflate(factory, parent, false)
            ScanPageViewHolder(this, binding)
        } else {
            val binding = LayoutTravelBusVoucherPaperPageBinding.inflate(factory, parent, false)
            PaperPageViewHolder(this, binding)
        }
    }

    /**
     * 使用当前乘客数据与配置刷新两类页签的内容。
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val data = voucherData
        // Passengers must be non-empty and passengerIndex must be in 0 until size; otherwise this
        // throws before anything is bound.
        val passenger = passengers[passengerIndex]
        val count = passengers.size
        val index = passengerIndex
        if (holder is ScanPageViewHolder) {
            val binding = holder.binding
            binding.tvPassengerIndicator.text = TravelBusVoucherDialog.buildPassengerNameSpan(dialog, passenger)
            // Any scan mode other than QRCODE falls back to the barcode view.
            val isQrCode = data.scanMode == TravelBusVoucherScanMode.QRCODE
            binding.ivScanQrcode.isVisible = isQrCode
            binding.ivScanBarcode.isVisible = !isQrCode
            // Without an activity, no code image is loaded, but the visibility switch above still
            // applies.
            dialog.activity?.apply {
                if (isQrCode) {
                    TravelImageHelper.showBase64CodeImage(binding.ivScanQrcode, passenger.scanCodeValue, this)
                } else {
                    TravelImageHelper.showBase64CodeImage(binding.ivScanBarcode, passenger.scanCodeValue, this)
                }
            }
            // With a count of 3, index 0 shows only Next, index 1 shows both buttons, and index 2
            // shows only Previous. With a single passenger, both buttons are hidden.
            val showNav = count > 1
            binding.btnScanPrev.isVisible = showNav && index > 0
            binding.btnScanNext.isVisible = showNav && index < count - 1
            binding.tvScanSeat.text =
                TravelBusVoucherDialog.buildLabelSpan(dialog, data.textConfig.seatNumberLabel, passenger.seatNumber)
            binding.tvScanGate.text =
                TravelBusVoucherDialog.buildLabelSpan(dialog, data.textConfig.gateLabel, passenger.gateText)
            binding.tvScanHint.apply {
                // A blank hint hides the view, and the text is still assigned.
                isVisible = data.scanHintText.isNotBlank()
                text = data.scanHintText
            }
        } else if (holder is PaperPageViewHolder) {
            val binding = holder.binding
            binding.tvPassengerIndicator.text = TravelBusVoucherDialog.buildPassengerNameSpan(dialog, passenger)
            binding.tvPickUpNumberLabel.text = data.textConfig.pickUpNumberLabel
            binding.tvPickUpPasswordLabel.text = data.textConfig.pickUpPasswordLabel
            binding.tvPickUpNumberValue.text = passenger.pickUpNumber
            binding.tvPickUpPasswordValue.text = passenger.pickUpPassword
            binding.tvPaperSeat.text =
                TravelBusVoucherDialog.buildLabelSpan(dialog, data.textConfig.seatNumberLabel, passenger.seatNumber)
            binding.tvPaperGate.text =
                TravelBusVoucherDialog.buildLabelSpan(dialog, data.textConfig.gateLabel, passenger.gateText)
            // These are the same navigation rules as on the scan page, so both tabs stay in step
            // for the same index.
            binding.btnPaperPrev.isVisible = count > 1 && index > 0
            binding.btnPaperNext.isVisible = count > 1 && index < count - 1
        }
    }
}
