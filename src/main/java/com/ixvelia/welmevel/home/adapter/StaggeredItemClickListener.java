/*
 * Holds a StaggeredGridAdapter and one item position, both fixed at construction, as a
 * CallbackListener for that grid item.
 */
package com.ixvelia.welmevel.home.adapter;

import com.ixvelia.welmevel.home.view.CallbackListener;

public final class StaggeredItemClickListener implements CallbackListener {
    public final StaggeredGridAdapter adapter;
    public final int position;

    public StaggeredItemClickListener(StaggeredGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
