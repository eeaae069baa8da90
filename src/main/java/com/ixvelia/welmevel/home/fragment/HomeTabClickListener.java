/*
 * Handles clicks for two controls of GlobalHomeFragment, chosen by mode. Mode 0 calls
 * openSearchOrWeb with an empty string, and any other mode calls it with "&result=1". After
 * navigating, each branch wraps the fragment and the clicked view in a CallbackReference and
 * passes it to IndicatorAspect.afterAnonymousClassClick3.
 */
package com.ixvelia.welmevel.home.fragment;

import android.view.View;

import com.ixvelia.welmevel.discount.dialog.CallbackReference;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class HomeTabClickListener implements View.OnClickListener {
    public final int mode;
    public final GlobalHomeFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Navigation runs before the aspect call, so the click is reported after
                // openSearchOrWeb returns.
                this.fragment.openSearchOrWeb("");
                IndicatorAspect aspectj = new IndicatorAspect();
                Object[] objArr = {this.fragment, view};
                // Code 19 with name initView$lambda$2 here, and code 20 with initView$lambda$3
                // below, give the two clicks distinct identities at the aspect.
                CallbackReference callbackReference = new CallbackReference(19);
                callbackReference.args = objArr;
                callbackReference.name = "initView$lambda$2";
                aspectj.afterAnonymousClassClick3(callbackReference);
                return;
            default:
                this.fragment.openSearchOrWeb("&result=1");
                IndicatorAspect aspectj2 = new IndicatorAspect();
                Object[] objArr2 = {this.fragment, view};
                CallbackReference callbackReference2 = new CallbackReference(20);
                callbackReference2.args = objArr2;
                callbackReference2.name = "initView$lambda$3";
                aspectj2.afterAnonymousClassClick3(callbackReference2);
                return;
        }
    }

    public HomeTabClickListener(GlobalHomeFragment globalHomeFragment, int i) {
        this.mode = i;
        this.fragment = globalHomeFragment;
    }
}
