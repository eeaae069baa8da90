/*
 * Runs one of many unrelated deferred actions, chosen by handlerKind, with receiver, firstArg and
 * secondArg acting as positional arguments whose types depend on the kind. Each branch casts the
 * three fields to the types it expects, so pairing a kind with the wrong arguments fails with a
 * cast error when run() executes, not when the object is built. The branches finish login handler
 * requests, forward to helpers in task, performance and remote config code, cap bottom sheet
 * heights, send network tracking reports, handle update-check responses and forward a key event.
 * Any kind not matched falls through to loading a PAG file path into a PAGView asynchronously.
 */
package com.facebook.login

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.ixvelia.welmevel.discount.dialog.DiscountBottomDialog
import com.ixvelia.welmevel.discount.dialog.DiscountDetailDialog
import com.ixvelia.welmevel.i18nImmersive.dialog.ImmersiveLocaleDialog
import com.ixvelia.welmevel.nettrack.NetTrackReporter
import com.ixvelia.welmevel.order.dialog.OrderFilterDialog
import com.ixvelia.welmevel.widget.ToastUtils
import com.ixvelia.welmevel.widget.dialog.UpdateDialog
import com.ixvelia.welmevel.widget.entity.ForceUpdateEntity
import com.ixvelia.utils.JsonUtils
import tracking.ExecutorHolder
import update.UpdateCheckHolder
import routing.Router
import lifecycle.ActivityTracker
import io.flutter.embedding.android.I_2
import io.flutter.embedding.android.M
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class LoginRunnable(
    @JvmField val receiver: Any?,
    @JvmField val handlerKind: Int,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
) : Runnable {
    override fun run() {
        when (handlerKind) {

            0 -> {
                val handler = receiver as CustomTabLoginMethodHandler
                val request = firstArg as LoginClient.Request
                val bundle = secondArg as Bundle?
                try {
                    handler.k(request, bundle)
                    // If k or this p call throws FacebookException, p is called again with a null
                    // bundle and the exception.
                    handler.p(request, bundle, null)
                } catch (e: FacebookException) {
                    handler.p(request, null, e)
                }
                Unit
            }
            1 -> {
                val handler = receiver as NativeAppLoginMethodHandler
                val request = firstArg as LoginClient.Request
                // The bundle is cast as non-null here, unlike kind 0, so a null secondArg throws
                // before the try block is reached.
                val bundle = secondArg as Bundle
                try {
                    handler.k(request, bundle)
                    handler.q(request, bundle)
                } catch (e: FacebookServiceException) {
                    val requestError = e.requestError
                    // A FacebookServiceException passes its request error's d, a() and b to p; any
                    // other FacebookException passes only its message, with null for the remaining
                    // values.
                    handler.p(request, requestError.d, requestError.a(), requestError.b.toString())
                } catch (e: FacebookException) {
                    handler.p(request, null, e.message, null as String?)
                }
                Unit
            }
            2 -> {
                // Kinds 2 to 7 and 10 only cast the three fields and pass them to a static helper,
                // so their order must match that helper's parameters.
                Utils.e(
                    receiver as Callable<Any?>,
                    firstArg as Executor,
                    secondArg as TaskCompletionSource<Any?>,
                )
                Unit
            }
            3 -> {
                SessionManager.a(receiver as SessionManager, firstArg as Context, secondArg as PerfSession)
                Unit
            }
            4 -> {
                TransportManager.f(receiver as TransportManager, firstArg as GaugeMetric, secondArg as ApplicationProcessState)
                Unit
            }
            5 -> {
                TransportManager.c(receiver as TransportManager, firstArg as TraceMetric, secondArg as ApplicationProcessState)
                Unit
            }
            6 -> {
                TransportManager.d(receiver as TransportManager, firstArg as NetworkRequestMetric, secondArg as ApplicationProcessState)
                Unit
            }
            7 -> {
                ConfigGetParameterHandler.a(
                    receiver as BiConsumer<String, ConfigContainer>,
                    firstArg as String,
                    secondArg as ConfigContainer,
                )
                Unit
            }
            8 -> {
                val behavior = receiver as DiscountBottomDialog
                val main = firstArg as AppCompatActivity
                val sheetBehavior = secondArg as BottomSheetBehavior<*>
                // The measured height is only meaningful after the content has been laid out;
                // before layout it reads 0 and the peek height becomes 0.
                val dialogRealHeight = behavior.binding.contentLayout.height
                // The content is capped at 85% of the screen height; with a 2000 px screen the cap
                // is 1700, so content 1900 px tall is resized to 1700 and peeks at 1700, while
                // content 1200 px tall keeps its size and peeks at 1200.
                val maxHeight = (main.resources.displayMetrics.heightPixels * 0.85).toInt()
                if (dialogRealHeight > maxHeight) {
                    val params = behavior.binding.contentLayout.layoutParams
                    params.height = maxHeight
                    behavior.binding.contentLayout.layoutParams = params
                }
                sheetBehavior.state = 3
                // The peek height uses the height measured before any resize, clamped to the cap.
                sheetBehavior.setPeekHeight(if (dialogRealHeight > maxHeight) maxHeight else dialogRealHeight)
            }
            9 -> {
                val detailDialog = receiver as DiscountDetailDialog
                val context = firstArg as Context
                val sheetBehavior = secondArg as BottomSheetBehavior<*>
                val contentHeight = detailDialog.viewBinding.contentLayout.height
                // Same cap and clamping as kind 8, with the screen height taken from the passed
                // Context.
                val maxHeight = (context.resources.displayMetrics.heightPixels * 0.85).toInt()
                if (contentHeight > maxHeight) {
                    val params = detailDialog.viewBinding.contentLayout.layoutParams
                    params.height = maxHeight
                    detailDialog.viewBinding.contentLayout.layoutParams = params
                }
                sheetBehavior.state = 3
                sheetBehavior.setPeekHeight(if (contentHeight > maxHeight) maxHeight else contentHeight)
            }
            10 -> {
                ImmersiveLocaleDialog.adjustSheetHeight(
                    receiver as ImmersiveLocaleDialog,
                    firstArg as Context,
                    secondArg as BottomSheetBehavior<*>,
                )
                Unit
            }
            11 -> {
                val body = receiver as JSONObject
                val reporter = firstArg as ExecutorHolder
                val path = secondArg as String?
                try {
                    // If preparing the body fails, the error is only printed and the report is
                    // still sent with the body as it stands.
                    NetTrackReporter.prepare(body)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                reporter.report(path, body)
                Unit
            }
            12 -> {
                val holder = receiver as UpdateCheckHolder
                val responseBody = firstArg as String
                val currentActivity = secondArg as Ref.ObjectRef<*>
                // runCatching swallows any exception from parsing, navigation or dialog work, so a
                // malformed body or a missing current activity drops the response silently.
                runCatching {
                    val json = JSONObject(responseBody)
                    // A response without a status key is ignored completely and does not update
                    // lastHandledTime.
                    if (json.has("status")) {
                        val status = json.optInt("status")
                        val message = json.optString("message")
                        val now = System.currentTimeMillis()
                        // Responses arriving within 500 ms of the last handled one are ignored
                        if (now - holder.lastHandledTime < 500L) {
                            return@runCatching
                        }
                        // The timestamp is set before the status is checked, so every handled
                        // response, whatever its status, starts the window; if one is handled at
                        // 1000 ms, one at 1300 ms is skipped and one at 1600 ms is handled.
                        holder.lastHandledTime = now
                        if (status != 401) {
                            // 3002: a forced update is required
                            if (status == 3002) {
                                val updateBody = json.optString("body")
                                // If the body cannot be parsed into an entity, nothing is shown.
                                val entity = JsonUtils.fromJson(updateBody, ForceUpdateEntity::class.java) as ForceUpdateEntity?
                                if (entity != null) {
                                    // A new dialog is created only when none is showing and the
                                    // current activity's simple class name is not LaunchActivity;
                                    // it is stored on the holder so the next response can see it
                                    // is still showing.
                                    val shownDialog = holder.updateDialog as UpdateDialog?
                                    if ((shownDialog == null || !shownDialog.isShowing) &&
                                        currentActivity.element!!.javaClass.simpleName != "LaunchActivity"
                                    ) {
                                        val dialog = UpdateDialog(currentActivity.element as Context, entity)
                                        holder.updateDialog = dialog
                                        // Not cancelable, so back presses and outside touches do
                                        // not dismiss it.
                                        dialog.setCancelable(false)
                                        (holder.updateDialog as UpdateDialog?)?.show()
                                    }
                                }
                            }
                        } else {
                            // 401: clear the local token and go back to the home page
                            ToastUtils.show(message)
                            val logoutRequest = Router.build("account", "logout")
                            val bundle = Bundle()
                            // The flag goes to the account logout route inside a bundle, and
                            // navigation uses the context currently tracked by ActivityTracker.
                            bundle.putBoolean("only_clear_local_token_exit", true)
                            logoutRequest.withBundle(bundle)
                            logoutRequest.navigate(ActivityTracker.contextProvider?.currentContext())
                            // The extra home navigation is skipped while the current activity is
                            // LaunchActivity, though logout still runs.
                            if (currentActivity.element!!.javaClass.simpleName != "LaunchActivity") {
                                val homeRequest = Router.build("home", "page")
                                homeRequest.navigate(ActivityTracker.contextProvider?.currentContext())
                            }
                        }
                    }
                }
            }
            13 -> {
                val filterDialog = receiver as OrderFilterDialog
                val fragmentActivity = firstArg as FragmentActivity
                val sheetBehavior = secondArg as BottomSheetBehavior<*>
                val contentHeight = filterDialog.binding.contentLayout.height
                // This dialog caps at 80% instead of 85%; with a 2000 px screen the cap is 1600.
                val maxHeight = (fragmentActivity.resources.displayMetrics.heightPixels * 0.8).toInt()
                if (contentHeight > maxHeight) {
                    val params = filterDialog.binding.contentLayout.layoutParams
                    params.height = maxHeight
                    filterDialog.binding.contentLayout.layoutParams = params
                }
                sheetBehavior.state = 3
                sheetBehavior.setPeekHeight(if (contentHeight > maxHeight) maxHeight else contentHeight)
            }


            14 ->{
                val keyCreator = receiver as I_2
                val message = firstArg as M
                val keyEvent = secondArg as KeyEvent
                // Only the event time comes from the KeyEvent; the first argument is always false
                // and the other two come from the message.
                keyCreator.c(false, message.b, message.a, keyEvent.eventTime)
            }
            else -> {
                (receiver as PAGView).setPathAsync(firstArg as String, secondArg as PAGFile.LoadListener)
                Unit
            }
        }
    }
}
