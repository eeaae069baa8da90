/*
 * Immutable record of items, tag, weight, method and key, whose hash uses only tag, key and
 * method.
 */
package app.graphics.filter;

import java.util.ArrayList;

public final class KeyRecord {

    public final String key;

    public final double weight;
    public final String method;
    public final ArrayList items;
    public final char tag;

    public KeyRecord(ArrayList items, char tag, double weight, String method, String key) {
        this.items = items;
        this.tag = tag;
        this.weight = weight;
        this.method = method;
        this.key = key;
    }

    /**
     * Passes tag*31, 31 and key to a helper and adds method.hashCode(), so a null method throws
     * NullPointerException.
     */
    public static int combineHash(char tag, String key, String method) {
        return androidx.datastore.preferences.protobuf.a_2.c(tag * 31, 31, key) + method.hashCode();
    }

    @Override
    public final int hashCode() {
        return combineHash(this.tag, this.key, this.method);
    }
}
