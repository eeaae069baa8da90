package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

/** Small static helpers the app's classes share: service lookup, string joining, list access, arithmetic. */
public final class RequestHelpers {
    private RequestHelpers() {
    }

    /** The first implementation of {@code type} that ServiceLoader finds, or null; {@code what} names the lookup. */
    public static Object loadService(Class<?> type, String what) {
        Iterator<?> it = ServiceLoader.load(type).iterator();
        return it.hasNext() ? it.next() : null;
    }

    /** A listener queue holds no null element: asking for one is an error. */
    public static void checkElement(Object element) {
        if (element == null) {
            throw new NullPointerException("element");
        }
    }

    /** The element {@code fromEnd} places from the end of {@code list} (1 = the last one). */
    public static Object getFromEnd(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }

    /** Appends {@code first} then {@code second} to {@code builder}, leaving out a null part. */
    public static StringBuilder appendTwoToBuilder(StringBuilder builder, String first, String second) {
        if (first != null) {
            builder.append(first);
        }
        if (second != null) {
            builder.append(second);
        }
        return builder;
    }

    /** {@code (end - start) * fraction + offset}: the value a fraction of the way from start to end. */
    public static float scaleAndOffset(float end, float start, float fraction, float offset) {
        return (end - start) * fraction + offset;
    }
}
