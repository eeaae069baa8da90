package common;

import android.os.Bundle;

import app.link.DeepLink;
import app.router.core.RouteCallback;
import bridge.ActionData;
import content.holder.ContextHolder;

/**
 * The route callback in place until the app sets its own (TEOApplication sets ResponseHandler):
 * it ignores every event.
 */
public final class ConstantFactory implements RouteCallback {
    public final int kind;

    public ConstantFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void onError(ActionData actionData, Throwable error) {
    }

    @Override
    public void onFinish(ActionData actionData) {
    }

    @Override
    public void onIntercept(ContextHolder context, Bundle bundle, DeepLink deepLink) {
    }

    @Override
    public void onRedirect(DeepLink deepLink) {
    }

    @Override
    public void onStart(ActionData actionData) {
    }

    @Override
    public void onArrived(ActionData actionData) {
    }
}
