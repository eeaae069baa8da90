/*
 * Starts the client. When the config is enabled, it fetches the remote configuration from two URL
 * sources, waits up to 60 seconds for the reply, then decompresses and parses the body into a
 * ConfigParser. Success or failure is recorded as a code on the session tracker's token. A
 * disabled config instead yields a ConfigParser built locally from the given TrackerConfig. If the
 * parser's status is not 1 the SDK becomes DESTROYED. Otherwise feature flags set debug mode and
 * tune the shared Authenticator, and a job wrapping ClientInitializer is built and launched on the
 * client's job manager with ErrorCallback receiving its outcome.
 */
package app.events

import android.app.Application
import app.attest.AuthenticationDependency
import app.attest.AuthenticationParams
import app.attest.Authenticator
import app.config.TrackerConfig
import app.net.SdkUtils
import app.net.Source
import app.tls.RequestResult
import app.url.UrlHxAppender
import app.attest.addAttestation
import com.aldabex.mobile.common.c_2
import com.aldabex.mobile.common.ftrjobmanager.JobAction
import com.aldabex.mobile.common.ftrjobmanager.JobBuilder
import com.aldabex.mobile.common.network.DNSResolveException
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.ExceptionHandler
import com.aldabex.mobile.fortersdk.M_2
import com.aldabex.mobile.fortersdk.X5_2
import com.aldabex.mobile.fortersdk.SdkState
import functional.types.NoArgFunction
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLException
import network.GetRequest

