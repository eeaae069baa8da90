/*
 * Holds one scan voucher page built from its view binding, whose root becomes the item view. The
 * constructor wires the page's previous and next buttons to PageClickListener kinds 2 and 3, which
 * call the adapter's onPrevious and onNext. The listeners are attached once here, not on each
 * bind.
 */
package app.travel.voucher;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.welmevel.order.databinding.LayoutTravelBusVoucherScanPageBinding;

public final class ScanPageViewHolder extends RecyclerView.ViewHolder {
    public final TravelBusVoucherAdapter adapter;
    public final LayoutTravelBusVoucherScanPageBinding binding;

    public ScanPageViewHolder(TravelBusVoucherAdapter travelBusVoucherAdapter, LayoutTravelBusVoucherScanPageBinding layoutTravelBusVoucherScanPageBinding) {
        super(layoutTravelBusVoucherScanPageBinding.root);
        this.adapter = travelBusVoucherAdapter;
        this.binding = layoutTravelBusVoucherScanPageBinding;
        final PageClickListener listener1 = new PageClickListener(travelBusVoucherAdapter, 2);
        layoutTravelBusVoucherScanPageBinding.btnScanPrev.setOnClickListener(listener1);
        final PageClickListener listener2 = new PageClickListener(travelBusVoucherAdapter, 3);
        layoutTravelBusVoucherScanPageBinding.btnScanNext.setOnClickListener(listener2);
    }
}
