package interceptor;

/**
 * One interceptor of the generated list: a global one runs on every route, the others only on
 * routes whose Router names them.
 */
public final class InterceptorMeta {
    public final String name;
    public final String className;
    public final boolean global;

    public InterceptorMeta(String name, String className, boolean global) {
        this.name = name;
        this.className = className;
        this.global = global;
    }
}
