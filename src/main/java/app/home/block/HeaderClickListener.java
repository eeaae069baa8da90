/*
 * Handles clicks on a home-block header by opening a route through the header view and then
 * reporting the click to the indicator aspect, with a BindLambdaInfo carrying the header and the
 * clicked view. The mode chosen at construction picks the route string and the reported id and
 * name.
 */
package app.home.block;

import android.view.View;

import app.click.BindLambdaInfo;

import com.ixvelia.welmevel.home.view.pro.HomeBlockHeaderProView;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

public final class HeaderClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeBlockHeaderProView headerView;

    public HeaderClickListener(HomeBlockHeaderProView headerView, int mode) {
        this.mode = mode;
        this.headerView = headerView;
    }

    public final void onClick(View view) {
        HomeBlockHeaderProView header = this.headerView;
        // Mode 0 passes an empty string and id 25; any other mode passes "&result=1" and id 26.
        switch (mode) {
            case 0:
                header.openRoute("");
                IndicatorAspect aspect = new IndicatorAspect();
                Object[] args = new Object[]{header, view};
                BindLambdaInfo callInfo = new BindLambdaInfo(25);
                callInfo.args = args;
                callInfo.name = "_init_$lambda$0";
                aspect.afterAnonymousClassClick3(callInfo);
                return;
            default:
                header.openRoute("&result=1");
                aspect = new IndicatorAspect();
                args = new Object[]{header, view};
                callInfo = new BindLambdaInfo(26);
                callInfo.args = args;
                callInfo.name = "_init_$lambda$1";
                aspect.afterAnonymousClassClick3(callInfo);
        }
    }
}
