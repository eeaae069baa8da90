package com.ixvelia.welmevel.flightentrance;

import android.os.Bundle;

import com.ixvelia.datareporter.DataReporter;
import com.ixvelia.welmevel.flightentrance.entity.FlightRecommendEntity;

import org.json.JSONException;
import org.json.JSONObject;

import app.link.DeepLink;
import app.router.core.Router;
import kotlin.reflect.full.a_2;

/**
 * Holds only a FlightEntranceActivity reference.
 */
public final class FlightEntranceHolder {
    public final FlightEntranceActivity activity;

    public FlightEntranceHolder(FlightEntranceActivity flightEntranceActivity) {
        this.activity = flightEntranceActivity;
    }

    /**
     * A tap on a popular-flight card: a link of the app's scheme is routed directly, any other
     * link opens in the web container; the click is reported with the route and price. A card
     * without a link opens and reports nothing, a blank one only reports.
     */
    public final void onInternationalFlightClick(int pagePosition, FlightRecommendEntity.FlightRecommend recommend) throws JSONException {
        String url = recommend.getAppJumpUrl();
        if (url == null) {
            return;
        }
        url = url.trim();
        if (url.startsWith(DeepLink.defaultScheme + "://")) {
            a_2.U(url).routeFromContext(activity);
        } else if (!url.isEmpty()) {
            Router web = a_2.T("web", "home");
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            web.addExtras(bundle);
            web.routeFromContext(activity);
        }
        JSONObject data = new JSONObject().put("flights", recommend.getDepCityName() + "-" + recommend.getDesCityName())
                .put("price", recommend.getPrice());
        DataReporter.nativeSend(12738, "APP-Flighthomepage", "click", "recommendedflight", data.toString());
    }
}
