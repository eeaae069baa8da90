/*
 * Callback for the search block. Type 0 takes a LocationInfo, which may be null, and starts a
 * coroutine with the IO dispatcher that asks the view for search hints by city id, longitude and
 * latitude. Any other type takes a list and sets it as the value of the view's search LiveData.
 */
package com.ixvelia.welmevel.home.view;

import com.ixvelia.location.LocationInfo;
import com.ixvelia.network.utils.ViewScopesKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Dispatchers;

public final class HomeBlockSearchCallback implements Function1 {
    public final int type;
    public final HomeBlockSearchView view;

    @Override
    public final Object invoke(Object arg0) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                LocationInfo info = (LocationInfo) arg0;
                // A null location sends all three values as null instead of skipping the hint
                // request.
                String cityId = info != null ? info.getCityId() : null;
                String longitude = info != null ? info.getLongitude() : null;
                String latitude = info != null ? info.getLatitude() : null;
                HomeBlockSearchView homeBlockSearchView = this.view;
                // The view is copied to a local variable so the lambda captures it directly;
                // continuation is the lambda's second parameter.
                ViewScopesKt.createScope(Dispatchers.getIO(), (scope, continuation) -> homeBlockSearchView.getSearchHints(cityId, longitude, latitude, continuation));
                return unit;
            default:
                // LiveData.setValue must be called on the main thread, so this type has to be
                // invoked there.
                this.view.getSearchLiveData().setValue((List) arg0);
                return unit;
        }
    }

    public HomeBlockSearchCallback(HomeBlockSearchView homeBlockSearchView, int i) {
        this.type = i;
        this.view = homeBlockSearchView;
    }
}
