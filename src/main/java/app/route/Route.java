package app.route;

/**
 * A route link: its scheme is one the app registered (welmevel), so the router may open it.
 */
public interface Route {
    boolean isRegistered();
}
