/*
 * Holds one paper voucher page built from its view binding, whose root becomes the item view. The
 * constructor wires the page's previous and next buttons to PageClickListener kinds 0 and 1, which
 * call the adapter's onPrevious and onNext. The listeners are attached once here, not on each
 * bind.
 */
package app.travel.voucher;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.welmevel.order.databinding.LayoutTravelBusVoucherPaperPageBinding;

public final class PaperPageViewHolder extends RecyclerView.ViewHolder {
    public final TravelBusVoucherAdapter adapter;
    public final LayoutTravelBusVoucherPaperPageBinding binding;

    public PaperPageViewHolder(TravelBusVoucherAdapter travelBusVoucherAdapter, LayoutTravelBusVoucherPaperPageBinding layoutTravelBusVoucherPaperPageBinding) {
        super(layoutTravelBusVoucherPaperPageBinding.root);
        this.adapter = travelBusVoucherAdapter;
        this.binding = layoutTravelBusVoucherPaperPageBinding;
        final PageClickListener listener1 = new PageClickListener(travelBusVoucherAdapter, 0);
        layoutTravelBusVoucherPaperPageBinding.btnPaperPrev.setOnClickListener(listener1);
        final PageClickListener listener2 = new PageClickListener(travelBusVoucherAdapter, 1);
        layoutTravelBusVoucherPaperPageBinding.btnPaperNext.setOnClickListener(listener2);
    }
}
