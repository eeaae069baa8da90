/*
 * Handles taps on the home search bar by opening a search screen for the hint currently shown,
 * reporting the click, and then notifying the indicator aspect. The displayed child index of
 * searchContext picks the entry from the view's search list; with no list or no entry, both modes
 * fall back to a plain home/search route. Mode 0 passes the hint to the search page as extras,
 * while any other mode routes straight to the entry's own URL.
 */
package app.home.block;

import android.os.Bundle;
import android.view.View;

import app.router.core.Router;
import app.tracking.HomepageReporter;
import app.url.UrlBuilder;

import com.ixvelia.welmevel.home.entity.SearchEntity;
import com.ixvelia.welmevel.home.view.pro.HomeBlockSearchProView;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.net.URLEncoder;
import java.util.List;

import kotlin.collections.q_2;
import kotlin.reflect.full.a_2;

import org.json.JSONObject;

public final class SearchClickListener implements View.OnClickListener {

    public final int mode;
    public final HomeBlockSearchProView searchView;

    public SearchClickListener(HomeBlockSearchProView searchView, int mode) {
        this.mode = mode;
        this.searchView = searchView;
    }

    public final void onClick(View view) {
        try {
            HomeBlockSearchProView searchView = this.searchView;
            switch (mode) {
                case 0:
                    int currentIndex = searchView.getBinding().searchContext.getDisplayedChild();
                    List searchList = searchView.getSearchList();
                    SearchEntity entity;
                    // The assignment inside the condition runs only when the list is non-null, so
                    // the lookup never receives a null list.
                    if (searchList != null && (entity = (SearchEntity) q_2.v0(currentIndex, searchList)) != null) {
                        JSONObject json = new JSONObject();
                        String jumpUrl = entity.getJumpUrl();
                        // The jump URL is encoded here and the whole JSON is URL-encoded again
                        // below, so the receiving page must decode two layers; a null URL or tag
                        // becomes an empty string.
                        json.put("jumpUrl", UrlBuilder.INSTANCE.encodeUrl(jumpUrl == null ? "" : jumpUrl));
                        String tag = entity.getTag();
                        json.put("tag", tag == null ? "" : tag);
                        // URLEncoder turns spaces into + and quotes into %22, so a tag of a b
                        // arrives as %22a+b%22 inside the params extra.
                        String encodedParams = URLEncoder.encode(json.toString(), "UTF-8");
                        Router router = a_2.T("home", "search");
                        Bundle extras = new Bundle();
                        String placeholder = entity.getTitle();
                        extras.putString("placeholder", placeholder == null ? "" : placeholder);
                        extras.putString("params", encodedParams);
                        // The extras are attached before routeFromContext so that the search page
                        // receives them.
                        router.addExtras(extras);
                        router.routeFromContext(searchView.getContext());
                        String title = entity.getTitle();
                        // Unlike the title, a null tag is passed on unchanged.
                        HomepageReporter.reportMainSearchClick(title != null ? title : "", "inputBox", entity.getTag());
                    } else {
                        a_2.T("home", "search").routeFromContext(searchView.getContext());
                    }
                    // Runs after either branch, so the aspect is told of the click whether or not
                    // an entry was found; mode 0 uses kind 3 with name _init_$lambda$0.
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = new Object[]{searchView, view};
                    AspectCallInfo callInfo = new AspectCallInfo(3);
                    callInfo.args = args;
                    callInfo.name = "_init_$lambda$0";
                    aspect.afterAnonymousClassClick3(callInfo);
                    return;
                default:
                    int currentIndex2 = searchView.getBinding().searchContext.getDisplayedChild();
                    List searchList2 = searchView.getSearchList();
                    SearchEntity entity2;
                    if (searchList2 != null && (entity2 = (SearchEntity) q_2.v0(currentIndex2, searchList2)) != null) {
                        // Routes to the entry's jump URL with its business type, using an empty
                        // string when that is null.
                        Router router = a_2.U(entity2.getJumpUrl());
                        Bundle extras = new Bundle();
                        String business = entity2.getBusiness();
                        extras.putString("businessType", business == null ? "" : business);
                        router.addExtras(extras);
                        router.routeFromContext(searchView.getContext());
                        String title = entity2.getTitle();
                        // Logged with source "search" rather than "inputBox", which tells the two
                        // modes apart in reports.
                        HomepageReporter.reportMainSearchClick(title != null ? title : "", "search", entity2.getTag());
                    } else {
                        a_2.T("home", "search").routeFromContext(searchView.getContext());
                    }
                    IndicatorAspect aspect2 = new IndicatorAspect();
                    Object[] args2 = new Object[]{searchView, view};
                    AspectCallInfo callInfo2 = new AspectCallInfo(4);
                    callInfo2.args = args2;
                    callInfo2.name = "_init_$lambda$1";
                    aspect2.afterAnonymousClassClick3(callInfo2);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (JSON, encoding) unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
