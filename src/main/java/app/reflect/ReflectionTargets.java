package app.reflect;

/**
 * Generated class that fills the route table; it is loaded by name so the router does not
 * depend on the generated code at compile time.
 */
public final class ReflectionTargets {
    public static final String className = "com.qualerel.urlroute.generated.RouterRegisterInit";

    private ReflectionTargets() {
    }
}
