/*
 * Fetches every A/B testing assignment for this device in one GET request and turns the JSON reply
 * into an AllABEntity. The base URL comes from NetworkConfig, with a fallback, and the request
 * path is added to it. The shared sender performs the call, and the URL, parameters and raw reply
 * are logged at verbose level.
 */
package com.ixvelia.welmevel.abtesting;

import android.text.TextUtils;

import app.bridge2.AppHelper;
import com.google.gson.Gson;
import com.ixvelia.datasender.DefaultSender;
import com.ixvelia.welmevel.abtesting.entity.AllABEntity;
import com.ixvelia.welmevel.base.AppContextHolder;
import com.ixvelia.network.NetworkConfig;

import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;

import unnamed.StringHelper;

public abstract class AbTestDataFetcher {

    /**
     * One sender is shared by every call to fetchAllData, because the field is static.
     */
    public static final DefaultSender sender = new DefaultSender();

    public static AllABEntity fetchAllData() {
        Map params = androidx.datastore.preferences.protobuf.a_2.t("deviceId", ABTesting.INSTANCE.getDeviceId());

        final StringBuilder urlBuilder = new StringBuilder();
        NetworkConfig config = NetworkConfig.INSTANCE;
        // TextUtils.isEmpty is true for both null and "", so either value sends the request to the
        // default base URL.
        final String baseUrl = TextUtils.isEmpty(config.getBaseUrl()) ? AppContextHolder.getDefaultBaseUrl() : config.getBaseUrl();
        // Joins the base url and the request path into the full request url
        final String requestUrl = StringHelper.appendPair(baseUrl, "sea_shell/sea_octopus_api/abTesting/app/shunt/all", urlBuilder);
        AppHelper.logVerbose("ABDataSender----->getAllData-url： " + requestUrl);
        AppHelper.logVerbose("ABDataSender----->getAllData-body： " + params);
        // The call runs synchronously on the caller's thread, so fetchAllData must not be called
        // on the main thread.
        String result = sender.get(requestUrl, params);
        AppHelper.logVerbose("ABDataSender----->getAllData-result： ".concat(result));

        // A reply that is not valid JSON for AllABEntity makes this method return null, so callers
        // must handle null.
        try {
            return new Gson().fromJson(result, AllABEntity.class);
        } catch (Throwable e) {
            ResultKt.createFailure(e);
            return null;
        }
    }

}
