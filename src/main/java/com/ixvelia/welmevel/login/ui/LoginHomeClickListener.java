/*
 * On each click, does no work of its own beyond reporting to IndicatorAspect. It wraps the clicked
 * view, this listener as target and the name "onClick" in a new join point and passes that to
 * afterAnonymousClassClick2.
 */
package com.ixvelia.welmevel.login.ui;

import android.view.View;

import app.aop.ProceedingJoinPointImpl;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class LoginHomeClickListener implements View.OnClickListener {

    public long lastClickTime;
    public final LoginHomeActivity activity;

    public LoginHomeClickListener(LoginHomeActivity loginHomeActivity) {
        this.activity = loginHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IndicatorAspect indicatorAspect = new IndicatorAspect();
        Object[] args = {view};
        ProceedingJoinPointImpl proceedingJoinPoint = new ProceedingJoinPointImpl(16);
        proceedingJoinPoint.target = this;
        proceedingJoinPoint.args = args;
        proceedingJoinPoint.name = "onClick";
        indicatorAspect.afterAnonymousClassClick2(proceedingJoinPoint);
    }
}
