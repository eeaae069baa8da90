package scheme;

/**
 * The link matcher each Router holds; links are parsed by UriLink itself, so it keeps no state.
 */
public final class SchemeRegistry {
    public static final SchemeRegistry INSTANCE = new SchemeRegistry();

    private SchemeRegistry() {
    }
}
