/*
 * Handles a click on a travel card by passing the card to the action handler, then reporting the
 * click to the tracking aspect. The kind fixed at construction changes only which BindLambdaInfo
 * kind the report carries. The handler call, the reported name and the argument list are the same
 * in every branch. The report runs after the handler returns, so if the handler throws, no report
 * is made.
 */
package app.click;

import android.view.View;

import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;
import com.ixvelia.welmevel.order.travel.entity.TravelCardEntity;
import com.ixvelia.welmevel.order.travel.fragment.TravelFragmentActionHandler;

public final class TravelCardClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own branch; any other value takes the default.
     */
    public final int kind;
    /**
     * Receives the card on every click and is also the first reported argument.
     */
    public final TravelFragmentActionHandler fragment;
    public final TravelCardEntity card;

    public TravelCardClickListener(TravelFragmentActionHandler travelFragmentActionHandler, TravelCardEntity card, int kind) {
        this.kind = kind;
        this.fragment = travelFragmentActionHandler;
        this.card = card;
    }

    @Override
    public final void onClick(View view) {
        // Listener kind maps to report kind by a shift that skips 1: 0 gives 0, 1 gives 2, 2 gives
        // 3, 3 gives 4, 4 gives 5, and anything else gives 6.
        switch (kind) {
            case 0: {
                TravelCardEntity travelCardEntity = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler = this.fragment;
                traveLFragmentActionHandler.invoke(travelCardEntity);
                IndicatorAspect aspect = new IndicatorAspect();
                BindLambdaInfo info = new BindLambdaInfo(0);
                // The args are the handler, the card and the clicked view, in that order, and a
                // new array is built on each click.
                info.args = new Object[]{traveLFragmentActionHandler, travelCardEntity, view};
                info.name = "bind$lambda$1";
                // A new aspect and info object are made on each click, and the aspect gets the
                // info only after name and args are filled in.
                aspect.afterAnonymousClassClick3(info);
                return;
            }
            case 1: {
                TravelCardEntity travelCardEntity2 = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler1 = this.fragment;
                traveLFragmentActionHandler1.invoke(travelCardEntity2);
                IndicatorAspect aspect = new IndicatorAspect();
                // Listener kind 1 is reported as kind 2, not 1.
                BindLambdaInfo info = new BindLambdaInfo(2);
                info.args = new Object[]{traveLFragmentActionHandler1, travelCardEntity2, view};
                info.name = "bind$lambda$1";
                aspect.afterAnonymousClassClick3(info);
                return;
            }
            case 2: {
                TravelCardEntity travelCardEntity3 = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler2 = this.fragment;
                traveLFragmentActionHandler2.invoke(travelCardEntity3);
                IndicatorAspect aspect = new IndicatorAspect();
                BindLambdaInfo info = new BindLambdaInfo(3);
                info.args = new Object[]{traveLFragmentActionHandler2, travelCardEntity3, view};
                info.name = "bind$lambda$1";
                aspect.afterAnonymousClassClick3(info);
                return;
            }
            case 3: {
                TravelCardEntity travelCardEntity4 = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler3 = this.fragment;
                traveLFragmentActionHandler3.invoke(travelCardEntity4);
                IndicatorAspect aspect = new IndicatorAspect();
                BindLambdaInfo info = new BindLambdaInfo(4);
                info.args = new Object[]{traveLFragmentActionHandler3, travelCardEntity4, view};
                info.name = "bind$lambda$1";
                aspect.afterAnonymousClassClick3(info);
                return;
            }
            case 4: {
                TravelCardEntity travelCardEntity5 = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler4 = this.fragment;
                traveLFragmentActionHandler4.invoke(travelCardEntity5);
                IndicatorAspect aspect = new IndicatorAspect();
                BindLambdaInfo info = new BindLambdaInfo(5);
                info.args = new Object[]{traveLFragmentActionHandler4, travelCardEntity5, view};
                info.name = "bind$lambda$1";
                aspect.afterAnonymousClassClick3(info);
                return;
            }
            default: {
                TravelCardEntity travelCardEntity6 = this.card;
                TravelFragmentActionHandler traveLFragmentActionHandler5 = this.fragment;
                traveLFragmentActionHandler5.invoke(travelCardEntity6);
                IndicatorAspect aspect = new IndicatorAspect();
                // Default branch: for example, kind 5 or kind -1 is reported with kind 6.
                BindLambdaInfo info = new BindLambdaInfo(6);
                info.args = new Object[]{traveLFragmentActionHandler5, travelCardEntity6, view};
                info.name = "bind$lambda$1";
                aspect.afterAnonymousClassClick3(info);
                return;
            }
        }
    }
}
