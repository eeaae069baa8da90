/*
 * Packs many unrelated deferred actions into one Runnable: the constructor stores an integer kind
 * plus two untyped values, and run casts them to the types that kind expects and then does its
 * work. Kinds 0 and 1 size bottom sheets, 2 starts the TDRisk SDK, 3 caches a visibility event,
 * and 4 to 9 deliver download and bitmap results to callbacks. Kinds 10 to 13 handle Facebook SDK
 * token refresh, app event queueing and kit detection, and 14 to 17 watch edit fields, log events
 * and index view trees. Kinds 18 to 28 and every other value forward to static library helpers. A
 * wrong pairing of kind and values fails with ClassCastException only when run executes, not when
 * the object is built.
 */
package app.travel.voucher

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.EditText
import androidx.camera.core.SessionConfig
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.internal.BufferProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import app.callbacks.SwitchDispatcher
import app.config.EditTextWatcher
import app.events2.AppEventQueue
import app.events2.EventLogger
import app.events2.KeyValueStore
import app.events2.ViewUtils2
import app.feature.DeviceInfo
import app.report.EventReporter2
import app.share.BitmapCallback
import app.share.LoadCallback
import com.facebook.AccessToken
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger.FlushBehavior
import com.facebook.appevents.FlushReason
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixvelia.welmevel.order.travel.dialog.TravelBusVoucherDialog
import com.ixvelia.welmevel.order.travel.dialog.TravelHotelContactDialog
import com.telriren.mobrisk.TDRisk
import indicator.IndexManager
import indicator.IndexRequestBuilder
import indicator.ViewTracker
import indexing.IndexingTask
import sdk.AccountUtils
import sdk.ApiResponse
import sdk.RequestBatch
import sdk.ResponseCallback
import sdk.TokenManager
import common.ClampUtils
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.Timer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import registry.ConstantFactory
import shield.CrashShield

