/*
 * Installs the fetched configuration and brings up the client's helpers, running as the job that
 * ClientStartTask launches. It stores the parsed configuration in the ConfigParser, attaches it to
 * the SdkController and publishes the report URLs. On a first run it starts a worker
 * HandlerThread, creates the process-wide SignalRepository and registers plugins; on a repeat run
 * it restarts the repository's monitor and reloads the plugins. Outside debug mode it launches
 * authentication on a coroutine, and the SDK becomes ACTIVE when that ends; in debug mode it sets
 * ACTIVE at once. A missing context or an invalid configuration sets ERROR instead.
 */
package app.events

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import app.attest.AuthenticationParams
import app.attest.Authenticator
import app.config.TrackerConfig
import app.net.SdkLogger
import app.net.StateHolder
import app.net.SdkUtils
import com.aldabex.mobile.fortersdk.ApiUrlKey
import com.aldabex.mobile.fortersdk.ExceptionHandler
import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import kotlinx.coroutines.launch

/** Applies the fetched configuration and brings up the client's helpers. */
class ClientInitializer constructor(
    @JvmField val client: SdkController,
    @JvmField val state: ConfigParser,
    @JvmField val configuration: TrackerConfig,
    @JvmField val application: Application?,
    @JvmField val store: Authenticator,
    @JvmField val sessionId: String,
) : NoArgFunction {

    /**
     * Returns true on every path, including the ERROR one, so the result only tells the caller
     * that the job ran.
     */
    override fun invoke(): Any {
        val source = TrackerConfig(configuration)
        // The fallback is cleared and the feature config set inside one lock on the parser, so
        // other code that synchronizes on it sees both changes together.
        synchronized(state) {
            state.fallbackConfig = null
            state.featureConfig = source
        }
        // A null application leaves this null, and the ERROR branch below is taken without
        // touching the client.
        val applicationContext: Context? = application?.applicationContext
        var configured = false
        if (applicationContext != null) {
            synchronized(client) {
                // A null result from resolveConfig leaves configured false, which also leads to
                // ERROR.
                val aldabexInfo = state.resolveConfig()
                if (aldabexInfo != null) {
                    client.config = state
                    client.listener = aldabexInfo
                    if (client.hasValidConfig()) {
                        val listener = client.listener!!
                        // A URL key that is missing from the map yields an empty string, so
                        // neither reporter field is left null.
                        SdkReporter.baseUrl = listener.apiUrls.urls[ApiUrlKey.BASE_API_URL] ?: ""
                        SdkReporter.alternateBaseUrl = listener.apiUrls.urls[ApiUrlKey.ERROR_REPORTING_API_URL] ?: ""
                        SignalFlows.events.tryEmit(client.config)
                        configured = true
                    }
                }
            }
        }
        if (applicationContext == null || !configured) {
            client.state.setState(SdkState.ERROR)
            return true
        }
        // isReady separates a repeated initialization, which only refreshes existing helpers, from
        // a first one, which builds them.
        if (client.isReady()) {
            client.activeSession?.let { it.source.monitor.restart() }
            val trackerProxy = client.sender
            if (trackerProxy != null) {
                for (plugin in trackerProxy.extra.values) {
                    // Each plugin is stopped in its own try, so one failing plugin is logged and
                    // does not keep the others from stopping.
                    try {
                        plugin?.stop()
                    } catch (throwableError: Throwable) {
                        throwableError.message
                        SdkUtils.logError(
                            true,
                            throwableError
                        )
                    }
                }
                // The old plugin map is dropped before initPlugins runs, so the reload starts from
                // an empty registry.
                trackerProxy.extra = emptyMap()
                trackerProxy.initPlugins()
            }
        } else {
            client.session = SdkReporter(applicationContext)
            try {
                // The thread must be started before its looper is read. On failure the event is
                // reported and set-up continues, possibly without a worker handler.
                client.workerThread = HandlerThread("AldabexClient")
                client.workerThread!!.start()
                val looper = client.workerThread!!.looper
                client.workerHandler = Handler(looper)
            } catch (throwable: Throwable) {
                client.trackEvent(
                    "AldabexClient::initHelpers() -> got exception while creating new handlerThread!! : " + throwable.message,
                    null
                )
            }
            client.startedAt = System.currentTimeMillis()
            val appContext = applicationContext.applicationContext
            // Lazily created shared signal repository.
            var repository = SignalRepository.instance
            // Double-checked creation: the instance is read again inside the class lock, so two
            // threads racing here build only one repository.
            if (repository == null) {
                synchronized(SignalRepository::class.java) {
                    repository = SignalRepository.instance
                    if (repository == null) {
                        // A single settings store is shared by the collectors, the pipeline, the
                        // scheduler and the repository built below.
                        val signalStore = NetworkConfigProvider.settingsStore()
                        SignalFlows.events.tryEmit(state)
                        val deviceCollector = HorcruxEventCollector(appContext, signalStore)
                        val appCollector = EventRegistry(appContext, signalStore)
                        val reporter = SdkReporter(appContext)
                        val reporterStore = SettingsStore(reporter)
                        val resultHolder = StateHolder(null)
                        val pipeline = ConnectionManager(signalStore, reporterStore, deviceCollector, appCollector, resultHolder)
                        val scheduler = SignalScheduler(0)
                        // The scheduler gets its store before SignalSource is constructed with it.
                        scheduler.store = signalStore
                        val collector = SignalSource(appContext, scheduler, signalStore)
                        val created = SignalRepository(pipeline, collector, signalStore, deviceCollector, appCollector)
                        SignalRepository.instance = created
                        repository = created
                    }
                }
            }
            // Set from either the existing or the newly built shared repository.
            client.activeSession = repository
            val trackerProxy = PluginRegistry(applicationContext)
            client.sender = trackerProxy
            trackerProxy.initPlugins()
            SdkUtils.logger = SdkLogger
        }
        // In debug mode ClientStartTask has already registered authentication as a job dependency,
        // so it is not launched again here.
        if (!client.jobManager.isDebug) {
            val scope = CoroutineScopes.create(
                kotlinx.coroutines.M_2.a,
                ExceptionHandler
            )
            val authParams = AuthenticationParams(
                configuration.userId.orEmpty(),
                configuration.siteId.orEmpty(),
                sessionId
            )
            // A new certificate needs nothing more here; a failure is logged. Either way the SDK
            // turns ACTIVE once authentication ends (SyncTask kind 1).
            val onSuccess = { _: java.security.cert.X509Certificate -> }
            val onFailure = { error: Throwable -> SdkUtils.logError(true, error) }
            val onComplete = { SyncTask(client, 1).invoke(); Unit }
            scope.launch {
                store.authenticate(authParams, onSuccess, onFailure, onComplete)
            }
            // Returns without setting ACTIVE; that change is left to the onComplete callback once
            // authentication ends.
            return true
        }
        // Reached only in debug mode, where the SDK becomes ACTIVE without waiting for
        // authentication here.
        client.state.setState(SdkState.ACTIVE)
        return true
    }
}
