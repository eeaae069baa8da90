/*
 * Adapts one object to many listener and callback interfaces. The constructor values source,
 * target and extra, plus kind, are fixed when the object is built. Each interface method casts
 * them to the types it needs and forwards them, mostly to a static helper, and kind picks a branch
 * only in attachCompleter, onItemClick and then. A value of the wrong type makes the cast throw
 * ClassCastException when the callback fires, not when the object is built.
 */
package app.callbacks

import support.EventReporter
import support.ReportTask

import listeners.ItemClickHandler

import android.content.Intent
import android.view.Surface
import android.view.View

import androidx.camera.core.DynamicRange
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.CancellationSignal
import androidx.transition.FragmentTransitionSupport
import androidx.transition.Transition

import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.ixvelia.welmevel.flightentrance.adapter.AirSeatAdapter
import com.ixvelia.welmevel.flightentrance.dialog.AirSeatDialog
import com.ixvelia.welmevel.flightentrance.entity.FlightSeatInfo
import com.ixvelia.welmevel.home.adapter.StaggeredGridAdapter
import com.ixvelia.welmevel.home.entity.StaggeredGridEntity
import com.ixvelia.welmevel.login.R
import com.ixvelia.welmevel.login.entity.UserInfoEntity
import com.ixvelia.welmevel.login.ui.LoginGuideActivity
import com.ixvelia.welmevel.login.vm.LoginVM
import com.ixvelia.welmevel.share.adapter.SharePlatformAdapter
import com.ixvelia.welmevel.share.adapter.ShareSystemAdapter
import com.ixvelia.welmevel.share.dialog.ShareDialog
import com.youth.banner.listener.OnBannerListener

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONObject

/**
 * Holds no mutable state, so one instance can be called repeatedly and each call reads the four
 * constructor values again.
 */
