/*
 * Forwards each click on the floating view to the static I18nImmersive$init$2$1.onFloatViewClick,
 * passing the clicked view unchanged.
 */
package com.ixvelia.welmevel.i18nImmersive;

import android.view.View;

import com.ixvelia.welmevel.i18nImmersive.floatview.DkFloatingView;

public final class ImmersiveClickListener implements DkFloatingView.ViewClickListener {
    @Override // com.ixvelia.welmevel.i18nImmersive.floatview.DkFloatingView.ViewClickListener
    public final void onClick(View view) {
        I18nImmersive$init$2$1.onFloatViewClick(view);
    }
}
