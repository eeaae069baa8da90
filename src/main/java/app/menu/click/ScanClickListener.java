/*
 * Click listener that opens a page through a Router and registers a result callback that navigates
 * again on the returned string, then reports the click to IndicatorAspect. The two variants differ
 * in the callback class and in the CallInfo id and method name they report.
 */
package app.menu.click;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.trainentrance.CallInfo;

import android.content.Context;
import android.view.View;

import app.router.core.Router;
import kotlin.reflect.full.a_2;

public final class ScanClickListener implements View.OnClickListener {
    public final int variant;
    public final Context context;

    public ScanClickListener(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        switch (this.variant) {
            case 0:
                {
                    // The router comes from a_2.T with the fixed keys "scan" and "page"; its
                    // callback is attached first, and navigation starts from the captured context
                    // rather than the clicked view.
                    Router router = a_2.T("scan", "page");
                    Context context = this.context;
                    router.setCallback(new ScanResultRouter(context));
                    router.navigate(context);
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {context, v};
                    // Variant 0 reports CallInfo 27 as lambda$2; the default branch reports 29 as
                    // lambda$4, both with args of context and view.
                    CallInfo callInfo = new CallInfo(27);
                    callInfo.args = args;
                    callInfo.methodName = "onBindViewHolder$lambda$2";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    Router router = a_2.T("scan", "page");
                    Context context = this.context;
                    router.setCallback(new ScanResultRouterAlt(context));
                    router.navigate(context);
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {context, v};
                    CallInfo callInfo = new CallInfo(29);
                    callInfo.args = args;
                    callInfo.methodName = "onBindViewHolder$lambda$4";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
        }
    }
}
