package com.ixvelia.welmevel.appwidget.action;

import action.Action;
import context.ActionContext;
import params.ActionParams;

import android.content.Context;

import com.ixvelia.welmevel.appwidget.AppWidgetUtils;

public final class AppWidgetAdd implements Action {
  @Override
  public void actEvent(ActionContext actionContext, ActionParams actionParams) {
    Context context;
    // A null action context, or one with no Context, ends the action silently; actionParams is
    // never read.
    if (actionContext == null || (context = actionContext.context) == null) {
      return;
    }
    AppWidgetUtils.INSTANCE.setWidgetAdd(context);
  }
}
