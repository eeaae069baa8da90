package com.ixvelia.welmevel.base

import android.app.Application
import android.content.Context
import app.bridge2.AppHelper
import app.registry.ItemRegistry
import app.report.EventReporter2
import app.report2.ReporterInfoProvider
import bridge.ActionData
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.BuildConfig
import com.ixvelia.welmevel.indicator.IndicatorUploader
import com.ixvelia.welmevel.indicator.IndicatorsHelper
import com.ixvelia.welmevel.indicator.lifecycle.IndicatorLifecycleObserver
import com.welmevel.activities.ActivityInfoHolder
import config.IndicatorConfig
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import content.holder.ContextHolder
import kotlin.reflect.full.a_2
import urlroute.EventAction

/**
 * Target of the route "app.globalinit" (INNER), opened once by TEOApplication in the main process
 * after the privacy gate (IAppInitInterceptor) lets it through. It starts the SDKs that the rest of
 * the app uses without starting them itself: Firebase (messaging, crashlytics, remote config),
 * Adjust (attribution, push token), Facebook (login, share, app events), WeChat (login, share,
 * pay through AppHelper.api), the anti-fraud SDK (route "security.duninit", whose signature and
 * token the app's requests carry), the Flutter engine (route "flutter.init"), the first-party reporters
 * (DataReporter with its info provider, the trackers of AppHelper's EventReporter and of IndicatorsHelper, and the page observer every
 * BaseFragment adds from ItemRegistry) and the campaign receivers.
 * The keys are placeholders, like the other keys of this checkout; an SDK that refuses its key or
 * fails to start is logged and the others still start.
 */
class AppInitializer : EventAction {

    override fun actEvent(holder: ContextHolder, actionData: ActionData) {
        val application = holder.context?.applicationContext as? Application ?: return
        startAll(application)
    }

    private fun startAll(application: Application) {
        start("Firebase") { initFirebase(application) }
        start("Adjust") { initAdjust(application) }
        start("Facebook") { initFacebook(application) }
        start("WeChat") { initWeChat(application) }
        start("DunCode") { a_2.T("security", "duninit").start(application) }
        start("Flutter") { a_2.T("flutter", "init").routeFromContext(application) }
        start("Reporters") { initReporters(application) }
        start("Campaigns") { ActivityInfoHolder.registerReceivers(application) }
    }

    /**
     * The reporters send nothing while their tracker is null; the trackers keep their own stores
     * and thread pools, so each is set once per process.
     */
    private fun initReporters(application: Application) {
        DataReporter.instance.init(application, ReporterInfoProvider(application))
        val reporter = AppHelper.getEventReporter()
        if (reporter.tracker == null) reporter.tracker = EventReporter2(application, IndicatorConfig())
        val indicators = IndicatorsHelper.instance
        if (indicators.tracker == null) indicators.tracker = IndicatorUploader(application, IndicatorConfig())
        synchronized(ItemRegistry.items) {
            if (ItemRegistry.items.none { it is IndicatorLifecycleObserver }) ItemRegistry.items.add(IndicatorLifecycleObserver())
        }
    }

    private fun initFirebase(context: Context) {
        if (FirebaseApp.getApps(context).isNotEmpty()) return
        val options = FirebaseOptions.Builder()
            .setApplicationId(FIREBASE_APP_ID)
            .setApiKey(FIREBASE_API_KEY)
            .setProjectId(FIREBASE_PROJECT_ID)
            .setGcmSenderId(FIREBASE_SENDER_ID)
            .build()
        FirebaseApp.initializeApp(context, options)
    }

    private fun initAdjust(application: Application) {
        val environment = if (BuildConfig.DEBUG) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        Adjust.initSdk(AdjustConfig(application, ADJUST_APP_TOKEN, environment))
    }

    private fun initFacebook(application: Application) {
        FacebookSdk.setApplicationId(FACEBOOK_APP_ID)
        FacebookSdk.setClientToken(FACEBOOK_CLIENT_TOKEN)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(application)
    }

    private fun initWeChat(context: Context) {
        val api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true)
        api.registerApp(WECHAT_APP_ID)
        AppHelper.api = api
    }

    private inline fun start(sdk: String, block: () -> Unit) {
        try {
            block()
            AppHelper.logInfo("AppInitializer", "$sdk started")
        } catch (e: Throwable) {
            AppHelper.logInfo("AppInitializer", "$sdk not started: $e")
        }
    }

    companion object {
        /** The same SDK starts as actEvent, for a caller that holds the Application (AppInitRunnable). */
        @JvmStatic
        fun initBackgroundServices(application: Application) = AppInitializer().startAll(application)

        const val FIREBASE_APP_ID = "1:000000000000:android:0000000000000000"
        const val FIREBASE_API_KEY = "YOUR_FIREBASE_API_KEY"
        const val FIREBASE_PROJECT_ID = "your-firebase-project"
        const val FIREBASE_SENDER_ID = "000000000000"
        const val ADJUST_APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"
        const val FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID"
        const val FACEBOOK_CLIENT_TOKEN = "YOUR_FACEBOOK_CLIENT_TOKEN"
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
