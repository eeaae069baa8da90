/*
 * Builds at class load the same table as TabOrdinalMapOne: SCAN ordinal to 1, PAPER to 2, any
 * other constant 0.
 */
package app.travel.voucher;

import com.ixvelia.welmevel.order.travel.entity.TravelBusVoucherTab;

public abstract class TabOrdinalMapTwo {
    // Maps each tab's ordinal to its switch case index.
    public static final int[] $SwitchMap$com$teo$welmevel$order$travel$entity$TravelBusVoucherTab;

    static {
        int[] iArr = new int[TravelBusVoucherTab.values().length];
        try {
            // If the enum lacks this constant, the error is caught and the slot stays 0.
            iArr[TravelBusVoucherTab.SCAN.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TravelBusVoucherTab.PAPER.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$teo$welmevel$order$travel$entity$TravelBusVoucherTab = iArr;
    }
}
