package com.telriren;

import java.util.List;

/**
 * Builds the text a list source answers.
 */
public final class PayloadFactory {
    private PayloadFactory() {
    }

    public static String create(String prefix, List list, String separator) {
        return ListJoiner.join(prefix, list, separator);
    }
}
