package content.source;

/**
 * Whoever opens a route: valid only while it holds a context.
 */
public interface ContextSource {
    boolean hasContext();
}
