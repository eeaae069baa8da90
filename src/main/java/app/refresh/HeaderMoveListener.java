package app.refresh;

import layout.RefreshLayout;

/**
 * Callback that receives the refresh layout when its header moves.
 */
public interface HeaderMoveListener {
    void onHeaderMoved(RefreshLayout refreshLayout);
}
