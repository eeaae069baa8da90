package com.ixvelia.welmevel.widget.dialog;

import android.view.View;


import functional.types.NoArgFunction;

/**
 * Handles the permission dialog's positive (type 0) or negative (any other type) button. Both run
 * the callback, close the inner dialog, then notify the aspect.
 */
public final class CustomDialogButtonListener implements View.OnClickListener {
    public final int type;
    public final NoArgFunction callback;
    public final PermissionDialog dialog;

    public CustomDialogButtonListener(NoArgFunction callback, PermissionDialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    NoArgFunction callback = this.callback;
                    // The callback has no null check here, so it must be non-null on both paths.
                    // It runs before the dialog closes.
                    callback.invoke();
                    PermissionDialog dialog = this.dialog;
                    dialog.getDialog().dismiss();
                    // HELD-CALL(issue 17): the click is timed by the indicator aspect once it compiles:
                    //   IndicatorAspect aspect = new IndicatorAspect();
                    //   // Passes the callback, dialog and view to the aspect, in that order.
                    //   Object[] args = {callback, dialog, view};
                    //   CallInfo callInfo = new CallInfo(15);
                    //   callInfo.args = args;
                    //   callInfo.methodName = "setPositiveBtnText$lambda$0";
                    //   aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    NoArgFunction callback = this.callback;
                    callback.invoke();
                    PermissionDialog dialog = this.dialog;
                    dialog.getDialog().dismiss();
                    // HELD-CALL(issue 17): the click is timed by the indicator aspect once it compiles:
                    //   IndicatorAspect aspect = new IndicatorAspect();
                    //   Object[] args = {callback, dialog, view};
                    //   CallInfo callInfo = new CallInfo(16);
                    //   callInfo.args = args;
                    //   callInfo.methodName = "setNegativeBtnText$lambda$1";
                    //   aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
