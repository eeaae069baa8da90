/*
 * Callback that receives the RefreshLayout when its header is reported moved.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface HeaderMoveListener {
    void onHeaderMoved(RefreshLayout refreshLayout);
}
