/*
 * Declares the callbacks of a route's lifecycle, from start and arrival through interception,
 * redirect, error and finish, each given the action data or link involved.
 */
package app.router.core;

import app.link.DeepLink;

import android.os.Bundle;

import common.ConstantFactory;
import content.holder.ContextHolder;
import bridge.ActionData;

public interface RouteCallback {
    /**
     * RouterHolder installs this as the default callback that each Router picks up.
     */
    public static final ConstantFactory NO_OP = new ConstantFactory(24);

    void onError(ActionData actionData, Throwable error);

    void onFinish(ActionData actionData);

    void onIntercept(ContextHolder context, Bundle bundle, DeepLink deepLink);

    void onRedirect(DeepLink deepLink);

    void onStart(ActionData actionData);

    void onArrived(ActionData actionData);
}
