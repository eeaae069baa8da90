/*
 * Coordinates the SDK lifecycle as a process-wide singleton. start checks the application,
 * registers a network callback and foreground tracking, registers the sdk_state_dependency and
 * launches a warmup job. The event entry points return early until isReady sees all seven required
 * fields set. After that they hand work to the job manager, either as jobs with connectivity and
 * SDK-state dependencies or as tasks subscribed to the ACTIVE state. hasValidConfig and
 * isBackgroundRestricted read the tracker configuration that getConfig returns from listener.
 */
package app.events

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import app.attest.addAttestation
import app.config.TrackerConfig
import app.net.ForegroundTracker
import app.net.NetworkMonitor
import com.aldabex.mobile.common.ForegroundState
import com.aldabex.mobile.common.ftrjobmanager.DependencyRequirement
import com.aldabex.mobile.common.ftrjobmanager.FTRJobManager
import com.aldabex.mobile.common.ftrjobmanager.JobAction
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder
import com.aldabex.mobile.common.ftrjobmanager.addConnectivityDependency
import com.aldabex.mobile.fortersdk.ConfigKey
import com.aldabex.mobile.fortersdk.EventType
import com.aldabex.mobile.fortersdk.ExceptionHandler
import com.aldabex.mobile.fortersdk.SdkState
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale

object SdkController {
    val state = SdkStateHolder

    @JvmField
    var application: Application? = null

    @JvmField
    var session: SdkReporter? = null

    /**
     * Returned by getConfig and read as the tracker configuration by hasValidConfig and
     * isBackgroundRestricted.
     */
    @JvmField
    var listener: TrackerConfig? = null

    @JvmField
    var config: ConfigParser? = null

    /**
     * -1 means not started; isReady requires a value of zero or more.
     */
    @JvmField
    var startedAt: Long = -1L

    val foregroundMonitor = ForegroundTracker

    @JvmField
    var started = false

    @JvmField
    var workerThread: HandlerThread? = null

    @JvmField
    var workerHandler: Handler? = null

    @JvmField
    var enabled: Boolean? = false

    /**
     * sendNow launches a send only when this is non-null.
     */
    @JvmField
    var sender: PluginRegistry? = null

    @JvmField
    var activeSession: SignalRepository? = null

    val jobManager = FTRJobManager.instance

    @JvmField
    var lastJobTime: Long = 0L

    @JvmStatic
    fun isTrustedUrl(urlStr: String?): Boolean {
        if (urlStr.isNullOrEmpty()) return false
        return try {
            val urlObj = URL(urlStr)
            val validScheme = urlObj.protocol == "https"
            val host = urlObj.host
            val validHost = host == "tracker-sdk.example" || host.endsWith(".tracker-sdk.example")
            validHost && validScheme
        } catch (e: MalformedURLException) {
            false
        }
    }

