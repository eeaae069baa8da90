/*
 * Marker interface for the grid mask's callback; GridMaskClickListener casts any non-null instance
 * to StaggeredItemCallback.
 */
package com.ixvelia.welmevel.home.view;

public interface GridItemCallback {
}
