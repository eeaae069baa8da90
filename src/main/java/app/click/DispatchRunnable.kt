/*
 * Runs one of many unrelated deferred tasks on a single untyped target, with caseId choosing the
 * task, so one Runnable class serves many post or execute call sites. Each branch casts target to
 * the type its case expects, so a caller must pair every caseId with the matching target type or
 * run throws ClassCastException. Cases 10, 11 and 20 wrap their call in a CrashShield check. They
 * skip the call while the class is flagged as crashing and report any Throwable instead of
 * rethrowing it. A caseId outside 0 to 28 falls through to the RoundedCardView branch.
 */
package app.click

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.ScrollView
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.LifecycleCameraProviderImpl
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.helper.widget.Carousel
import app.content.ScrollContentBinder
import app.deferred.DeferredAction
import app.events2.EventQueue
import app.guarded.GuardedWorker
import app.loadstate.LoadStateValues
import app.report.EventReporter2
import shield.CrashShield
import com.chad.library.adapter4.loadState.leading.LeadingLoadStateAdapter
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import com.facebook.appevents.FlushReason
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.firebase.installations.FirebaseInstallations
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.idlefish.flutterboost.containers.FlutterBoostFragment
import com.linecorp.linesdk.dialog.SendMessageDialog
import com.ixvelia.welmevel.flightentrance.FlightEntranceActivity
import com.ixvelia.welmevel.home.view.pro.HomeBlockNewHeaderProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockSearchProView
import com.ixvelia.welmevel.home.widget.RoundedCardView
import com.ixvelia.welmevel.order.R
import com.ixvelia.welmevel.order.databinding.LayoutTravelCardHotelItemBinding
import com.ixvelia.welmevel.order.travel.widget.AdaptiveLabelValueView
import com.ixvelia.welmevel.order.travel.widget.TrainPassengerFlowView
import com.ixvelia.storage.StorageManager
import org.json.JSONArray
import org.json.JSONObject

/**
 * 多场景共享的 Runnable，按 caseId 分派执行。
 */
