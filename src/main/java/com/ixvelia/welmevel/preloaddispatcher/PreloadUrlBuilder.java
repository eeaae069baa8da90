/*
 * Builds a string from DispatcherManager's preload list serialized as JSON, passing that text, the
 * "__locale__" marker and the current locale tag to y_2.t0; a missing locale tag becomes "en-HK".
 */
package com.ixvelia.welmevel.preloaddispatcher;

import java.util.concurrent.CopyOnWriteArrayList;

import com.ixvelia.welmevel.base.LocaleProvider;
import com.ixvelia.utils.JsonUtils;

import kotlin.collections.q_2;
import kotlin.text.y_2;

public final class PreloadUrlBuilder {

    
    public String buildUrl() {
        CopyOnWriteArrayList routeList1 = DispatcherManager.INSTANCE.getRouteList();
        String json = JsonUtils.INSTANCE.toJson3(q_2.X0(DispatcherManager.INSTANCE.getPreloadList()));
        String str = LocaleProvider.getLocaleTag();
        if (str == null) {
            str = "en-HK";
        }
        return y_2.t0(json, "__locale__", str);
    }
}
