package com.ixvelia.welmevel.site

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.widget.Toast
import app.bridge2.AppHelper
import com.ixvelia.welmevel.site.R
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.base.LocaleProvider
import resource.ResourceUtils

class SiteManager {
    /**
     * Returns currency for current site.
     *
     * Priority:
     * 1) currency from [LocaleProvider.getCurrency]
     * 2) currency of the current site
     * 3) default USD
     */
    fun getCurrency(): String {
        val langCurrency = LocaleProvider.getCurrency().takeIf { it != null}
        if (langCurrency != null) return langCurrency
        // A stored site wins over the device country. An unsupported or empty country gives null,
        // so "USD".
        val siteCurrency = SiteHelper.getCurrencyForSite(LocaleProvider.getSite() ?: SiteHelper.getSupportedDeviceSite())
        return siteCurrency ?: "USD"
    }

    /**
     * Returns current site.
     *
     * Priority:
     * 1) site from [LocaleProvider.getSite]
     * 2) default site from [SiteHelper.getDefaultSite]
     */
    fun getSite(): String {
        val currentSite = LocaleProvider.getSite()
        if (currentSite != null) return currentSite
        return SiteHelper.getDefaultSite()
    }

    /** The site code events carry: the current site, as [getSite] gives it. */
    fun getSiteCode(): String = getSite()

    /**
     * Saves target site into storage and notifies UI.
     *
     * Behavior:
     * - Skips no-op update when site is unchanged.
     * - On change: saves it under "storage_key_site", sends broadcast, refreshes home page,
     *   and shows a toast after a delay (if the message is not blank).
     */
    fun setSite(site: String) {
        AppHelper.logVerbose("ISiteInterface", "setSite: $site")
        // Compared with the stored value, which may be null, so the first explicit set is saved
        // even if it equals the default site.
        if (TextUtils.equals(LocaleProvider.getSite(), site)) return

        LocaleProvider.storage.putString("storage_key_site", site)
        SiteHelper.sendSiteChangedBroadcast()
        kotlin.reflect.full.a_2.T("home", "page").refresh(AppContextHolder.getAppContext())
        AppContextHolder.getAppContext()?.let {savecontext ->
            val msg = ResourceUtils.getString(R.string.app_70001_site_refresh_toast, savecontext)
            if (msg.isNotBlank()) {
                // Shown on the main looper 2000 ms later whatever thread called setSite. The
                // context is read again when it runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    Toast.makeText(AppContextHolder.getAppContext(), msg, Toast.LENGTH_LONG).show()
                }, 2000)
            }
        }
    }
}