    fun submitEvent(event: AldabexEvent) {
        if (!isReady()) return
        jobManager.launch(
            JobBuilder().apply {
                jobId = EventNames.SEND_EVENTS_JOB
                addConnectivityDependency(null)
                executable = JobAction(ActionTask(this@SdkController, event, 0))
                // Every event except ERROR events gets attestation added to its job.
                if (event.eventType != EventType.ERROR)
                    addAttestation()
            }.build(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)),
            null,
            null
        )
    }

    fun start(application: Application?, config: TrackerConfig) {
        state.setState(SdkState.STARTING)
        // Taken before any checks so that the ThrowableTask run on ACTIVE can measure from the
        // call to start; elapsedRealtime is monotonic and unaffected by wall-clock changes.
        val elapsedRealtime = SystemClock.elapsedRealtime()
        if (application == null) {
            state.setState(SdkState.INVALID_CONF)
            return
        }
        this.application = application
        // Captures the calling thread's stack at start; if reading it fails, an empty array is
        // passed on instead.
        val thread: Thread = Thread.currentThread()
        var elements = emptyArray<StackTraceElement>()
        try {
            val stackTrace: Array<StackTraceElement>? = thread.stackTrace
            if (stackTrace != null) {
                elements = stackTrace
            }
        } catch (e: Throwable) {
        }
        state.observer.subscribe(
            SdkState.ACTIVE,
            ThrowableTask(this, elapsedRealtime, elements)
        )
        val context: Context = application
        try {
            NetworkMonitor.connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Only networks that both offer internet and are validated trigger the NetworkMonitor
            // callback.
            val request = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                .build()
            NetworkMonitor.connectivityManager?.registerNetworkCallback(request, NetworkMonitor)
        } catch (e: Throwable) {
            state.setState(SdkState.ERROR)
            return
        }
        if (!ForegroundTracker.register(application)) {
            // Undoes the network registration above, so a failed start leaves no callback behind.
            NetworkMonitor.connectivityManager?.unregisterNetworkCallback(NetworkMonitor)
            state.setState(SdkState.ERROR)
            return
        }
        // Formats as "3.0.16(17)"; Locale.ENGLISH keeps the digits ASCII whatever the device
        // locale.
        val version = String.format(Locale.ENGLISH, "%s(%d)", "3.0.16", 17)
        // Registered before any job is launched, because sync, refresh and debug send jobs name
        // this dependency and rely on it being present in the manager.
        jobManager.dependencies["sdk_state_dependency"] = SdkStateDependency(SdkStateHolder)
        jobManager.launch(JobBuilder().apply {
            jobId = EventNames.WARMUP_JOB
            addConnectivityDependency(null)
            executable = JobAction(ClientStartTask(this@SdkController, config, application, version))
        }.build(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)), null, null)
    }

    fun trackEvent(tag: String, message: String?) {
        if (!isReady()) return
        // Queues the error through queueEvent and then launches a sync job; nothing happens before
        // the SDK is ready.
        queueEvent(ErrorEvent(tag, message))
        syncState()
    }

    fun submitEvents(vararg events: AldabexEvent) {
        // Each event is queued independently; a rejected one does not stop the rest, and no result
        // reaches the caller.
        if (events.isEmpty()) return
        events.forEach {
            if (!queueEvent(it)) {
                it.eventType.name

            }
        }
    }

    /**
     * Returns true once the send coroutine is launched, not when delivery succeeds, and false if
     * the SDK is not ready or no sender is set; completion goes to CompletionCallback.
     */
    fun sendNow(event: AldabexEvent): Boolean {
        if (isReady()) {
            val currentSender = sender
            if (currentSender != null) {
                kotlinx.coroutines.D_2.v(
                    CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler),
                    null,
                    null,
                    SendEventBlock(currentSender, event),
                    3
                ).invokeOnCompletion(CompletionCallback(this, 0))
                return true
            }
        }
        return false
    }

    @Synchronized
    fun isReady(): Boolean {
        // All seven fields must be set, with startedAt zero or more.
        return listener != null && session != null && application != null && startedAt >= 0L && config != null && sender != null && activeSession != null
    }

    fun syncState() {
        jobManager.launch(JobBuilder().apply {
            jobId = EventNames.UPDATE_JOB
            addConnectivityDependency(null)
            dependencies["sdk_state_dependency"] =
                DependencyRequirement("sdk_state_dependency")
            // Differs from refreshState only in the job id and the SyncTask code, 2 here against 0
            // there.
            executable = JobAction(SyncTask(this@SdkController, 2))
        }.build(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)), null, null)
    }

    @Synchronized
    fun getConfig(): TrackerConfig? {
        return listener
    }

    fun queueEvent(event: AldabexEvent): Boolean {
        // Returns true whenever the SDK is ready, whether the event went out as a job or was
        // deferred.
        if (!isReady()) return false
        val fJobManager = jobManager
        // In debug mode the event goes out in an immediate job that waits only on SDK state, with
        // no connectivity dependency; otherwise it is held until the state observer reports
        // ACTIVE.
        if (fJobManager.isDebug) {
            fJobManager.launch(JobBuilder().apply {
                jobId = EventNames.SEND_SINGLE_JOB
                dependencies["sdk_state_dependency"] =
                    DependencyRequirement("sdk_state_dependency")
                executable = JobAction(ActionTask(this@SdkController, event, 1))
            }.build(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)), null, null)

        } else state.observer.subscribe(SdkState.ACTIVE, ActionTask(this, event, 2))
        return true
    }

    @Synchronized
    fun isBackgroundRestricted(): Boolean {
        // When the SDK is ready with a config, being in the background is not enough: the
        // REDUCE_BACKGROUND_NETWORKING flag must also be set. Otherwise the background state alone
        // counts as restricted. For example, ready with the flag off in the background gives
        // false, while not ready in the background gives true.
        val ready = SdkController.isReady()
        val trackerConfig = getConfig()
        val inBackground = foregroundMonitor.foregroundFlow.value.foreground == ForegroundState.ON_BACKGROUND
        if (ready && trackerConfig != null) {
            return trackerConfig.settings.getFlag(ConfigKey.REDUCE_BACKGROUND_NETWORKING) && inBackground
        }
        return inBackground
    }

    fun refreshState() {
        jobManager.launch(JobBuilder().apply {
            jobId = EventNames.REFRESH_JOB
            addConnectivityDependency(null)
            dependencies["sdk_state_dependency"] =
                DependencyRequirement("sdk_state_dependency")
            executable = JobAction(SyncTask(this@SdkController, 0))
        }.build(CoroutineScopes.create(kotlinx.coroutines.M_2.a, ExceptionHandler)), null, null)
    }

    // Every numeric setting must be non-negative and both API URLs must be trusted.
    fun hasValidConfig(): Boolean {
        val trackerConfig = getConfig()
        // Starts false and is set from ok only after the error-reporting URL passes isTrustedUrl,
        // so a missing config or an untrusted error URL gives false whatever ok holds.
        var valid = false
        if (trackerConfig != null) {
            val siteId = trackerConfig.siteId
            // siteId and deviceId must each be non-null and non-empty.
            var ok = siteId != null && "" != siteId
            val deviceId = trackerConfig.deviceId
            if (deviceId == null || "" == deviceId) {
                ok = false
            }
            if (trackerConfig.settings.getIntValue(ConfigKey.NETWORK_SUBMIT_INTERVAL_SECONDS) < 0) {
                ok = false
            }
            if (trackerConfig.settings.getIntValue(ConfigKey.EVENT_MAX_AGE_SECONDS) < 0) {
                ok = false
            }
            if (trackerConfig.settings.getIntValue(ConfigKey.BUFFER_MAX_EVENTS) < 0) {
                ok = false
            }
            if (trackerConfig.timeoutMillis() < 0L) {
                ok = false
            }
            if (trackerConfig.settings.getIntValue(ConfigKey.NETWORK_INITIAL_SOCKET_TIMEOUT) < 0) {
                ok = false
            }
            if (trackerConfig.settings.getIntValue(ConfigKey.NETWORK_MAX_RETRIES) < 0) {
                ok = false
            }
            val retryBackoff = trackerConfig.settings.getValue(ConfigKey.NETWORK_RETRY_BACKOFF_MULTIPLIER)
            // A missing multiplier counts as -1 and fails the check; values of 0 or 1.5 pass.
            if ((retryBackoff?.toFloat() ?: -1.0f) < 0.0f) {
                ok = false
            }
            val timeoutBackoff = trackerConfig.settings.getValue(ConfigKey.NETWORK_TIMEOUT_BACKOFF_MULTIPLIER)
            if ((timeoutBackoff?.toFloat() ?: -1.0f) < 0.0f) {
                ok = false
            }
            if (!isTrustedUrl(trackerConfig.settings.getValue(ConfigKey.BASE_API_URL))) {
                ok = false
            }
            if (isTrustedUrl(trackerConfig.settings.getValue(ConfigKey.ERROR_REPORTING_API_URL))) {
                valid = ok
            }
        }
        return valid
    }
}
