/*
 * Click handler for the two buttons of a PermissionDialog. A buttonType of 0 takes the positive
 * path, and any other value takes the negative one. Either way it runs the given Callback2 and
 * dismisses the holder's dialog. It then builds a ClickJoinPoint carrying the callback, the holder
 * and the clicked view, and hands it to a fresh IndicatorAspect. The two paths differ only in the
 * join point id, 28 or 29, and the recorded name.
 */
package com.ixvelia.welmevel.widget.dialog;

import android.view.View;

import callback.Callback2;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.setting.ui.ClickJoinPoint;

public final class ButtonClickListener implements View.OnClickListener {
    public final int buttonType;
    public final Callback2 action;
    public final PermissionDialog holder;

    public ButtonClickListener(Callback2 action, PermissionDialog holder, int buttonType) {
        this.buttonType = buttonType;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Callback2 callback = this.action;
        PermissionDialog permissionDialog = this.holder;
        switch (this.buttonType) {
            case 0: {
                // Positive button
                callback.invoke();
                permissionDialog.dialog.dismiss();
                IndicatorAspect aspect = new IndicatorAspect();
                ClickJoinPoint joinPoint = new ClickJoinPoint(28);
                joinPoint.args = new Object[]{callback, permissionDialog, view};
                joinPoint.name = "setPositiveBtnText$lambda$0";
                // Reporting comes last, so an exception from the action or from dismiss skips it.
                aspect.afterAnonymousClassClick3(joinPoint);
                return;
            }
            default: {
                // Negative button
                callback.invoke();
                permissionDialog.dialog.dismiss();
                IndicatorAspect aspect = new IndicatorAspect();
                ClickJoinPoint joinPoint = new ClickJoinPoint(29);
                joinPoint.args = new Object[]{callback, permissionDialog, view};
                joinPoint.name = "setNegativeBtnText$lambda$1";
                aspect.afterAnonymousClassClick3(joinPoint);
                return;
            }
        }
    }
}
