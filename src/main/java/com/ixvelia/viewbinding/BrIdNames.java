/*
 * Maps binding ids to names; the one entry maps id 0 to _all.
 */
package com.ixvelia.viewbinding;

import android.util.SparseArray;

public abstract class BrIdNames {
    public static final SparseArray idNames;

    static {
        idNames = new SparseArray(1);
        idNames.put(0, "_all");
    }
}
