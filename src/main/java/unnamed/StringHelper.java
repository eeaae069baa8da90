package unnamed;

/**
 * String joins of the outlined (R8) kind: appendPair puts the two parts into the given builder
 * and returns its text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendPair(String first, String second, StringBuilder builder) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
