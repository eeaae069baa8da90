/*
 * Handles a click on one row of a CouponDialogAdapter, with the kind fixed at construction picking
 * the action. Kind 0 reports the click, then opens a CouponDetailDialog for the clicked item and
 * keeps it in the adapter's detailDialog field until a kind 0 DialogDismissListener clears it. Any
 * other kind hands the item to the adapter's dialogHelper. Both paths end by passing an AspectCall
 * holding the adapter, item and view to IndicatorAspect.
 */
package app.discount.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import analytics.HomePageReporter;

import app.menu.click.AspectCall;

import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapter;
import com.ixvelia.welmevel.discount.adapter.CouponDialogAdapterHolder;
import com.ixvelia.welmevel.discount.dialog.CouponBottomItemHandler;
import com.ixvelia.welmevel.discount.dialog.CouponDetailDialog;
import com.ixvelia.welmevel.discount.entity.ExclusiveOfferListEntity;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import org.json.JSONArray;

public final class CouponItemClickListener implements View.OnClickListener {
    public final CouponDialogAdapter adapter;
    public final ExclusiveOfferListEntity.ItemInfo info;
    public final int kind;

    public CouponItemClickListener(CouponDialogAdapter couponDialogAdapter, ExclusiveOfferListEntity.ItemInfo itemInfo, int kind) {
        this.kind = kind;
        this.adapter = couponDialogAdapter;
        this.info = itemInfo;
    }

    @Override
    public final void onClick(View view) {
        ExclusiveOfferListEntity.ItemInfo itemInfo = this.info;
        CouponDialogAdapter couponDialogAdapter = this.adapter;
        // Only 0 selects the detail path; every other value, not just 1, falls to default.
        switch (this.kind) {
            case 0:
                int i = CouponDialogAdapter.ITEM_VIEW_TYPE;
                JSONArray jSONArray = new JSONArray();
                JSONArray jSONArray2 = new JSONArray();
                ExclusiveOfferListEntity.BodyEntity bodyEntity = couponDialogAdapter.bodyEntity;
                if (bodyEntity != null) {
                    Iterable<ExclusiveOfferListEntity.ItemInfo> itemList = bodyEntity.getItemList();
                    if (itemList != null) {
                        // The two arrays stay parallel: a body with three items yields three batch
                        // numbers and three statuses at matching positions.
                        for (ExclusiveOfferListEntity.ItemInfo itemInfo2 : itemList) {
                            jSONArray.put(itemInfo2.getBatchNo());
                            jSONArray2.put(itemInfo2.getStatus());
                        }
                    }
                }
                // With no body entity the arrays are empty and title, config id and detail text go
                // as null, but the clicked item's batch number is still sent.
                HomePageReporter.instance.reportPromoButtonClick(jSONArray, jSONArray2, bodyEntity != null ? bodyEntity.getTitle() : null, bodyEntity != null ? bodyEntity.getConfigId() : null, bodyEntity != null ? bodyEntity.getDetailText() : null, itemInfo.getBatchNo());
                Context context = couponDialogAdapter.getContext();
                ExclusiveOfferListEntity.BodyEntity bodyEntity2 = couponDialogAdapter.bodyEntity;
                CouponDialogAdapterHolder couponDialogAdapterHolder = new CouponDialogAdapterHolder(couponDialogAdapter);
                CouponDetailDialog couponDetailDialog = new CouponDetailDialog(context, bodyEntity2, itemInfo, couponDialogAdapterHolder);
                // Stored before the dismiss listener is attached and before showing, so the open
                // dialog is reachable through the adapter until dismissal nulls this field.
                couponDialogAdapter.detailDialog = couponDetailDialog;
                couponDetailDialog.setOnDismissListener(new DialogDismissListener(couponDialogAdapter, 0));
                Dialog dialog = couponDialogAdapter.detailDialog;
                if (dialog != null) {
                    dialog.show();
                }
                IndicatorAspect aspect = new IndicatorAspect();
                // Numbered 7 here and 9 on the other path, and the name strings differ, while both
                // carry the same three arguments.
                AspectCall call = new AspectCall(7);
                call.args = new Object[]{couponDialogAdapter, itemInfo, view};
                call.name = "onBindViewHolder$lambda$9$lambda$5";
                aspect.afterAnonymousClassClick3(call);
                return;
            default:
                CouponBottomItemHandler couponBottomItemHandler = couponDialogAdapter.dialogHelper;
                // Without a dialogHelper the click is not forwarded, yet the IndicatorAspect call
                // below still runs.
                if (couponBottomItemHandler != null) {
                    couponBottomItemHandler.onItemClick(itemInfo);
                }
                IndicatorAspect aspect2 = new IndicatorAspect();
                AspectCall call2 = new AspectCall(9);
                call2.args = new Object[]{couponDialogAdapter, itemInfo, view};
                call2.name = "onBindViewHolder$lambda$9$lambda$8";
                aspect2.afterAnonymousClassClick3(call2);
                return;
        }
    }
}
