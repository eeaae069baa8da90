/*
 * Static map of binding ids to names, holding only id 0 mapped to "_all".
 */
package com.ixvelia.viewbinding;

import android.util.SparseArray;

public abstract class BindingBrIds {

    public static final SparseArray brIds = new SparseArray(1);

    static {
        brIds.put(0, "_all");
    }
}
