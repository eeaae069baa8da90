/*
 * Holds a staggered grid adapter and one item position as the fixed state of a grid item callback,
 * and adds no behavior of its own.
 */
package com.ixvelia.welmevel.home.adapter;

import com.ixvelia.welmevel.home.view.GridItemCallback;

public final class StaggeredItemCallback implements GridItemCallback {
    public final StaggeredGridAdapter adapter;
    public final int position;

    public StaggeredItemCallback(StaggeredGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
