package com.ixvelia.welmevel.site

import android.text.TextUtils
import app.bridge2.AppHelper
import com.ixvelia.network.conventional.ResultCallback
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.site.entity.MatchSiteResBody
import com.ixvelia.welmevel.home.entity.BaseEntity

/**
 * Answer of site/matchSite (see [SiteHelper.matchSite]). A site other than the stored one is
 * stored and the home page opened again; a currency is filled in only when none is stored. One
 * "update_site" broadcast follows when either changed. A failure is only logged.
 */
class MatchSiteCallback : ResultCallback {

    override fun onSuccess(result: Any?) {
        // A response of another type throws ClassCastException here. A null response only logs
        // and changes nothing.
        val res = (result as BaseEntity<MatchSiteResBody>?)?.body
        AppHelper.logVerboseTagged("ISiteInterface", "onSuccess: " + res?.site)

        var needRefresh = false
        val site = res?.site
        if (site != null && !TextUtils.equals(LocaleProvider.getSite(), site)) {
            LocaleProvider.storage.putString("storage_key_site", site)
            kotlin.reflect.full.a_2.T("home", "page").routeFromContext(AppContextHolder.getContext())
            needRefresh = true
        }

        res?.currency?.let {
            if (TextUtils.isEmpty(LocaleProvider.getCurrency())) {
                LocaleProvider.setCurrency(it)
                needRefresh = true
            }
        }

        if (needRefresh) {
            SiteHelper.sendSiteChangedBroadcast()
        }
    }

    override fun onFail(errorCode: Int?, errorMsg: String?) {
        AppHelper.logVerboseTagged("matchSite", "onFail: $errorMsg")
    }
}