/** Runs one of several deferred tasks, selected by [kind], on [target] with [argument]. */
class DispatchRunnable(private val kind: Int, private val target: Any?, private val argument: Any?) :
    Runnable {
    /**
     * Each branch casts target and argument before doing any work, so a type mismatch throws
     * before side effects start; any kind outside 0 to 28 falls into the final branch and is
     * treated as a font callback.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val behavior = this.target as BottomSheetBehavior<*>
                val dialog = this.argument as TravelBusVoucherDialog
                // The container height is read when this runs, so the runnable has to be posted
                // after layout; read before measurement, the height is 0 and the sheet would get a
                // zero peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = dialog.binding.contentContainer.height
            }

            1 -> {
                val behavior = this.target as BottomSheetBehavior<*>
                val dialog = this.argument as TravelHotelContactDialog
                // Same expand-then-peek sequence as kind 0, applied to the hotel contact dialog's
                // container.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = dialog.binding.contentContainer.height
            }

            2 -> {
                val app = this.target as Application
                val builder = this.argument as TDRisk.Builder
                // The empty onFailure drops any exception from either call; getBlackBox is reached
                // only after initWithOptions returns without throwing.
                runCatching {
                    TDRisk.initWithOptions(app, builder)
                    TDRisk.getBlackBox(SwitchDispatcher(5))
                }.onFailure { }
            }

            3 -> {
                val reporter = this.target as EventReporter2
                val status = this.argument as String
                val jsonObject = JSONObject().apply {
                    // The JSONException handler sits inside apply, so a failure in
                    // fillCommonFields or a later put still leaves a partly filled object, and
                    // that object is cached below.
                    try {
                        // Common fields go in first, so the action, status and module keys written
                        // next replace any keys of the same names that fillCommonFields added.
                        reporter.fillCommonFields(this)
                        put("action", "visibility")
                        put("status", status)
                        put("module", "os")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                reporter.cacheEvent(jsonObject)
            }
            4 -> {
                // Kinds 4 to 6 report a download outcome to a LoadCallback: an IOException (kind
                // 4) or any Throwable (kind 6) ends in onError with its message, and a File (kind
                // 5) ends in onSuccess with its absolute path.
                val callback = target as LoadCallback
                val error = argument as IOException
                callback.onError(error.message ?: "download failed:${error.message}")
            }

            5 -> {
                val callback = target as LoadCallback
                val file = argument as File
                callback.onSuccess(file.absolutePath)
            }

            6 -> {
                val callback = target as LoadCallback
                val error = argument as Throwable
                callback.onError(error.message ?: "download failed:${error.message}")
            }

            // Kinds 7 and 9 call onFailure without passing the exception on. Kind 8 accepts a null
            // callback and then does nothing; because of the safe call, the Bitmap cast happens
            // only when a callback is present.
            7 -> {
                val e = argument as IOException
                val callback = target as BitmapCallback
                e.message
                callback.onFailure()
            }

            8 -> {
                val callback = target as BitmapCallback?
                callback?.onSuccess(argument as Bitmap)
            }

            9 -> {
                val e = argument as Throwable
                val callback = target as BitmapCallback
                e.message
                callback.onFailure()
            }
            10 -> {
                // The generic parts of this cast, and of the Completer<Void> cast in kind 26, are
                // not checked at run time; a wrong element type shows up later, when an element is
                // used.
                val callbacks =
                    target as ArrayList<Pair<ResponseCallback, ApiResponse>>
                val batch = argument as RequestBatch
                // Every queued response callback runs first, in list order, and only after all of
                // them does the token refresh of each request in the batch get applied.
                callbacks.forEach {
                    it.first.onCompleted(it.second)
                }
                val requests = batch.requests
                for (request in requests) {
                    val accessToken = request.token
                    val refreshResult = request.info
                    val permissionsCopy = request.permissionsExtended
                    val grantedPermissions = request.grantedPermissions
                    val declinedPermissions = request.declinedPermissions
                    val expiredPermissions = request.expiredPermissions
                    val tokenManager = request.manager
                    // The in-flight flag is captured here so the finally block below can clear it
                    // for this request's manager.
                    val refreshInFlight = tokenManager.refreshInFlight
                    val newToken = refreshResult.token
                    val expiresIn = refreshResult.expiresIn
                    val dataAccessExpiresIn = refreshResult.expiresAt
                    val graphDomain = refreshResult.graphDomain
                    try {
                        // The checks and the save below go through the token store reached from
                        // TokenManager.factory, not through the request's own manager.
                        val manager = TokenManager.factory

                        // A continue inside try still runs the finally block, so refreshInFlight
                        // is cleared even when a request is skipped because there is no current
                        // token or the token no longer matches.
                        if (manager.getTokenStore().currentToken == null) continue
                        // This compares user ids by equality, so a request whose token now belongs
                        // to a different user is skipped.
                        if (manager.getTokenStore().currentToken?.i != accessToken.i) continue

                        // Only rebuild the token when the refresh produced something new.
                        if (permissionsCopy.get() || newToken != null || expiresIn != 0) {
                            // Expiration prefers refreshResult.expiresIn, then
                            // refreshResult.dataAccessExpiresIn, and keeps the old token's value
                            // only when both are 0.
                            val expirationTime: Date =
                                if (refreshResult.expiresIn != 0) {
                                    // Absolute epoch seconds (the SDK's expires_at), unlike the
                                    // relative value in the next branch.
                                    Date(refreshResult.expiresIn * 1000L)
                                } else if (refreshResult.dataAccessExpiresIn != 0) {
                                    // Read as seconds from now: a value of 3600 gives the current
                                    // time plus 3,600,000 ms.
                                    Date(refreshResult.dataAccessExpiresIn * 1000L + Date().time)
                                } else {
                                    accessToken.a
                                }
                            // When permissionsCopy is set, all three permission sets come from the
                            // request; when it is clear, all three come from the old token, so the
                            // two sources are never mixed.
                            val finalPermissions = if (permissionsCopy.get()) {
                                grantedPermissions
                            } else {
                                accessToken.b
                            }

                            val finalDeclinePermissions = if (permissionsCopy.get()) {
                                declinedPermissions
                            } else {
                                accessToken.c
                            }

                            val finalExpiredPermissions = if (permissionsCopy.get()) {
                                expiredPermissions
                            } else {
                                accessToken.d
                            }

                            // The new token and the graph domain fall back to the old token's
                            // values when the refresh returned null for them.
                            val token = newToken ?: accessToken.e
                            val newGraphDomain = graphDomain ?: accessToken.k
                            val refreshTime = Date()
                            // The value is multiplied by 1000, so it is read as seconds since the
                            // epoch; when it is null, the old token's value is kept.
                            val dataAccessExpirationTime =
                                if (dataAccessExpiresIn != null) Date(dataAccessExpiresIn * 1000L)
                                else accessToken.j

                            // Arguments are positional; every field the refresh did not supply is
                            // copied unchanged from the old token.
                            val newAccessToken = AccessToken(
                                token,
                                accessToken.h,
                                accessToken.i,
                                finalPermissions,
                                finalDeclinePermissions,
                                finalExpiredPermissions,
                                accessToken.f,
                                expirationTime,
                                refreshTime,
                                dataAccessExpirationTime,
                                newGraphDomain
                            )

                            // The rebuilt token is saved only inside this branch; when the refresh
                            // brought nothing new, the stored token is left as it was.
                            manager.getTokenStore().saveToken(newAccessToken, true)
                        }
                    } finally {
                        refreshInFlight.set(false)
                    }
                }
            }
            11 -> {
                val accessTokenAppIdPair = this.target as AccessTokenAppIdPair
                val event = this.argument as AppEvent

                // When CrashShield reports AppEventQueue as shielded, the event is dropped without
                // being queued.
                if (CrashShield.isShielded(AppEventQueue::class.java)) return
                try {
                    val eventCollection = AppEventQueue.queue
                    // The add runs while holding the collection's monitor; when no queue exists
                    // for this pair, getQueue returns null and the event is not stored.
                    synchronized(eventCollection) {
                        val eventCount = eventCollection.getQueue(accessTokenAppIdPair)

                        eventCount?.addEvent(event)
                    }

                    // Unless the flush behavior is EXPLICIT_ONLY, a queue size above 100 (101 or
                    // more) triggers an immediate threshold flush. Otherwise a single flush is
                    // scheduled 15 seconds out, and later events add no further timer while
                    // flushFuture is still set; under EXPLICIT_ONLY this else branch still
                    // schedules that timed flush.
                    if (ConstantFactory.getFlushBehavior() !== FlushBehavior.EXPLICIT_ONLY &&
                        AppEventQueue.queue.size() > 100
                    ) {
                        AppEventQueue.flush(FlushReason.EVENT_THRESHOLD)
                    } else if (AppEventQueue.flushFuture == null) {
                        AppEventQueue.flushFuture = AppEventQueue.scheduler.schedule(
                            AppEventQueue.flushTask,
                            15L,
                            TimeUnit.SECONDS
                        )
                    }
                } catch (t: Throwable) {
                    // Any Throwable is handed to CrashShield under the AppEventQueue key instead
                    // of propagating to the thread that runs this.
                    CrashShield.shieldException(AppEventQueue::class.java, t)
                }
            }
            12 -> {
                val accessTokenAppIdPair = target as AccessTokenAppIdPair
                val sessionEvents = argument as KeyValueStore
                if (CrashShield.isShielded(AppEventQueue::class.java)) return
                try {
                    // Failures here are reported under AppEventQueue, the same class key that kind
                    // 11 checks before queueing.
                    ViewUtils2.persist(
                        accessTokenAppIdPair,
                        sessionEvents
                    )
                } catch (t: Throwable) {
                    CrashShield.shieldException(AppEventQueue::class.java, t)
                }
            }

            13 -> {
                val ctx = target as Context
                val logger = argument as EventLogger
                val params = Bundle()
                // classNames and fieldNames are matched by index, so both arrays must keep the
                // same length and order; entry i sets bit i of the bitmask.
                val classNames = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val fieldNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )
                var bitmask = 0
                var index = 0
                for (className in classNames) {
                    try {
                        // Class.forName only probes whether the class can be loaded; a missing
                        // class leaves its field out of params and its bit clear. Example: if only
                        // the Core and Login classes load, params gets core_lib_included and
                        // login_lib_included, and bitmask is 1 or 2, giving 3.
                        Class.forName(className)
                        params.putInt(fieldNames.get(index), 1)
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                    }
                    index++
                }

                val sharedPreferences = ctx.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // fb_sdk_initialize is logged only when the detected set differs from the stored
                // bitmask, so an unchanged install logs nothing. Because the default is 0, a first
                // run logs only when at least one class was found.
                val lastBitmask = sharedPreferences.getInt("kitsBitmask", 0)
                if (lastBitmask != bitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logSdkEvent(params, "fb_sdk_initialize")
                }
            }

            14 -> {
                val view = target as View
                val watcher = argument as EditTextWatcher
                if (CrashShield.isShielded(EditTextWatcher::class.java)) return
                try {
                    // Views that are not EditText are ignored; only EditText instances reach
                    // onEditTextFound.
                    if (view is EditText) {
                        watcher.onEditTextFound(view)
                    }
                } catch (t: Throwable) {
                    CrashShield.shieldException(EditTextWatcher::class.java, t)
                }
            }

            15 -> {
                val eventName = target as String
                val params = argument as Bundle
                if (CrashShield.isShielded(ViewTracker::class.java)) return
                try {
                    // A new EventLogger is built from the application context on each run, with
                    // null as its second argument.
                    val appContext = AccountUtils.getApplicationContext()
                    val eventLogger = EventLogger(appContext, null)
                    eventLogger.logEvent(eventName, params)
                } catch (t: Throwable) {
                    CrashShield.shieldException(ViewTracker::class.java, t)
                }
            }

            16 -> {
                val indexManager = target as IndexManager
                val indexingTask = argument as IndexingTask
                if (CrashShield.isShielded(IndexManager::class.java)) return
                try {
                    try {
                        // Cancelling the old timer first leaves one repeating timer per manager.
                        // Clearing lastHash makes the next tree handled by kind 17 count as new.
                        // The task then runs at once and again every 1000 ms.
                        indexManager.timer?.cancel()
                        indexManager.lastHash = null
                        indexManager.timer = Timer().apply {
                            scheduleAtFixedRate(indexingTask, 0, 1000)
                        }
                    } catch (e: Exception) {
                        // Exceptions are only logged here; other Throwables, such as Errors, reach
                        // the outer catch and are reported to CrashShield.
                        Log.e(IndexManager.TAG, "Error scheduling indexing job", e)
                    }
                } catch (t: Throwable) {
                    CrashShield.shieldException(IndexManager::class.java, t)
                }
            }

            17 -> {
                val viewTree = target as String
                val indexManager = argument as IndexManager
                if (CrashShield.isShielded(IndexManager::class.java)) return
                try {
                    // The MD5 of the UTF-8 tree text is compared with lastHash: an equal hash
                    // means the tree is unchanged and nothing is sent. A null hash never counts as
                    // a match, so indexing goes ahead in that case.
                    val treeHash = DeviceInfo.digest("MD5", viewTree.toByteArray(Charsets.UTF_8))
                    val currentToken = ClampUtils.getCurrentAccessToken()
                    if (treeHash != null && treeHash == indexManager.lastHash) {
                    } else {
                        val indexRequest =
                            IndexRequestBuilder.build(
                                viewTree,
                                currentToken,
                                AccountUtils.getApplicationId()
                            )
                        indexManager.startIndexing(indexRequest, treeHash)
                    }
                } catch (t: Throwable) {
                    CrashShield.shieldException(IndexManager::class.java, t)
                }
            }

            18 -> {
                val service =
                    target as androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
                val callbackUri = argument as Uri
                // Kinds 18 to 28 and the fallback only cast their two values and pass them to a
                // static helper of a library class; all of their behavior lives in those helpers.
                androidx.browser.trusted.TrustedWebActivityServiceConnectionPool.a(
                    service,
                    callbackUri
                )
            }

            19 -> {
                val redirectableLiveData =
                    target as androidx.camera.core.impl.utils.MappingRedirectableLiveData
                val source = argument as LiveData<*>
                androidx.camera.core.impl.utils.MappingRedirectableLiveData.a(
                    redirectableLiveData,
                    source
                )
            }

            20 -> {
                // The cast order is the reverse of the call order: argument is the latch, target
                // is the runnable, and they are passed as runnable then latch.
                val latch = argument as CountDownLatch
                val runnable = target as Runnable
                androidx.camera.core.impl.utils.Threads.a(runnable, latch)
            }

            21 -> {
                val processor =
                    target as androidx.camera.core.processing.concurrent.DualSurfaceProcessor
                val surfaceRequest = argument as SurfaceRequest
                // Kinds 21 and 22 both take a DualSurfaceProcessor but call different helpers, one
                // with a SurfaceRequest and one with a SurfaceOutput.
                androidx.camera.core.processing.concurrent.DualSurfaceProcessor.g(
                    processor,
                    surfaceRequest
                )
            }

            22 -> {
                val processor =
                    target as androidx.camera.core.processing.concurrent.DualSurfaceProcessor
                val result = argument as SurfaceOutput
                androidx.camera.core.processing.concurrent.DualSurfaceProcessor.f(processor, result)
            }

            23 -> {
                val group =
                    target as androidx.camera.core.featuregroup.impl.ResolvedFeatureGroup
                val sessionConfig = argument as SessionConfig
                // The group and the SessionConfig go to a helper on LifecycleCamera, not on the
                // group's own class.
                androidx.camera.lifecycle.LifecycleCamera.a(group, sessionConfig)
            }

            24 -> {
                val pool = target as androidx.camera.video.internal.audio.AudioSource
                val bufferProvider = argument as BufferProvider<*>
                // Kinds 24 to 27 all call AudioSource helpers. The roles differ: in kind 25 the
                // callback is the target and the Throwable the argument, while kind 27 takes the
                // AudioSource as target and the callback as argument.
                androidx.camera.video.internal.audio.AudioSource.d(pool, bufferProvider)
            }

            25 -> {
                val source =
                    target as androidx.camera.video.internal.audio.AudioSource.AudioSourceCallback
                val t = argument as Throwable
                androidx.camera.video.internal.audio.AudioSource.c(source, t)
            }

            26 -> {
                val source =
                    target as androidx.camera.video.internal.audio.AudioSource
                val completer = argument as CallbackToFutureAdapter.Completer<Void>
                androidx.camera.video.internal.audio.AudioSource.f(source, completer)
            }

            27 -> {
                val audio = target as androidx.camera.video.internal.audio.AudioSource
                val source =
                    argument as androidx.camera.video.internal.audio.AudioSource.AudioSourceCallback
                androidx.camera.video.internal.audio.AudioSource.i(audio, source)
            }

            28 -> {
                val transition = target as ViewTransition
                val views = argument as Array<View>
                androidx.constraintlayout.motion.widget.ViewTransition.a(
                    transition,
                    views
                )
            }

            else -> {
                // Reached for every kind not matched above, including negative values, so any
                // unmatched kind is cast to FontCallback and Typeface.
                val callback = target as ResourcesCompat.FontCallback
                val typeface = argument as Typeface
                ResourcesCompat.FontCallback.a(callback, typeface)
            }
        }
    }
}
