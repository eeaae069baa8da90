/*
 * Holds a shared default whose callback starts as RouteCallback.NO_OP and is read by each Router
 * when it is built.
 */
package app.router.core;

public final class RouterHolder {
    public static final RouterHolder DEFAULT;
    public RouteCallback callback;

    static {
        RouterHolder routerHolder = new RouterHolder();
        routerHolder.callback = RouteCallback.NO_OP;
        DEFAULT = routerHolder;
    }
}
