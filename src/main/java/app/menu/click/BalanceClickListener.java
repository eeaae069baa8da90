/*
 * Click listener for balance menu rows of a MineMenuAdapter: the variant, fixed at construction,
 * picks which menu bean and which bound label go to the adapter's click handler, and each click is
 * then reported to IndicatorAspect through an AspectCall carrying the captured adapter, list,
 * holder and clicked view. The report is made whether or not a click handler is set.
 */
package app.menu.click;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.welmevel.mine.MineMenuClickHandler;
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter;
import com.ixvelia.welmevel.mine.entity.MenuResponse;

import java.util.List;

public final class BalanceClickListener implements View.OnClickListener {
    public final int variant;
    public final MineMenuAdapter adapter;
    public final List menuBeans;
    public final RecyclerView.ViewHolder viewHolder;

    public BalanceClickListener(MineMenuAdapter mineMenuAdapter, List list, RecyclerView.ViewHolder viewHolder, int i) {
        this.variant = i;
        this.adapter = mineMenuAdapter;
        this.menuBeans = list;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        // Variant 0 uses bean 0 with the first half label, 1 uses bean 1 with the second half
        // label, and any other value uses bean 0 with the full-row balance name.
        switch (this.variant) {
            case 0:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    List menuBeans = this.menuBeans;
                    RecyclerView.ViewHolder viewHolder = this.viewHolder;
                    // With a handler present, the holder must be a MenuBalanceHalf and the list
                    // must hold at least one bean, or the cast or get throws before the report is
                    // made; with no handler neither is touched.
                    if (clickHandler != null) {
                        clickHandler.onMenuClick((MenuResponse.MenuBean) menuBeans.get(0),
                                ((MineMenuAdapter.MenuBalanceHalf) viewHolder).getBinding().tvItemExpandFirst.getText().toString());
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {adapter, menuBeans, viewHolder, v};
                    // Each branch sends its own id and name to the aspect: 1 with lambda$13, 2
                    // with lambda$14, 3 with lambda$15.
                    AspectCall aspectCall = new AspectCall(1);
                    aspectCall.args = args;
                    aspectCall.name = "onBindViewHolder$lambda$13";
                    aspect.afterAnonymousClassClick3(aspectCall);
                    return;
                }
            case 1:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    List menuBeans = this.menuBeans;
                    RecyclerView.ViewHolder viewHolder = this.viewHolder;
                    // Here the list needs at least two beans, since index 1 is read.
                    if (clickHandler != null) {
                        clickHandler.onMenuClick((MenuResponse.MenuBean) menuBeans.get(1),
                                ((MineMenuAdapter.MenuBalanceHalf) viewHolder).getBinding().tvItemExpandSecond.getText().toString());
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {adapter, menuBeans, viewHolder, v};
                    AspectCall aspectCall = new AspectCall(2);
                    aspectCall.args = args;
                    aspectCall.name = "onBindViewHolder$lambda$14";
                    aspect.afterAnonymousClassClick3(aspectCall);
                    return;
                }
            default:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    List menuBeans = this.menuBeans;
                    RecyclerView.ViewHolder viewHolder = this.viewHolder;
                    // This branch casts to MenuBalanceFull, so it expects a full-width balance
                    // holder rather than a half one.
                    if (clickHandler != null) {
                        clickHandler.onMenuClick((MenuResponse.MenuBean) menuBeans.get(0),
                                ((MineMenuAdapter.MenuBalanceFull) viewHolder).getBinding().tvBalanceName.getText().toString());
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {adapter, menuBeans, viewHolder, v};
                    AspectCall aspectCall = new AspectCall(3);
                    aspectCall.args = args;
                    aspectCall.name = "onBindViewHolder$lambda$15";
                    aspect.afterAnonymousClassClick3(aspectCall);
                    return;
                }
        }
    }
}