class DispatchRunnable(
    private val target: Any,
    private val caseId: Int
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                val binding = target as LayoutTravelCardHotelItemBinding
                // Restores the default copy icon and clears the view tag, so no value set earlier
                // stays attached to the icon.
                binding.ivCopy.setImageResource(R.drawable.icon_address_copy)
                binding.ivCopy.tag = null
            }
            1 -> {
                val view = target as AdaptiveLabelValueView
                view.updateOrientation()
            }
            2 -> TrainPassengerFlowView.relayoutPassengers(target as TrainPassengerFlowView)
            3 -> {
                val view = target as HomeBlockNewHeaderProView
                // Uses the header's current height as its scroll limit. This only gives a useful
                // value after layout, because before measuring the height is 0.
                view.maxScrollOffset = view.height
            }
            4 -> {
                val view = target as HomeBlockSearchProView
                try {
                    // view.parent?.parent is the grandparent. The safe cast yields null when
                    // either level is missing or is not a ViewGroup, and the branch then does
                    // nothing.
                    val parent = view.parent?.parent as? ViewGroup
                    if (parent != null) {
                        // indexOfChild returns -1 when the wrapper is not found. At index 1 the
                        // background is left alone, while at 0, 2 or -1 it is set. A wrapper that
                        // is not a View throws inside the try and is only printed.
                        val idx = parent.indexOfChild(view.parent as View)
                        // 外层视图不是第二个子视图时设置背景
                        if (idx != 1) {
                            view.setBackgroundResource(com.ixvelia.welmevel.home.R.color.home_global_new_bg)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            5 -> {
                val adapter = target as LeadingLoadStateAdapter<*>
                adapter.e = false
                adapter.e(LoadStateValues.DEFAULT_STATE)
            }
            6 -> {
                val reporter = target as EventReporter2
                try {
                    // Reads every cached event from storage, uploads them as one batch, and then
                    // removes the keys it read.
                    val storage = StorageManager.getStorage("welmevel_storage_indicator")
                    val events = JSONArray()

                    // 获取所有事件键
                    val allKeys = storage.allKeys()

                    // 上报前检测：如果缓存大于50条，直接删除
                    if (allKeys != null && allKeys.size > 50) {
                        storage.clear()
                    } else if (!allKeys.isNullOrEmpty()) {
                        allKeys.forEach { key ->
                            val eventJson = storage.getString(key)
                            if (eventJson != null) {
                                try {
                                    // An entry that does not parse as a JSON object is skipped
                                    // here, but its key is still removed below whenever at least
                                    // one other entry was sent.
                                    events.put(JSONObject(eventJson))
                                } catch (e: Exception) {
                                }
                            }
                        }

                        // When no entry parsed, nothing is uploaded or removed, so the keys stay
                        // for the next run.
                        if (events.length() > 0) {
                            val payload = JSONObject()
                            payload.put("data", events)
                            reporter.upload(payload)
                            // Keys are removed only after upload returns, using the list read
                            // before the upload, so events stored under new keys in between stay
                            // for the next run.
                            allKeys.forEach { key ->
                                storage.remove(key)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including one thrown by upload, wipes the whole store, so
                    // cached events are dropped rather than retried.
                    StorageManager.getStorage("welmevel_storage_indicator").clear()
                } finally {
                    // This sits in finally, so the flag is reset on every path and a later flush
                    // can be scheduled even after a failure.
                    reporter.flushScheduled.set(false)
                }
            }
            7 -> {
                val adapter = target as TrailingLoadStateAdapter<*>
                adapter.g = false
                adapter.f()
            }
            // window!! throws when the dialog has no window. Clearing both flags lets the window
            // take focus and work with the input method.
            8 -> (target as SendMessageDialog).window!!.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            )
            9 -> (target as DeferredAction).perform()
            10 -> {
                val reason = target as FlushReason
                // While EventQueue is flagged as crashing the flush is skipped. A Throwable from
                // flushNow goes to CrashShield instead of propagating to the caller.
                if (!CrashShield.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flushNow(reason)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventQueue::class.java, e)
                    }
                }
            }
            11 -> {
                val worker = target as GuardedWorker
                // Uses the same guard as case 10, keyed on GuardedWorker, around worker.process.
                if (!CrashShield.isObjectCrashing(GuardedWorker::class.java)) {
                    try {
                        worker.process()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(GuardedWorker::class.java, e)
                    }
                }
            }
            12 -> {
                val binder = target as ScrollContentBinder
                // findViewById returns null when the container has no view with that id, and the
                // !! on the next line then throws NullPointerException.
                val view = binder.container.findViewById<ScrollView>(com.ixvelia.welmevel.R.id.sv_center_content)
                binder.attachScrollView(view!!)
            }
            // Cases 13 to 23 and 25 cast target and pass it to a static method of the named class.
            // In cases 18 and 23 the target is an argument type, AudioStreamCallback or EditText,
            // rather than the owning class.
            13 -> Camera2CameraControl.d(target as Camera2CameraControl)
            14 -> Futures.g(target as CallbackToFutureAdapter.Completer<*>)
            15 -> DualSurfaceProcessor.d(target as DualSurfaceProcessor)
            16 -> DualSurfaceProcessorNode.a(target as DualSurfaceProcessorNode)
            17 -> LifecycleCameraProviderImpl.a(target as LifecycleCameraProviderImpl)
            18 -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            19 -> Carousel.a(target as Carousel)
            20 -> {
                val widget = target as com.facebook.login.widget.j
                // Uses the same CrashShield guard as case 10, keyed on this widget class.
                if (!CrashShield.isObjectCrashing(com.facebook.login.widget.j::class.java)) {
                    try {
                        widget.a()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(com.facebook.login.widget.j::class.java, e)
                    }
                }
            }
            21 -> WorkInitializer.b(target as WorkInitializer)
            22 -> CarouselLayoutManager.a(target as CarouselLayoutManager)
            23 -> DateSelector.b(target as EditText)
            24 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            25 -> FirebaseInstallations.d(target as FirebaseInstallations)
            26 -> {
                val activity = target as FlutterBoostActivity
                activity.attachToEngineIfNeeded()
                activity.onUpdateSystemUiOverlays()
            }
            27 -> {
                // When that value is null the branch throws AssertionError instead of skipping the
                // call.
                val plugin = (target as FlutterBoostFragment).i ?: throw AssertionError()
                plugin.b()
            }
            28 -> {
                val activity = target as FlightEntranceActivity
                // checkedRadioButtonId is -1 when no tab is checked. findViewById then returns
                // null and the !! on the next call throws.
                val button = activity.findViewById<RadioButton>(
                    activity.requireBinding().tabRadioGroup.checkedRadioButtonId
                )
                activity.selectTab(button!!)
            }
            else -> RoundedCardView.refreshCorners(target as RoundedCardView)
        }
    }
}
