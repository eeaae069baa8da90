/*
 * A click listener that passes each click to IndicatorAspect.afterAnonymousClassClick2 as a join
 * point. The join point carries this listener as target, the clicked view as its only argument,
 * and the name onClick. A new aspect and join point are created on every click.
 */
package com.ixvelia.debugplugin.ui.pluginui.adapter;

import android.view.View;

import app.aop.ProceedingJoinPointImpl;

import com.ixvelia.debugplugin.ui.pluginui.holder.BaseViewHolder;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

/**
 * 点击事件交给 IndicatorAspect 处理
 */
public final class QuickAdapterClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final BaseQuickAdapter adapter;
    /**
     * Fixed at construction. In onClick only the value 0 is told apart: it builds the join point
     * with 4, and any other value with 5.
     */
    public final int mode;

    public QuickAdapterClickListener(BaseViewHolder holder, BaseQuickAdapter adapter, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {view};
                // The number passed here is the only difference between the two branches.
                ProceedingJoinPointImpl joinPoint = new ProceedingJoinPointImpl(4);
                joinPoint.target = this;
                joinPoint.args = args;
                joinPoint.name = "onClick";
                aspect.afterAnonymousClassClick2(joinPoint);
                return;
            }
            default: {
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = {view};
                ProceedingJoinPointImpl joinPoint = new ProceedingJoinPointImpl(5);
                joinPoint.target = this;
                joinPoint.args = args;
                joinPoint.name = "onClick";
                aspect.afterAnonymousClassClick2(joinPoint);
                return;
            }
        }
    }
}
