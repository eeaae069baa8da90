/*
 * Success callback that, for a non-empty String result, takes the Router returned by a_2.U for the
 * stored url, adds the stored extras and routes with the stored holder. The type chosen at
 * construction picks a switch branch, and both branches run the same steps.
 */
package router;

import android.os.Bundle;

import listener.ResultCallback;
import app.router.core.Router;
import content.holder.ContextHolder;

public final class RouteSuccessHandler extends ResultCallback {
    public final int type;
    public final String url;
    public final Bundle extras;
    public final ContextHolder route;

    public RouteSuccessHandler(String url, Bundle extras, ContextHolder route,int type){
        this.type = type;
        this.url = url;
        this.extras = extras;
        this.route = route;
    }

    @Override
    public void onSuccess(Object result) {
        switch (type){
            case 0: {
                // The result must be a String or the cast throws ClassCastException. Null or empty
                // skips routing, so "" does nothing while "ok" routes.
                String param = (String) result;
                if(param != null && param.length() != 0) {
                    Router location = kotlin.reflect.full.a_2.U(url);
                    location.addExtras(extras);
                    location.route(route);
                }
                break;
            }
            // Any type other than 0, for example 1 or -1, lands here and behaves exactly like case
            // 0.
            default: {
                String param = (String) result;
                if(param != null && param.length() != 0) {
                    Router location = kotlin.reflect.full.a_2.U(url);
                    location.addExtras(extras);
                    location.route(route);
                }
            }
        }

    }
}
