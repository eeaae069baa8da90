/*
 * Handles MemberDialog buttons: type 0 only dismisses, while any other type first follows the
 * popup entity's jump URL when it is non-empty, using getContext(). Both branches then report a
 * CallInfo with the dialog and the clicked view to a new IndicatorAspect.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.trainentrance.CallInfo;

public final class MemberDialogClickListener implements View.OnClickListener {
	public final int type;
	public final com.ixvelia.welmevel.widget.dialog.MemberDialog dialog;

	public MemberDialogClickListener(MemberDialog dialog, int type) {
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		MemberDialog dialog = this.dialog;
		switch (type) {
			case 0:
				{
					int stable = MemberDialog.DEFAULT_TYPE;
					dialog.dismiss();
					IndicatorAspect aspect = new IndicatorAspect();
					Object[] args = {dialog, view};
					CallInfo callInfo = new CallInfo(13);
					callInfo.args = args;
					callInfo.methodName = "initView$lambda$3";
					aspect.afterAnonymousClassClick3(callInfo);
					return;
				}
			default:
				{
					String jumpUrl = dialog.getPopupEntity().getJumpUrl();
					// A null or empty jump URL skips navigation, but the dialog is still dismissed
					// and the click still reported.
					if (jumpUrl != null && jumpUrl.length() != 0) {
						kotlin.reflect.full.a_2.U(dialog.getPopupEntity().getJumpUrl()).b(dialog.getContext());
					}
					dialog.dismiss();
					IndicatorAspect aspect = new IndicatorAspect();
					Object[] args = {dialog, view};
					// The ids 13 and 14 and the method names initView$lambda$3 and $4 tell the two
					// branches apart.
					CallInfo callInfo = new CallInfo(14);
					callInfo.args = args;
					callInfo.methodName = "initView$lambda$4";
					aspect.afterAnonymousClassClick3(callInfo);
					return;
				}
		}
	}
}
