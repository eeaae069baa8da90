/*
 * Holds shared static state for the home page module list: a LiveData of loaded modules, the list
 * of home block names, flags, and one Gson instance that reads a cached module list from a
 * key-value store. fetchHomeModules does nothing when modules are already loaded, unless a refresh
 * is forced, and otherwise starts a background coroutine. loadCachedModuleList turns any read or
 * parse failure into null instead of an exception. getOrderItineraryAbTest reads one A/B value and
 * logs it.
 */
package com.ixvelia.welmevel.home.repository;

import app.events2.ViewUtils2;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.ixvelia.welmevel.abtesting.ABStorage;
import com.ixvelia.network.utils.ViewScopesKt;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

public final class HomeModulesRepository {
    public static boolean isListLoading;

    static {
        LazyKt.lazy(new LazyInitializer(0));
    }

    /**
     * Built on first access by the LazyInitializer with index 1.
     */
    public static final Lazy autoTextTypeRef$delegate = LazyKt.lazy(new LazyInitializer(1));
    public static final List<String> homeBlockNames = CollectionsKt.listOf("HomeBlockHeaderNew", "HomeBlockSearch", "HomeBlockCredit", "HomeBlockBusinessEntrance", "HomeBlockCoupon", "HomeBlockGCoinsZone", "HomeBlockItineraryOrder", "HomeBlockHotDeals", "HomeBlockSuperDeal", "HomeBlockGCoins", "HomeBlockRecommendHotel", "HomeBlockBanner", "HomeBlockWaterfallNew");
    public static boolean isCacheEnabled = true;
    public static final String MODULE_LIST_KEY = "home_page_module_list";
    public static final String MODULE_LIST_DATA_KEY = "home_page_module_list_data";
    public static final Gson gson = new Gson();
    public static final MutableLiveData moduleListLiveData = new MutableLiveData<>();

    /**
     * Returns the list parsed from the stored JSON, or null when the stored value is missing,
     * blank, or fails to read or parse. Exceptions are caught and wrapped as a Result failure, and
     * the final line maps that failure to null, so callers never see the error.
     */
    public static final List loadCachedModuleList() {
        Object result;
        try {
            String json = ViewUtils2.getStore(MODULE_LIST_KEY).getString(MODULE_LIST_DATA_KEY);
            if (json == null || StringsKt.isBlank(json)) {
                json = null;
            }
            // The TypeToken subclass supplies the generic list type that Gson needs to build the
            // elements, not just a raw List.
            result = json != null ? (List) gson.fromJson(json, new ModuleListTypeToken().getType()) : null;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return (List) ((result instanceof kotlin.Result.Failure) ? null : result);
    }

    public static void fetchHomeModules(boolean forceRefresh) {
        // Without a forced refresh, already loaded modules are kept.
        if (!forceRefresh) {
            Collection currentData = (Collection) moduleListLiveData.getValue();
            // A null list and an empty list both count as not loaded, so the fetch still runs in
            // either case.
            if (currentData != null && !currentData.isEmpty()) {
                return;
            }
        }
        // Hands the loading coroutine to ViewScopesKt.createScope with the IO dispatcher and
        // passes forceRefresh on to the coroutine body.
        ViewScopesKt.createScope(Dispatchers.getIO(), new HomeModulesRepository$getHomeModuleList$1(forceRefresh, null));
    }

    public static String getOrderItineraryAbTest() {
        String result = ABStorage.get("20260309_welmevel_itinerary");
        Log.d("HomeModulesRepository", "getOrderItineraryABTest key=20260309_welmevel_itinerary result=".concat(result));
        return result;
    }
}
