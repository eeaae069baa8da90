package app.events2;

/**
 * Small shared helpers.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    /**
     * "page_type" and "page-type" give "pageType"; a key without '_' or '-' comes back unchanged.
     */
    public static String toCamelCase(String key) {
        if (key == null || (key.indexOf('_') < 0 && key.indexOf('-') < 0)) {
            return key;
        }
        StringBuilder out = new StringBuilder(key.length());
        boolean upper = false;
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if (c == '_' || c == '-') {
                upper = out.length() > 0;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
