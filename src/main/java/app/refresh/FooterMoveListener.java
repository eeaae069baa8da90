/*
 * Callback that receives the RefreshLayout when its footer is reported moved.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface FooterMoveListener {
    void onFooterMoved(RefreshLayout refreshLayout);
}
