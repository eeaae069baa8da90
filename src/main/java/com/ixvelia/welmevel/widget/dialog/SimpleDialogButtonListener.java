/*
 * Click handler for a UniversalDialog's positive and negative buttons, chosen by type. Each branch
 * runs the callback, dismisses the dialog, then gives a CallInfo holding the callback, the dialog
 * and the clicked view to a new IndicatorAspect.
 */
package com.ixvelia.welmevel.widget.dialog;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.trainentrance.CallInfo;

import android.view.View;


import functional.types.NoArgFunction;

public final class SimpleDialogButtonListener implements View.OnClickListener {
    public final int type;
    public final NoArgFunction callback;
    /**
     * Despite its name, this is the dialog that gets dismissed, not a listener.
     */
    public final UniversalDialog listener;

    public SimpleDialogButtonListener(NoArgFunction callback, UniversalDialog listener, int type) {
        this.type = type;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                {
                    NoArgFunction callback = this.callback;
                    // The positive branch calls the callback without a null check, so a type 0
                    // listener needs a non-null callback.
                    callback.invoke();
                    UniversalDialog listener = this.listener;
                    listener.dismiss();
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {callback, listener, view};
                    CallInfo callInfo = new CallInfo(17);
                    callInfo.args = args;
                    callInfo.methodName = "setPositiveBtnText$lambda$0";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    NoArgFunction callback = this.callback;
                    // The negative callback may be null; dismissal and reporting happen either
                    // way.
                    if (callback != null) {
                        callback.invoke();
                    }
                    UniversalDialog listener = this.listener;
                    listener.dismiss();
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {callback, listener, view};
                    // 17 and 18, with their method names, distinguish positive and negative
                    // clicks.
                    CallInfo callInfo = new CallInfo(18);
                    callInfo.args = args;
                    callInfo.methodName = "setNegativeBtnText$lambda$1";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