class BoundCallback(
    val source: Any?,
    val kind: Int,
    val target: Any?,
    val extra: Any?
) :
    OnBannerListener<Any>,
    SynchronizationGuard.CriticalSection<Any?>,
    CallbackToFutureAdapter.Resolver<Void>,
    CancellationSignal.OnCancelListener,
    Continuation<Any, Any?>,
    OnSuccessListener<Any>,
    OnCompleteListener<Void>,
    ItemClickHandler {

    /**
     * Treats source as the banner list and position as an index into it, so position must be
     * within that list; a banner with no jump URL is neither opened nor reported.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        val banners = source as List<StaggeredGridEntity.BannerEntity>
        val jumpUrl = banners[position].getJumpUrl()
        if (jumpUrl != null) {
            // The URL is opened with the context of the grid adapter held in target before the
            // report is built.
            val context = (target as StaggeredGridAdapter).getContext()
            kotlin.reflect.full.a_2.U(jumpUrl).b(context)
            val entity = extra as StaggeredGridEntity.StaggeredEntity
            val pageNo = entity.getPageNo()
            val index = entity.getIndex()
            val configId = banners[position].getConfigId()
            val priority = banners[position].getPriority()
            val json = JSONObject()
            // The index is added only for page 1, so for pageNo 2 or null the event has no index
            // key.
            if (pageNo != null && pageNo == 1) {
                json.put("index", index)
            }
            // org.json's put drops a key whose value is null, so a null configId or priority
            // leaves that key out of the event.
            json.put("operatingId", configId)
            json.put("operatingUrl", jumpUrl)
            // a priority of -1 is reported as an empty sort value
            json.put("operatingSort", if (priority != null && priority == -1) "" else priority)
            EventReporter.submit(ReportTask(json, 2))
        }
    }

    /**
     * Kind 2 forwards to DefaultSurfaceProcessor's helper and every other kind to
     * DualSurfaceProcessor's; the helper gets the completer, and whatever it returns is returned
     * from here.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return if (kind == 2) {
            DefaultSurfaceProcessor.i(
                source as DefaultSurfaceProcessor,
                target as DynamicRange,
                extra as Map<SurfaceOutput?, Surface?>,
                completer
            )
        } else {
            DualSurfaceProcessor.i(
                source as DualSurfaceProcessor,
                target as DynamicRange,
                extra as Map<SurfaceOutput?, Surface?>,
                completer
            )
        }
    }

    /**
     * Kinds 10 and 11 hand the click to the share dialog's handlers for the system and platform
     * lists, with extra as the string argument; every other kind treats it as a seat pick.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            10 -> {
                ShareDialog.onSystemItemClick(
                    source as ShareSystemAdapter,
                    target as ShareDialog,
                    extra as String,
                    adapter,
                    view,
                    position
                )
            }
            11 -> {
                ShareDialog.onPlatformItemClick(
                    source as SharePlatformAdapter,
                    target as ShareDialog,
                    extra as String,
                    adapter,
                    view,
                    position
                )
            }
            else -> {
                val list = source as ArrayList<FlightSeatInfo>
                // Marks only the clicked seat as selected; for example, position 2 in a list of 4
                // leaves index 2 selected and clears the other three.
                for ((index, item) in list.withIndex()) {
                    item.setSelect(index == position)
                }
                (target as AirSeatAdapter).notifyDataSetChanged()
                // The seat is stored on the dialog before the callback runs, and the dialog is
                // dismissed afterwards in every case.
                val seatInfo = list[position]
                val airSeatDialog = extra as AirSeatDialog
                airSeatDialog.selectedSeat = seatInfo

                if (seatInfo != null) {
                    airSeatDialog.seatCallback.onSeatSelected(seatInfo)
                }
                airSeatDialog.dismiss()
            }
        }
    }

    /**
     * Forwards to DefaultScheduler's helper with the transport context from target and the event
     * from extra, and returns that helper's result.
     */
    override fun execute(): Any? {
        return DefaultScheduler.a(
            source as DefaultScheduler,
            target as TransportContext,
            extra as EventInternal
        )
    }

    /**
     * Forwards the two runnables and the transition to FragmentTransitionSupport's helper and does
     * nothing else.
     */
    override fun onCancel() {
        FragmentTransitionSupport.a(
            source as Runnable,
            target as Transition,
            extra as Runnable
        )
    }

    /**
     * The task is never read, so the sign-in flow starts whatever the task's outcome was.
     */
    override fun onComplete(task: Task<Void>) {
        // No Exception from this block is rethrown; instead the view model's userInfo receives a
        // UserInfoEntity with -1, the auth error text and null.
        try {
            // The login channel is set to 1 before the intent is built, so it stays set even if
            // launching the activity throws.
            LoginVM.loginChannel = 1
            val googleSignInIntent: Intent = (source as GoogleSignInClient).getSignInIntent()
            (target as LoginGuideActivity).startActivityForResult(googleSignInIntent, (extra as LoginVM).googleSignInRequestCode)
        } catch (e: Exception) {
            (extra as LoginVM).userInfo.postValue(
                UserInfoEntity(
                    -1,
                    (target as LoginGuideActivity).getString(R.string.app_70001_login_auth_error),
                    null
                )
            )
        }
    }

    /**
     * Forwards the handler, the task, the subscriber and the possibly null config container to the
     * handler's static helper.
     */
    override fun onSuccess(result: Any?) {
        RolloutsStateSubscriptionsHandler.a(
            source as RolloutsStateSubscriptionsHandler,
            target as Task<Set<String>?>,
            extra as RolloutsStateSubscriber?,
            result as ConfigContainer?
        )
    }

    /**
     * Kind 5 forwards to CrashlyticsTasks, kind 6 to FirebaseRemoteConfig and every other kind to
     * ConfigRealtimeHttpClient; each helper gets the finished task last, and its result is
     * returned.
     */
    override fun then(task: Task<Any>): Any? {
        return when (kind) {
            5 -> {
                CrashlyticsTasks.a(
                    source as TaskCompletionSource<Void?>,
                    target as AtomicBoolean,
                    extra as CancellationTokenSource,
                    task
                )
            }
            6 -> {
                FirebaseRemoteConfig.i(
                    source as FirebaseRemoteConfig,
                    target as Task<FirebaseRemoteConfig>,
                    extra as Task<Date>,
                    task
                )
            }
            else -> {
                ConfigRealtimeHttpClient.b(
                    source as ConfigRealtimeHttpClient,
                    target as Task<Void>,
                    extra as Task<ConfigUpdateListener?>,
                    task
                )
            }
        }
    }
}
