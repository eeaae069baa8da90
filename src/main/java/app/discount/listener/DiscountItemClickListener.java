/*
 * Handles a click on one row of a DiscountDialogAdapter, with the kind given at construction
 * choosing the action. Kind 0 reports the click with batch numbers and statuses from the adapter's
 * couponList, then builds a DiscountDetailDialog for the clicked item, parks it in the adapter's
 * detailDialog and attaches a kind 1 DialogDismissListener that clears it again. Any other kind
 * forwards the item to the adapter's popupDialog handler. Both paths finish with an
 * IndicatorAspect call carrying the adapter, item and view.
 */
package app.discount.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import analytics.HomePageReporter;

import app.menu.click.AspectCall;

import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapter;
import com.ixvelia.welmevel.discount.adapter.DiscountDialogAdapterHolder;
import com.ixvelia.welmevel.discount.dialog.DiscountBottomItemHandler;
import com.ixvelia.welmevel.discount.dialog.DiscountDetailDialog;
import com.ixvelia.welmevel.discount.entity.CouponListEntity;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import org.json.JSONArray;

public final class DiscountItemClickListener implements View.OnClickListener {
    public final DiscountDialogAdapter adapter;
    public final CouponListEntity.ItemInfo info;
    public final int kind;

    public DiscountItemClickListener(DiscountDialogAdapter discountDialogAdapter, CouponListEntity.ItemInfo itemInfo, int kind) {
        this.kind = kind;
        this.adapter = discountDialogAdapter;
        this.info = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        CouponListEntity.ItemInfo itemInfo = this.info;
        DiscountDialogAdapter discountDialogAdapter = this.adapter;
        // Any value other than 0 takes the default path.
        switch (this.kind) {
            case 0:
                int viewType = DiscountDialogAdapter.defaultViewType;
                JSONArray jSONArray = new JSONArray();
                JSONArray jSONArray2 = new JSONArray();
                CouponListEntity couponListEntity = discountDialogAdapter.couponList;
                if (couponListEntity != null) {
                    Iterable<CouponListEntity.ItemInfo> itemList = couponListEntity.getItemList();
                    if (itemList != null) {
                        // Builds two parallel arrays in list order, so a list of two items gives
                        // two batch numbers and two statuses at matching positions; a null
                        // couponList or item list leaves both empty.
                        for (CouponListEntity.ItemInfo itemInfo2 : itemList) {
                            jSONArray.put(itemInfo2.getBatchNo());
                            jSONArray2.put(itemInfo2.getStatus());
                        }
                    }
                }
                // Title, config id and detail text become null when couponList is null; the
                // clicked item's batch number is sent in either case.
                HomePageReporter.instance.reportPromoButtonClick(jSONArray, jSONArray2, couponListEntity != null ? couponListEntity.getTitle() : null, couponListEntity != null ? couponListEntity.getConfigId() : null, couponListEntity != null ? couponListEntity.getDetailText() : null, itemInfo.getBatchNo());
                Context context = discountDialogAdapter.getContext();
                CouponListEntity couponListEntity2 = discountDialogAdapter.couponList;
                DiscountDialogAdapterHolder discountDialogAdapterHolder = new DiscountDialogAdapterHolder(discountDialogAdapter);
                DiscountDetailDialog discountDetailDialog = new DiscountDetailDialog(context, couponListEntity2, itemInfo, discountDialogAdapterHolder);
                discountDialogAdapter.detailDialog = discountDetailDialog;
                // Kind 1 is required here, because the dismiss listener then casts the adapter to
                // DiscountDialogAdapter and clears this adapter's detailDialog.
                discountDetailDialog.setOnDismissListener(new DialogDismissListener(discountDialogAdapter, 1));
                Dialog dialog = discountDialogAdapter.detailDialog;
                if (dialog != null) {
                    dialog.show();
                }
                IndicatorAspect aspect = new IndicatorAspect();
                // Numbered 10 here and 12 on the default path; the name strings also differ
                // between the two paths.
                AspectCall call = new AspectCall(10);
                call.args = new Object[]{discountDialogAdapter, itemInfo, view};
                call.name = "onBindViewHolder$lambda$9$lambda$5";
                aspect.afterAnonymousClassClick3(call);
                return;
            default:
                DiscountBottomItemHandler discountBottomItemHandler = discountDialogAdapter.popupDialog;
                // A missing popupDialog only skips the forward; the IndicatorAspect call still
                // runs.
                if (discountBottomItemHandler != null) {
                    discountBottomItemHandler.onItemClick(itemInfo);
                }
                IndicatorAspect aspect2 = new IndicatorAspect();
                AspectCall call2 = new AspectCall(12);
                call2.args = new Object[]{discountDialogAdapter, itemInfo, view};
                call2.name = "onBindViewHolder$lambda$9$lambda$8";
                aspect2.afterAnonymousClassClick3(call2);
                return;
        }
    }
}
