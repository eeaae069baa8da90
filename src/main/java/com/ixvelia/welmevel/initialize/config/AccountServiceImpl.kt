package com.ixvelia.welmevel.initialize.config

import account.AccountService
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.base.AppContextHolder

/**
 * The build and account facts parts look up as AccountService: version, market, Play signing,
 * server environment and the build's ref id, as the build records them (BuildConfig). No risk SDK
 * hands this build a box id, fingerprint or anti-fraud token, so those are null (the token "").
 */
internal class AccountServiceImpl : AccountService {
    override fun appVersion(): String? = AppContextHolder.appVersion()

    override fun getVersionCode(): Int = BuildConfig.VERSION_CODE

    override fun getMarket(): String? = BuildConfig.MARKET

    override fun isGPSign(): Boolean = BuildConfig.isGPSign.toBoolean()

    override fun environment(): String? = BuildConfig.FLAVOR_env

    override fun isStage(): Boolean = BuildConfig.FLAVOR_env != "prod"

    override fun getRefId(): String? = BuildConfig.REF_ID

    override fun getAccountRefId(): String? = BuildConfig.REF_ID

    override fun getFpToken(): String? = null

    override fun getBoxId(): String? = null

    override fun getSmBoxId(): String? = null

    override fun getAntifraudToken(): String = ""

    override fun getMobileAreaCode(): String? = BuildConfig.FLAVOR_env
}
