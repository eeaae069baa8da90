/*
 * Drives a paged waterfall feed shown through a staggered grid adapter, keeping whether more pages
 * remain, whether a load is running, and which pages were already requested. Construction and
 * refresh both launch a coroutine that restores a cached first page. loadPage starts one
 * lifecycle-bound coroutine per accepted page. access$submitFirstPage hands a list to the adapter
 * and then launches a follow-up coroutine with that same list.
 */
package com.ixvelia.welmevel.home.controller;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixvelia.welmevel.base.LocaleProvider;
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter;
import com.ixvelia.network.utils.ViewScopesKt;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.D_2;
import kotlinx.coroutines.M_2;

public final class WaterfallFeedController extends BaseHomeController {
    public final Context context;
    public final StaggeredGridAdapter adapter;
    public int pageNumber;
    public boolean hasMore;
    public boolean loading;
    /**
     * Page numbers are added before their request starts, and refresh clears them, so within one
     * cycle loadPage accepts each page at most once.
     */
    public final LinkedHashSet loadedPages;

    public WaterfallFeedController(Context context, LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
        this.context = context;
        this.adapter = new StaggeredGridAdapter();
        this.hasMore = true;
        this.loadedPages = new LinkedHashSet();
        this.adapter.setOnItemClickListener(new StaggeredGridClickListener(this));
        D_2.v(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null, new HomeBlockWaterFallProController$restoreFirstPageCache$1(this, null), 3);
    }

    public static final void access$submitFirstPage(WaterfallFeedController waterfallFeedController, ArrayList arrayList) {
        waterfallFeedController.adapter.submitList(arrayList);
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(waterfallFeedController.lifecycleOwner);
        m6.e_2 scheduler = M_2.a;
        D_2.v(lifecycleScope, m6.d.a, null, new HomeBlockWaterFallProController$processFirstPageCache$1(arrayList, waterfallFeedController, null), 2);
    }

    public static String getFirstPageCacheKey() {
        // The cache key differs by locale. For example, language en and region US give
        // home_waterfall_first_page_en_US.
        return "home_waterfall_first_page_" + LocaleProvider.getLanguage() + "_" + LocaleProvider.getRegion();
    }

    /**
     * Always returns true, because page 1 passes every check in loadPage once the set is cleared.
     */
    public final boolean refresh(Function1 function1) {
        this.loadedPages.clear();
        this.loading = false;
        this.pageNumber = 0;
        this.hasMore = true;
        D_2.v(LifecycleOwnerKt.getLifecycleScope(this.lifecycleOwner), null, null, new HomeBlockWaterFallProController$restoreFirstPageCache$1(this, null), 3);
        return loadPage(1, function1);
    }

    public final boolean loadPage(int page, Function1 function1) {
        // For example, with hasMore false, page 1 is still accepted but page 3 is refused. A page
        // already in loadedPages is refused either way, and page 0 or a negative page never loads.
        if (page <= 0 || this.loadedPages.contains(page) || (page != 1 && !this.hasMore)) {
            return false;
        }
        if (page == 1) {
            this.hasMore = true;
        }
        // The page is marked before the coroutine starts, so a second call for the same page while
        // the first is in flight returns false.
        this.loadedPages.add(page);
        this.loading = true;
        ViewScopesKt.createLifecycleScope(this.lifecycleOwner, null, new HomeBlockWaterFallProController$loadPage$1(page, this, function1, null), 3);
        return true;
    }
}
