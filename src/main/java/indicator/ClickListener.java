/*
 * Click listener that hands each click to IndicatorAspect instead of handling it itself. A fresh
 * aspect and join point are built on every call.
 */
package indicator;

import android.view.View;

import app.aop.ProceedingJoinPointImpl;
import com.facebook.appevents.codeless.internal.EventBinding;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.lang.ref.WeakReference;

public final class ClickListener implements View.OnClickListener {
    public WeakReference ownerRef;
    public WeakReference viewRef;
    public View.OnClickListener delegate;
    public EventBinding target;
    public boolean enabled;
    @Override
    public final void onClick(View v) {
        // Reports the click to IndicatorAspect as an "onClick" join point on this listener.
        IndicatorAspect aspect = new IndicatorAspect();
        // The clicked view is the join point's only argument, and this listener is its target, so
        // the aspect receives both.
        Object[] args = new Object[] { v };
        ProceedingJoinPointImpl pjp = new ProceedingJoinPointImpl(1);
        pjp.target = this;
        pjp.args = args;
        pjp.name = "onClick";
        aspect.afterAnonymousClassClick2(pjp);
    }
}
