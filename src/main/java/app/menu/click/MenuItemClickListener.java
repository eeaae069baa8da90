/*
 * Click listener for a single menu item of a MineMenuAdapter: every variant forwards the captured
 * bean to the adapter's click handler with an empty label, then reports the click to
 * IndicatorAspect. Variants differ only in the report object, its id and the method name it
 * carries.
 */
package app.menu.click;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.trainentrance.CallInfo;

import android.view.View;

import com.ixvelia.welmevel.mine.MineMenuClickHandler;
import com.ixvelia.welmevel.mine.adapter.MineMenuAdapter;
import com.ixvelia.welmevel.mine.entity.MenuResponse;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int variant;
    public final MineMenuAdapter adapter;
    public final MenuResponse.MenuBean menuBean;

    public MenuItemClickListener(MineMenuAdapter mineMenuAdapter, MenuResponse.MenuBean menuBean, int i) {
        this.variant = i;
        this.adapter = mineMenuAdapter;
        this.menuBean = menuBean;
    }

    @Override
    public final void onClick(View v) {
        // Mapping: 0 reports CallInfo 25 as lambda$1, 1 reports CallInfo 28 as lambda$3, and any
        // other value reports AspectCall 0 as lambda$12.
        switch (this.variant) {
            case 0:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    MenuResponse.MenuBean menuBean = this.menuBean;
                    // The handler is read from the adapter at click time, not at construction;
                    // when none is set, the click is only reported.
                    if (clickHandler != null) {
                        clickHandler.onMenuClick(menuBean, "");
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    // Args hold the adapter, bean and view in that order, the same shape in all
                    // three branches.
                    Object[] args = {adapter, menuBean, v};
                    CallInfo callInfo = new CallInfo(25);
                    callInfo.args = args;
                    callInfo.methodName = "onBindViewHolder$lambda$1";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            case 1:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    MenuResponse.MenuBean menuBean = this.menuBean;
                    if (clickHandler != null) {
                        clickHandler.onMenuClick(menuBean, "");
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {adapter, menuBean, v};
                    CallInfo callInfo = new CallInfo(28);
                    callInfo.args = args;
                    callInfo.methodName = "onBindViewHolder$lambda$3";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                }
            default:
                {
                    MineMenuAdapter adapter = this.adapter;
                    MineMenuClickHandler clickHandler = adapter.getClickHandler();
                    MenuResponse.MenuBean menuBean = this.menuBean;
                    if (clickHandler != null) {
                        clickHandler.onMenuClick(menuBean, "");
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {adapter, menuBean, v};
                    // Unlike the other two branches, this one builds an AspectCall, which stores
                    // the name in its name field rather than in methodName.
                    AspectCall aspectCall = new AspectCall(0);
                    aspectCall.args = args;
                    aspectCall.name = "onBindViewHolder$lambda$12";
                    aspect.afterAnonymousClassClick3(aspectCall);
                    return;
                }
        }
    }
}