/** Fetches the remote configuration and schedules the client set-up job. */
class ClientStartTask(
    @JvmField val client: SdkController,
    @JvmField val configurationHolder: TrackerConfig,
    @JvmField val application: Application,
    @JvmField val tag: String
) :
NoArgFunction {
    /**
     * Blocks the calling thread while the fetch runs, and returns true only when the set-up job
     * was launched.
     */
    override fun invoke(): Any {
        val state: ConfigParser
        if (configurationHolder.enabled) {
            val fetcher = UrlBuilder.instance
            var siteId: String? = configurationHolder.siteId
            var userId: String? = configurationHolder.userId
            // A null or empty site or user id is replaced with a fixed value, so both URL sources
            // always receive non-empty ids.
            if (SdkUtils.isNullOrEmpty(siteId)) {
                siteId = "deadbeefcafe"
            }
            if (SdkUtils.isNullOrEmpty(userId)) {
                userId = "null"
            }
            state = try {
                // The two sources are handed to one GetRequest in this order: the UrlHxAppender
                // one first, then the UrlSensitivityHandler one.
                val sources = ArrayList<Source>(2)
                sources.add(Source(UrlHxAppender(userId, siteId, 1)))
                sources.add(Source(UrlSensitivityHandler(fetcher, 0, siteId, userId)))
                // The callback gets the latch, the response holder and the usedAlternate flag.
                // usedAlternate is read after the wait to choose between SUCCEEDED and
                // SUCCEEDED_ALT.
                val latch = CountDownLatch(1)
                val usedAlternate = AtomicBoolean(false)
                val responseRef = AtomicReference<RequestResult>()
                val getRequest = GetRequest(
                    c_2.GET,
                    sources,
                    LatchCallback(usedAlternate, responseRef, latch),
                    TrackerHolder(fetcher)
                )
                fetcher.sender.enqueue(getRequest)

                // Not releasing the latch within 60 seconds throws TimeoutException, which the
                // catch below records as FAILED.
                if (!latch.await(
                        60L,
                        TimeUnit.SECONDS
                    )
                ) {
                    throw TimeoutException("Configuration fetching timed out")
                }

                val result = responseRef.get()
                // The result's own error is rethrown when present, so its type (SSL, DNS resolve,
                // missing DNS record) can select a specific failure code in the catch. Otherwise a
                // generic exception gives FAILED.
                if (result == null || !result.isSuccessful()) {
                    result?.error?.let { throw it }
                    throw RuntimeException("Configuration fetching failed (site=$siteId)")
                }

                val body = result.body
                val config = ConfigDecompressor.decompress(body)
                // A null or empty decompressed body is treated as a failed fetch rather than
                // parsed.
                if (config.isNullOrEmpty()) {
                    throw RuntimeException("Error decompressing server response, string is null or empty")
                }

                val holder = DeviceInfoUtils.sessionTracker()
                val status = if (usedAlternate.get()) X5_2.SUCCEEDED_ALT else X5_2.SUCCEEDED
                // addExceptionCode returns a new token for the fetcher module. That token is
                // passed to updateCriticalError and then stored back, so the next recorded code
                // builds on it.
                val fetchState = holder.token.addExceptionCode(M_2.CONFIGURATION_FETCHER, status)
                holder.updateCriticalError(fetchState)
                holder.token = fetchState
                ConfigParser(config)
            } catch (error: Throwable) {
                val holder = DeviceInfoUtils.sessionTracker()
                // For example, an SSLException raised by the request is recorded as
                // FAILED_BLOCKED_ALT, and a TimeoutException falls to FAILED.
                val status = when (error) {
                    is SSLException -> X5_2.FAILED_BLOCKED_ALT
                    is DNSResolveException -> X5_2.FAILED_BLOCKED_DNS
                    is MissingDNSRecordException -> X5_2.FAILED_MISSING_DNS_RECORD
                    else -> X5_2.FAILED
                }
                val fetchState = holder.token.addExceptionCode(M_2.CONFIGURATION_FETCHER, status)
                holder.updateCriticalError(fetchState)
                holder.token = fetchState
                // A default ConfigParser is the try's value on failure, and the status check below
                // decides whether start-up goes on.
                ConfigParser()
            }
        } else {
            // With fetching disabled, status 1 and loaded are forced, so start-up always
            // continues, using the caller's config as the feature config.
            state = ConfigParser()
            state.status = 1
            state.featureConfig = configurationHolder
            state.loaded = true
        }
        val started: Boolean
        // Only status 1 counts as a usable configuration; any other value destroys the SDK and
        // launches no job.
        if (state.status != 1) {
            client.state.setState(SdkState.DESTROYED)
            started = false
        } else {
            val logFeature = state.findFeature("awm")
            // Debug mode is on only when an awm feature exists and its priority passes
            // isValueAtLeast500; a missing feature leaves it off.
            val debug = logFeature != null && DeviceInfoUtils.isValueAtLeast500(logFeature.priority)
            client.jobManager.isDebug = debug
            val userId = configurationHolder.userId
            val siteId = configurationHolder.siteId
            val configProvider = NetworkConfigProvider
            val certCache = DeviceInfoUtils.certificateBlob
            // Lazily created shared authenticator instance.
            val authenticator = synchronized(Authenticator.lock) {
                // Only the first caller's application, provider and certificate cache are used;
                // later calls reuse that instance and ignore their own arguments.
                var instance = Authenticator.instance
                if (instance == null) {
                    instance = Authenticator(application, configProvider, certCache)
                    Authenticator.instance = instance
                }
                instance
            }
            val authFeature = state.findFeature("eventAuth")
            val enableEventAuth = authFeature != null && DeviceInfoUtils.isValueAtLeast500(authFeature.priority)
            client.enabled = enableEventAuth
            var strictAuthMode = false
            var strictErrorMode = false
            // The override keys are read only when event authentication is on; otherwise strict
            // auth and strict error modes stay false.
            if (enableEventAuth && authFeature != null) {
                val authConfig = authFeature.keysOverride
                val strictModeConfig = DeviceInfoUtils.findConfigEntry(authConfig, "sessionToken")
                strictAuthMode = strictModeConfig != null && DeviceInfoUtils.isValueAtLeast500(strictModeConfig.second)
                authenticator.state.register(AuthTokenSetter())
                val strictCheckConfig = DeviceInfoUtils.findConfigEntry(authConfig, "authErrors")
                strictErrorMode = strictCheckConfig != null && DeviceInfoUtils.isValueAtLeast500(strictCheckConfig.second)
                val challengeTtlConfig = DeviceInfoUtils.findConfigEntry(authConfig, "challengeTTLMillis")
                // A value that does not parse as a number, or a missing key, leaves the
                // authenticator's current timeout; for example "30000" sets 30000 ms.
                val challengeTtl = challengeTtlConfig?.second?.toLongOrNull()
                if (challengeTtl != null) {
                    authenticator.cacheTimeoutMillis = challengeTtl
                }
                val maxRetriesConfig = DeviceInfoUtils.findConfigEntry(authConfig, "timeoutRetryCount")
                // As with the TTL, a non-integer or missing value keeps the authenticator's
                // current retry count.
                val maxRetries = maxRetriesConfig?.second?.toIntOrNull()
                if (maxRetries != null) {
                    authenticator.maxRetries = maxRetries
                }
            }
            // Comparing with true turns a null client flag into false.
            authenticator.enabled = client.enabled == true
            authenticator.strictMode = strictAuthMode
            authenticator.logger = strictErrorMode
            // In debug mode authentication runs as a job dependency under this key, which is why
            // ClientInitializer skips its own launch in that mode.
            if (client.jobManager.isDebug) {
                val authParams = AuthenticationParams(userId.orEmpty(), siteId.orEmpty(), tag)
                val authDependency = AuthenticationDependency(authenticator, authParams)
                client.jobManager.dependencies["authentication_dependency"] = authDependency
            }
            val jobBuilder = JobBuilder()
            EventNames.jobTag?.let { jobBuilder.tags.add(it) }
            jobBuilder.addAttestation()
            // The tag given to this task becomes the initializer's sessionId and is used in its
            // authentication parameters.
            val launchAction = ClientInitializer(
                client,
                state,
                configurationHolder,
                application,
                authenticator,
                tag
            )
            jobBuilder.executable = JobAction(launchAction)
            val siteConfig = jobBuilder.build(
                CoroutineScopes.create(
                    kotlinx.coroutines.M_2.a,
                    ExceptionHandler
                )
            )
            val initResult = ErrorCallback(client)
            // Counted as started once the job is handed to the job manager; the job's own outcome
            // goes to ErrorCallback, not to this return value.
            client.jobManager.launch(siteConfig, initResult, null)
            started = true
        }
        return started
    }
}
