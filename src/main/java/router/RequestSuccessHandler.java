/*
 * Success callback that routes only for a non-empty String result. It takes the Router returned by
 * a_2.U for the stored request's URL, adds the request bundle as extras and routes with the stored
 * holder.
 */
package router;

import listener.ResultCallback;
import app.router.core.Router;
import bridge.ActionData;
import content.holder.ContextHolder;

public final class RequestSuccessHandler extends
        ResultCallback {
    public final ActionData request;
    public final ContextHolder route;
    public RequestSuccessHandler(ContextHolder route, ActionData request){
        this.request = request;
        this.route = route;
    }

    @Override
    public void onSuccess(Object result) {
        // A non-String result fails this cast with ClassCastException; null or "" routes nothing.
        String param = (String) result;
        if(param != null && param.length() != 0) {
            Router location = kotlin.reflect.full.a_2.U(this.request.request.buildUrl());
            location.addExtras(this.request.request.getBundle());
            location.route(this.route);
        }

    }

}
