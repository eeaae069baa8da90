package com.telriren;

import java.util.List;

/**
 * Joins a list into one text.
 */
public final class ListJoiner {
    private ListJoiner() {
    }

    /** prefix, then the items separated by separator. */
    public static String join(String prefix, List list, String separator) {
        StringBuilder builder = new StringBuilder(prefix == null ? "" : prefix);
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }
}
