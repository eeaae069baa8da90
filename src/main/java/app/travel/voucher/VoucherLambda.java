/*
 * Supplies the voucher dialog's values and paging actions as no-argument functions chosen by a
 * kind fixed at construction. Kinds 0, 2, 3 and 4 return the inflated dialog binding, the
 * passenger list, the visible tabs and a new page adapter. Kinds 1 and 5 step the current
 * passenger index and return Unit. Kind 4 hands the adapter a kind 5 and a kind 1 function, the
 * backward and forward steps.
 */
package app.travel.voucher;

import com.ixvelia.welmevel.order.databinding.DialogTravelBusVoucherBinding;
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog;
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherPassengerData;
import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTab;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.builders.ListBuilder;

import functional.types.NoArgFunction;

public final class VoucherLambda implements NoArgFunction {
    public final int kind;
    public final TravelBusVoucherDialog dialog;

    public VoucherLambda(TravelBusVoucherDialog dialog, int ord) {
        this.kind = ord;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TravelBusVoucherDialog dialog = this.dialog;
        switch (this.kind) {
            case 0: {
                int defaultPage = TravelBusVoucherDialog.DEFAULT_PAGE;
                return DialogTravelBusVoucherBinding.inflate(dialog.getLayoutInflater());
            }
            case 1: {
                int defaultPage = TravelBusVoucherDialog.DEFAULT_PAGE;
                // The index moves only while the new value stays inside passengerList; at index 2
                // of a 3-passenger list it stays 2 and the adapter is not refreshed.
                int nextIndex = dialog.currentPassengerIndex + 1;
                if (nextIndex >= 0 && nextIndex < ((List) dialog.passengerList.getValue())
                        .size()) {
                    dialog.currentPassengerIndex = nextIndex;
                    dialog.refreshAdapter();
                }
                break;
            }
            case 2: {
                Collection arrayList = dialog.voucherData.getPassengerList();
                // An empty passenger list is replaced by the result of c_2.C on one placeholder
                // passenger.
                if (arrayList.isEmpty()) {
                    return com.facebook.appevents.cloudbridge.c_2.C(new TravelBusVoucherPassengerData("", null, null, null, null, null, 62, null));
                }
                return arrayList;
            }
            case 3: {
                int defaultPage = TravelBusVoucherDialog.DEFAULT_PAGE;
                ListBuilder builder = new ListBuilder<>(0, 1, null);
                // Tabs are added SCAN first, then PAPER, each only when its flag is set, so the
                // list may be empty.
                if (dialog.voucherData.getShowScanTab()) {
                    builder.add(TravelBusVoucherTab.SCAN);
                }
                if (dialog.voucherData.getShowPaperTab()) {
                    builder.add(TravelBusVoucherTab.PAPER);
                }
                return builder.build();
            }
            case 4: {
                int defaultPage = TravelBusVoucherDialog.DEFAULT_PAGE;
                return new TravelBusVoucherAdapter(dialog, new VoucherLambda(dialog, 5), new VoucherLambda(dialog, 1));
            }
            default: {
                int defaultPage = TravelBusVoucherDialog.DEFAULT_PAGE;
                // Mirror of kind 1: from index 0 the step to -1 fails the bound check and nothing
                // changes.
                int previousIndex = dialog.currentPassengerIndex - 1;
                if (previousIndex >= 0 && previousIndex < ((List) dialog.passengerList.getValue())
                        .size()) {
                    dialog.currentPassengerIndex = previousIndex;
                    dialog.refreshAdapter();
                }
                break;
            }
        }
        return unit;
    }
}
