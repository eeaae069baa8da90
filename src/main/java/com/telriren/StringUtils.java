package com.telriren;

import java.util.ArrayList;

/**
 * Small text helpers of the file and cache readers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** The field separator of the stored entries (as a char code). */
    public static final int SEPARATOR = ',';
    /** The index the device report's lists start from. */
    public static int seed = 0;

    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A search string ending in "*" asks for whole lines. */
    public static boolean isWholeLineMode(String pattern) {
        return pattern != null && pattern.endsWith("*");
    }

    /** The line's fields around the separator pattern (the pattern is a plain string). */
    public static ArrayList splitFields(String line, String separator) {
        ArrayList fields = new ArrayList();
        if (line == null || separator == null || separator.isEmpty()) {
            return fields;
        }
        int start = 0;
        int index;
        while ((index = line.indexOf(separator, start)) >= 0) {
            fields.add(line.substring(start, index));
            start = index + separator.length();
        }
        fields.add(line.substring(start));
        return fields;
    }
}
