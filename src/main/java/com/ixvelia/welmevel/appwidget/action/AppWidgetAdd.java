/*
 * Handles an event action by passing the holder's context to AppWidgetUtils.INSTANCE.setWidgetAdd,
 * and does nothing when the holder or its context is null.
 */
package com.ixvelia.welmevel.appwidget.action;

import bridge.ActionData;
import content.holder.ContextHolder;
import urlroute.EventAction;

import android.content.Context;

import com.ixvelia.welmevel.appwidget.AppWidgetUtils;

public final class AppWidgetAdd implements EventAction {
  @Override
  public void actEvent(ContextHolder actionContext, ActionData actionParams) {
    Context context;
    if (actionContext == null || (context = actionContext.context) == null) {
      return;
    }
    AppWidgetUtils.INSTANCE.setWidgetAdd(context);
  }
}
