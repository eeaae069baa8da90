/*
 * Handles MarketingDialog buttons: type 0 just dismisses, while any other type first follows the
 * popup entity's jump URL when it is non-empty. After dismissing, both branches pass the dialog
 * and the clicked view in a CallInfo to a new IndicatorAspect.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.trainentrance.CallInfo;

public final class MarketingDialogClickListener implements View.OnClickListener {
	public final int type;
	public final com.ixvelia.welmevel.widget.dialog.MarketingDialog dialog;

	public MarketingDialogClickListener(MarketingDialog dialog, int type) {
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		MarketingDialog dialog = this.dialog;
		switch (type) {
			case 0:
				{
					int stable = MarketingDialog.stable;
					dialog.dismiss();
					IndicatorAspect aspect = new IndicatorAspect();
					Object[] args = {dialog, view};
					CallInfo callInfo = new CallInfo(11);
					callInfo.args = args;
					callInfo.methodName = "initView$lambda$1";
					aspect.afterAnonymousClassClick3(callInfo);
					return;
				}
			default:
				{
					String jumpUrl = dialog.getPopupEntity().getJumpUrl();
					// Null and empty URLs are skipped; the URL is fetched again from
					// getPopupEntity() for the U(...).b call with the dialog's context.
					if (jumpUrl != null && jumpUrl.length() != 0) {
						kotlin.reflect.full.a_2.U(dialog.getPopupEntity().getJumpUrl()).b(dialog.context);
					}
					dialog.dismiss();
					IndicatorAspect aspect = new IndicatorAspect();
					Object[] args = {dialog, view};
					// CallInfo 12 here, 11 in the close branch.
					CallInfo callInfo = new CallInfo(12);
					callInfo.args = args;
					callInfo.methodName = "initView$lambda$2";
					aspect.afterAnonymousClassClick3(callInfo);
					return;
				}
		}
	}
}
