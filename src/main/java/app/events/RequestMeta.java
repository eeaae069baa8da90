package app.events;

// An int kind plus two mutable string values.
public final class RequestMeta {
    public final int kind;
    /**
     * Both strings start null and may be set after construction.
     */
    public String name;
    public String value;

    public RequestMeta(int kind) {
        this.kind = kind;
    }
}
