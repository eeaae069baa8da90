package app.refresh;

import layout.RefreshLayout;

/**
 * Callback that receives the refresh layout when its footer moves.
 */
public interface FooterMoveListener {
    void onFooterMoved(RefreshLayout refreshLayout);
}
