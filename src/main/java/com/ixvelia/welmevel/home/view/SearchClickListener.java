/*
 * Click listener for the home search block. Both types look up the search entry the view is
 * showing now, using the rotating search context's displayed child index into currentSearchList.
 * When there is no such entry, both route to the plain home search page. Type 0, reported as
 * "inputBox", routes to the search page with the entry's title as placeholder and a URL-encoded
 * JSON of its jump URL and tag. Any other type routes straight to the entry's jump URL with its
 * business type. Both then pass the view and the clicked view to IndicatorAspect.
 */
package com.ixvelia.welmevel.home.view;

import android.os.Bundle;
import android.view.View;

import app.router.core.Router;
import app.tracking.HomepageReporter;
import app.url.UrlBuilder;

import com.ixvelia.welmevel.home.entity.SearchEntity;
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.full.CommonUtils;

import org.json.JSONObject;

public final class SearchClickListener implements View.OnClickListener {
    public final int type;
    public final HomeBlockSearchView view;

    @Override
    public final void onClick(View v) {
        try {
            Router buildGetRequest;
            Bundle bundle;
            SearchEntity searchEntity;
            Bundle bundle2;
            SearchEntity searchEntity2;
            switch (this.type) {
                case 0: {
                    // getDisplayedChild returns the index of the hint currently visible, so the
                    // entry chosen matches the visible text. getOrNull returns null for an index
                    // past the list end, for example child 3 with a two-entry list.
                    int displayedChild = this.view.binding.searchContext.getDisplayedChild();
                    List currentSearchList = this.view.currentSearchList;
                    // A missing list or an out-of-range index falls back to the search page with
                    // no extras and no search report.
                    if (currentSearchList == null || (searchEntity2 = (SearchEntity) CollectionsKt.getOrNull(currentSearchList, displayedChild)) == null) {
                        buildGetRequest = CommonUtils.buildPostRequest("home", "search");
                        buildGetRequest.routeFromContext(this.view.getContext());
                    } else {
                        JSONObject jSONObject = new JSONObject();
                        String searchUrl = UrlBuilder.INSTANCE.getSearchUrl();
                        String jumpUrl = searchEntity2.getJumpUrl();
                        // Null fields become empty strings, so the JSON and the Bundle never hold
                        // null for these keys.
                        if (jumpUrl == null) {
                            jumpUrl = "";
                        }
                        // The jump URL is encoded once by UrlBuilder inside the JSON, and the
                        // whole JSON string is then URL-encoded again as UTF-8 below. The jump URL
                        // therefore ends up encoded twice in params.
                        jSONObject.put("jumpUrl", UrlBuilder.INSTANCE.encodeUrl(jumpUrl));
                        String tag = searchEntity2.getTag();
                        if (tag == null) {
                            tag = "";
                        }
                        jSONObject.put("tag", tag);
                        String encode = URLEncoder.encode(jSONObject.toString(), "UTF-8");
                        // Same destination as the fallback, but the placeholder and params extras
                        // are added before routing.
                        buildGetRequest = CommonUtils.buildPostRequest("home", "search");
                        bundle2 = new Bundle();
                        String title4 = searchEntity2.getTitle();
                        if (title4 == null) {
                            title4 = "";
                        }
                        bundle2.putString("placeholder", title4);
                        bundle2.putString("params", encode);
                        buildGetRequest.addExtras(bundle2);
                        buildGetRequest.routeFromContext(this.view.getContext());
                        ExecutorService executorService = HomepageReporter.reportExecutor;
                        String title5 = searchEntity2.getTitle();
                        if (title5 == null) {
                            title5 = "";
                        }
                        // The title is defaulted to an empty string, but the tag is reported as it
                        // is and may be null.
                        HomepageReporter.reportMainSearchClick(title5, "inputBox", searchEntity2.getTag());
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {this.view, v};
                    TrackedClickCallback joinPoint = new TrackedClickCallback(10);
                    joinPoint.args = args;
                    joinPoint.name = "_init_$lambda$0";
                    aspect.afterAnonymousClassClick3(joinPoint);
                    break;
                }
                default: {
                    int displayedChild2 = this.view.binding.searchContext.getDisplayedChild();
                    List currentSearchList2 = this.view.currentSearchList;
                    if (currentSearchList2 == null || (searchEntity = (SearchEntity) CollectionsKt.getOrNull(currentSearchList2, displayedChild2)) == null) {
                        buildGetRequest = CommonUtils.buildPostRequest("home", "search");
                        buildGetRequest.routeFromContext(this.view.getContext());
                    } else {
                        // Routes to the entry's own jump URL instead of the search page, with
                        // businessType added as an extra.
                        buildGetRequest = CommonUtils.buildGetRequest(searchEntity.getJumpUrl());
                        bundle = new Bundle();
                        String business = searchEntity.getBusiness();
                        if (business == null) {
                            business = "";
                        }
                        bundle.putString("businessType", business);
                        buildGetRequest.addExtras(bundle);
                        buildGetRequest.routeFromContext(this.view.getContext());
                        ExecutorService executorService2 = HomepageReporter.reportExecutor;
                        String title6 = searchEntity.getTitle();
                        if (title6 == null) {
                            title6 = "";
                        }
                        // Reported with the source "search" rather than "inputBox", which tells
                        // the two entry points apart.
                        HomepageReporter.reportMainSearchClick(title6, "search", searchEntity.getTag());
                    }
                    IndicatorAspect aspect = new IndicatorAspect();
                    Object[] args = {this.view, v};
                    TrackedClickCallback joinPoint = new TrackedClickCallback(11);
                    joinPoint.args = args;
                    joinPoint.name = "_init_$lambda$1";
                    aspect.afterAnonymousClassClick3(joinPoint);
                    break;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from JSONObject and URLEncoder unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Casting to the type parameter T avoids a checked throws clause. The same object is
        // thrown, so the declared RuntimeException is never returned.
        throw (T) thrown;
    }

    public SearchClickListener(HomeBlockSearchView homeBlockSearchView, int i) {
        this.type = i;
        this.view = homeBlockSearchView;
    }
}
