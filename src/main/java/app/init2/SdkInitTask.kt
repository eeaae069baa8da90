/*
 * Runs one startup or background job per instance, chosen by the integer taskId passed to the
 * constructor. run() switches on that id, and any id without its own branch falls to the
 * process-error check at the end. Many branches are wrapped in a CrashShield guard: isCrashing is
 * checked for a class, and any Throwable is handed to handleThrowable for that same class. State
 * is not kept in the task but in shared singletons, such as ProcessLifecycleOwner counters,
 * DunCode flags, EventQueue.store, BillingState.serviceBinder and SessionTracker.currentSession.
 * Task 0 starts task 1 on a new thread only after DunCode reports ready, so task 1 relies on task
 * 0's setup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER") // FlushReason is internal in the Facebook SDK
package app.init2

import android.app.ActivityManager
import android.preference.PreferenceManager
import androidx.lifecycle.Lifecycle
import app.billing.BillingRetry
import app.billing.BillingState
import app.billing.ReflectionHelper
import app.bridge2.AppHelper
import app.config.ConfigEntry
import app.config.Flags
import app.events2.EventQueue
import app.events2.EventStorage
import app.events2.MiscUtils
import app.events2.UserIdStore
import app.feature.ConfigLoader
import app.feature.ConfigManager
import app.feature.ToggleRegistry
import app.smart.SmartFeatureManager
import app.util.net.EventSender
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.facebook.internal.FeatureManager.Feature
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.ixvelia.welmevel.hothotel.entity.HotelFilterEvent
import com.ixvelia.utils.process.ProcessLifecycleOwner
import com.qualerel.secguard.DunCode
import common.PendingEventStore
import sdk.AccountUtils
import org.greenrobot.eventbus.EventBus
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.integrity.IntegrityManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.anrreport.ANRDetector
import session.ResultSink
import session.SessionRecord
import session.SessionTracker
import shield.CrashShield
import java.util.UUID
import org.json.JSONException
import org.json.JSONObject

    /**
     * Holds nothing but the task id, so each job needs its own instance, as task 0 does when it
     * builds SdkInitTask(1) for its follow-up thread.
     */
    class SdkInitTask(val taskId: Int) : Runnable {
        override fun run() {
            // Ids are not handled in numeric order, and an id with no branch, such as 25 or a
            // negative value, runs the else branch.
            when (taskId) {
                19 -> {
                    // With no resumed activity, firstResume is set and ON_PAUSE is dispatched; the
                    // ?. skips the dispatch when no registry is set, but firstResume is still set.
                    if (ProcessLifecycleOwner.resumedCount == 0) {
                        ProcessLifecycleOwner.firstResume = true
                        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    }
                    // The stop step needs the pause step to have happened (firstResume true) and
                    // no started activity. Example: with resumedCount 0 and startedCount 0, one
                    // call dispatches ON_PAUSE and then ON_STOP and sets firstStart.
                    if (ProcessLifecycleOwner.startedCount == 0 && ProcessLifecycleOwner.firstResume) {
                        ProcessLifecycleOwner.registry?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                        ProcessLifecycleOwner.firstStart = true
                    }
                }

                0 -> {
                    // Any exception from setting the context, init or fetchConfig is caught and
                    // dropped, so the DunCode steps below still run when remote config setup
                    // fails.
                    val configManager = RemoteConfigManager.getInstance()
                    val dunContext = DunCode.context
                    try {
                        configManager.context = dunContext
                        configManager.init(dunContext)
                        configManager.fetchConfig(configManager.appInfo.toJson())
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The allow flag is read from the DunCodeConfig preferences on each run and
                    // defaults to true when it was never stored, so a fresh install enters the
                    // guarded block.
                    DunCode.allowed = DunCode.context.getSharedPreferences("DunCodeConfig", 0).getBoolean("dunAllow", true)
                    if (DunCode.allowed) {
                        // Locking on the DunCode class makes concurrent task-0 runs do the report,
                        // whitelist and readiness steps one at a time.
                        synchronized(DunCode::class.java) {
                            val report = DunCode.buildReport()
                            report?.toString()
                            val context = DunCode.context
                            if (context != null) {
                                // 双重检查，签名列表只加载一次
                                if (!PathWhitelist.paused) {
                                    synchronized(PathWhitelist::class.java) {
                                        if (!PathWhitelist.paused) {
                                            // applyConfig gets the Base64 preference dunSignList
                                            // and the dunSign flag, which defaults to true. paused
                                            // is set only after applyConfig returns, so a throw
                                            // leaves it false and the next task-0 run loads the
                                            // list again.
                                            PathWhitelist.applyConfig(
                                                MiscUtils.getBase64Preference(context, "dunSignList"),
                                                context.getSharedPreferences("DunCodeConfig", 0)
                                                    .getBoolean("dunSign", true)
                                            )
                                            PathWhitelist.paused = true
                                        }
                                    }
                                }
                            }
                            // init0 is never called inline here; it runs on a new thread through
                            // task 1, and only when checkReady returns true.
                            if (DunCode.checkReady()) {
                                Thread(SdkInitTask(1)).start()
                            }
                        }
                    }
                }

                1 -> {
                    // No readiness check happens here, so this branch relies on task 0 having seen
                    // checkReady true before starting it.
                    DunCode.init0()
                }

                20 -> {
                    // Loads models cached in the MODEL_STORE preferences, fetches new ones when
                    // the cache cannot be used, then hands the models to EventSender and enables
                    // its features.
                    if (!CrashShield.isCrashing(EventSender::class.java)) {
                        try {
                            val sharedPreferences = AccountUtils.getApplicationContext()
                                .getSharedPreferences("com.facebook.internal.MODEL_STORE", 0)
                            val modelsString = sharedPreferences.getString("models", null)
                            // A missing or empty stored string yields an empty JSONObject, and the
                            // length check below then treats it as no cache.
                            var models = if (modelsString != null && modelsString.length != 0) {
                                JSONObject(modelsString)
                            } else {
                                JSONObject()
                            }
                            val requestTimestamp = sharedPreferences.getLong("model_request_timestamp", 0L)
                            val modelRequestEnabled = FeatureManager.isEnabled(Feature.ModelRequest)
                            // 缓存的模型在三天内有效时不再重新请求
                            var cacheValid = false
                            // The cache is reused only when model requests are enabled, at least
                            // one model is stored, the EventSender guard is clear and a request
                            // time was saved. Otherwise cacheValid stays false and a fetch
                            // follows.
                            if (modelRequestEnabled && models.length() != 0 &&
                                !CrashShield.isCrashing(EventSender) && requestTimestamp != 0L
                            ) {
                                try {
                                    // Example: a timestamp 2 days old gives 172800000 < 259200000,
                                    // so the cache is kept; one 4 days old gives 345600000, so the
                                    // models are fetched again.
                                    cacheValid = System.currentTimeMillis() - requestTimestamp < 259200000L
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(EventSender, e)
                                }
                            }
                            if (!cacheValid) {
                                // When fetchModels returns null, the whole run returns here,
                                // leaving the stored models and timestamp as they were and
                                // skipping addModels and enableFeatures.
                                models = EventSender.fetchModels() ?: return
                                // The timestamp is saved with the new models, so the next run
                                // measures its three-day window from this fetch; apply() writes
                                // the preferences asynchronously.
                                sharedPreferences.edit().putString("models", models.toString())
                                    .putLong("model_request_timestamp", System.currentTimeMillis()).apply()
                            }
                            // Runs for both cached and freshly fetched models.
                            EventSender.addModels(models)
                            EventSender.enableFeatures()
                        } catch (e: Exception) {
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventSender::class.java, e)
                        }
                    }
                }

                21 -> {
                    if (!CrashShield.isCrashing(EventSender::class.java)) {
                        try {
                            // This branch is guarded by the EventSender crash state, not by
                            // SmartFeatureManager's own, unlike task 23.
                            SmartFeatureManager.enable()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventSender::class.java, e)
                        }
                    }
                }

                22 -> {
                    if (!CrashShield.isCrashing(EventSender::class.java)) {
                        try {
                            if (!CrashShield.isCrashing(IntegrityManager::class.java)) {
                                try {
                                    // IntegrityManager has its own crash guard, nested inside the EventSender
                                    // one; enable() sets it on and reads the sample flag
                                    // ("FBSDKFeatureIntegritySample", false by default) for the current app id.
                                    IntegrityManager.enable()
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(IntegrityManager::class.java, e)
                                }
                            }
                        } catch (e: Throwable) {
                            // Catches throws from the inner isCrashing call; a failure inside
                            // enable() is already caught above and charged to IntegrityManager.
                            CrashShield.handleThrowable(EventSender::class.java, e)
                        }
                    }
                }

                23 -> {
                    if (!CrashShield.isCrashing(SmartFeatureManager::class.java)) {
                        try {
                            // The started flag makes later task-23 runs skip start(). It is set
                            // before start() is called, so a start() that throws is not tried
                            // again by this task.
                            val started = SmartFeatureManager.started
                            if (!started.get()) {
                                started.set(true)
                                SmartFeatureManager.start()
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(SmartFeatureManager::class.java, e)
                        }
                    }
                }
                2 -> {
                    UserIdStore.loadUserId()
                }

                9 -> {

                    // Queries current in-app purchases through the stored binder. Only when none
                    // come back does it fall back to purchase history, and the chosen list goes to
                    // processPurchases with false.
                    val context = AccountUtils.getApplicationContext()
                    val serviceBinder = BillingState.serviceBinder

                    val productsInApp = ReflectionHelper.queryPurchases(
                        context,
                        serviceBinder
                    )

                    val productsToUse =
                        if (productsInApp.isEmpty()) {
                            // history stays null when the ReflectionHelper guard is set or the
                            // lookup throws, so processPurchases can be handed null.
                            var history: ArrayList<String>? = null
                            if (!CrashShield.isCrashing(ReflectionHelper::class.java)) {
                                try {
                                    val emptyHistory = ArrayList<String>()
                                    // History is queried only when a binder exists and the billing
                                    // service interface, loaded by name, has a getPurchaseHistory
                                    // method; otherwise the empty list is used.
                                    history = if (serviceBinder != null) {
                                        val billingService = ReflectionHelper.loadClass(
                                            context,
                                            "com.android.vending.billing.IInAppBillingService"
                                        )
                                        if (billingService != null &&
                                            ReflectionHelper.findMethod(billingService, "getPurchaseHistory") != null
                                        ) {
                                            ReflectionHelper.filterPurchases(
                                                ReflectionHelper.queryPurchaseHistory(context, serviceBinder)
                                            )
                                        } else {
                                            emptyHistory
                                        }
                                    } else {
                                        emptyHistory
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(ReflectionHelper::class.java, e)
                                }
                            }
                            history
                        } else {
                            productsInApp
                        }

                    BillingState.processPurchases(context, productsToUse, false)
                }

                10 -> {
                    val context = AccountUtils.getApplicationContext()
                    val serviceBinder = BillingState.serviceBinder

                    // In-app purchases are processed first with false. The binder is then read
                    // again, and subscriptions queried with the type "subs" are processed with
                    // true.
                    val products = ReflectionHelper.queryPurchases(context, serviceBinder)
                    BillingState.processPurchases(context, products, false)

                    val subsBinder = BillingState.serviceBinder
                    // If the ReflectionHelper guard is set or the query throws, subsProducts stays
                    // null and is still passed to processPurchases.
                    var subsProducts: ArrayList<String>? = null
                    if (!CrashShield.isCrashing(ReflectionHelper::class.java)) {
                        try {
                            subsProducts = ReflectionHelper.filterPurchases(
                                ReflectionHelper.querySubscriptions(
                                    context,
                                    subsBinder,
                                    "subs"
                                )
                            )
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ReflectionHelper::class.java, e)
                        }
                    }
                    BillingState.processPurchases(context, subsProducts, true)
                }

                11 -> {
                    if (!CrashShield.isCrashing(BillingRetry::class.java)) {
                        try {
                            // Tasks 11 and 12 run this same guarded retry.
                            BillingRetry.retry()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(BillingRetry::class.java, e)
                        }
                    }
                }

                4 -> {
                    if (!CrashShield.isCrashing(EventQueue::class.java)) {
                        try {
                            // Persists the current pending store, then swaps in a new
                            // PendingEventStore. If persist throws, the swap line is not reached
                            // and the old store stays in place.
                            EventStorage.persist(EventQueue.store)
                            EventQueue.store = PendingEventStore(5, 0.toByte())
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventQueue::class.java, e)
                        }
                    }
                }

                3 -> {
                    if (!CrashShield.isCrashing(EventQueue::class.java)) {
                        try {
                            // scheduledFlush is cleared whether or not a flush follows. With flush
                            // behavior EXPLICIT_ONLY, the timer only clears it and sends nothing.
                            EventQueue.scheduledFlush = null
                            if (AppEventsLogger.getFlushBehavior() != FlushBehavior.EXPLICIT_ONLY) {
                                EventQueue.flush(FlushReason.TIMER)
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventQueue::class.java, e)
                        }
                    }
                }

                5 -> {
                    // The set gathers distinct application ids from the pending store's keys. An
                    // app id shared by several token pairs therefore loads its server config once,
                    // with true passed each time.
                    val appIdSet = HashSet<String>()
                    var keys: Set<AccessTokenAppIdPair>? = null
                    if (!CrashShield.isCrashing(EventQueue::class.java)) {
                        try {
                            keys = EventQueue.store.keySet()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(EventQueue::class.java, e)
                        }
                    }
                    // keys is null when the guard is set or keySet throws, and then no config is
                    // loaded.
                    keys?.forEach {
                        appIdSet.add(it.applicationId)
                    }

                    appIdSet.forEach {
                        ConfigManager.loadServerConfig2(it, true)
                    }
                }

                6 -> {
                    if (!CrashShield.isCrashing(Flags::class.java)) {
                        try {
                            // Only when no local app config is found, or it is not enabled, does
                            // this load the server config for the app id, reload event config from
                            // its raw JSON and set Flags.enabled. An enabled local config leaves
                            // Flags.enabled untouched.
                            val appConfig = ConfigLoader.loadAppConfig(AccountUtils.getApplicationContext())

                            if (appConfig == null || !appConfig.enabled) {
                                if (!CrashShield.isCrashing(Flags.INSTANCE)) {
                                    try {
                                        val config = ConfigManager.loadServerConfig2(AccountUtils.getApplicationId(), false)
                                        if (config != null) {
                                            val jsonString = config.rawJson
                                            if (jsonString != null) {
                                                try {
                                                    // clear() runs before the JSON is parsed, so a
                                                    // rawJson that fails to parse still leaves the
                                                    // listener list empty; the JSONException is ignored.
                                                    ConfigEntry.getListeners().clear()
                                                    AppHelper.loadEventConfig(JSONObject(jsonString))
                                                } catch (e: JSONException) {
                                                }
                                            }
                                        }
                                    } catch (e: Throwable) {
                                        CrashShield.handleThrowable(Flags.INSTANCE, e)
                                    }
                                }

                                // Reached even when the server config is null, has no raw JSON or
                                // throws, because only the outer catch skips this line.
                                Flags.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(Flags::class.java, e)
                        }
                    }
                }

                7 -> {
                    // DefaultSurfaceProcessor.j(): a library's empty callback (R8-renamed, no public form); nothing to run
                }
                8 -> {
                    // DualSurfaceProcessor.b(): a library's empty callback (R8-renamed, no public form); nothing to run
                }
                12 -> {
                    if (!CrashShield.isCrashing(BillingRetry::class.java)) {
                        try {
                            BillingRetry.retry()
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(BillingRetry::class.java, e)
                        }
                    }
                }
                13 -> {
                    // The saved session is restored only when none is current. A stored start or
                    // end time of 0, meaning never saved, or a missing session id leaves
                    // currentSession set to null.
                    if (SessionTracker.currentSession == null) {
                        val pm = PreferenceManager.getDefaultSharedPreferences(AccountUtils.getApplicationContext())
                        val start = pm.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0)
                        val end = pm.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0)

                        val sessionId = pm.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                        var session: SessionRecord? = null
                        if (start != 0L && end != 0L && sessionId != null) {
                            session = SessionRecord(start, end)
                            session.interruptionCount =
                                pm.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)

                            // The source-app info is built only when its package key exists;
                            // otherwise sourceInfo is null.
                            val pm = PreferenceManager.getDefaultSharedPreferences(AccountUtils.getApplicationContext())
                            var info: ResultSink? = null
                            if (pm.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                val sourceApplicationInfo = pm.getString(
                                    "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                    null
                                )
                                val isClassNameForegroundActivity: Boolean = pm.getBoolean(
                                    "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                    false,
                                )
                                // ResultSink gets the stored package name, which may be null, the
                                // value 0 and the applink flag, which defaults to false.
                                info =
                                    ResultSink(sourceApplicationInfo, 0, isClassNameForegroundActivity)
                            }
                            session.sourceInfo = info
                            // lastAccessTime is set to the current time, not to the stored end
                            // time.
                            session.lastAccessTime = System.currentTimeMillis()
                            // UUID.fromString throws IllegalArgumentException for a stored id that
                            // is not a valid UUID. Nothing here catches it, so currentSession is
                            // then left unset.
                            session.sessionId = UUID.fromString(sessionId)
                        }
                        SessionTracker.currentSession = session
                    }
                }
                14 -> {
                    // AlarmManagerSchedulerBroadcastReceiver.a(): a library's empty callback (R8-renamed, no public form); nothing to run
                }

                15 -> {
                    // CrashlyticsWorker.c(): a library's empty callback (R8-renamed, no public form); nothing to run
                }

                16 -> {
                    FlutterBoostFragment.m
                }

                17 -> {
                    // Posts a HotelFilterEvent with false to the default EventBus; task 18 posts
                    // the same event with true.
                    EventBus.getDefault().post(HotelFilterEvent(false))
                }

                18 -> {
                    EventBus.getDefault().post(HotelFilterEvent(true))
                }

                24 -> {
                    // Every registered listener gets true, and the finally clears loading even
                    // when a listener throws; that throw then reaches handleThrowable. When the
                    // guard is set, no listener is called and loading is left as it is.
                    val loading = ToggleRegistry.loading
                    if (!CrashShield.isCrashing(ToggleRegistry::class.java)) {
                        try {
                            try {
                                for (listener in ToggleRegistry.listeners) {
                                    listener.onResult(true)
                                }
                            } finally {
                                loading.set(false)
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ToggleRegistry::class.java, e)
                        }
                    }
                }

                else -> {
                    if (!CrashShield.isCrashing(ANRDetector::class.java)) {
                        try {
                            // Looks up the ActivityManager under the service name "activity" and
                            // passes it to checkProcessError.
                            val activityManager =
                                AccountUtils.getApplicationContext().getSystemService("activity") as ActivityManager
                            ANRDetector.checkProcessError(activityManager)
                        } catch (e: Exception) {
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(ANRDetector::class.java, e)
                        }
                    }
                }
            }
        }
    }
