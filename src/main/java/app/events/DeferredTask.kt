/*
 * Bundles several unrelated deferred actions into one callable object. The constructor stores an
 * owner, an integer selector and two arguments. invoke() casts them to whatever the chosen branch
 * needs, so callers must pass objects that match the kind or a ClassCastException is thrown. Kinds
 * 2 and 3 dismiss a dialog and then act on a view's context. Kind 4 starts an order deletion, and
 * kinds 5 and 6 delegate to static helpers. Kind 0 builds a URL from an alternative host and
 * records lookup failures on the session tracker, kind 1 builds a URL through a reporter, and any
 * other kind attaches a lifecycle observer.
 */
package app.events

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.aldabex.mobile.common.network.DNSResolveException
import com.aldabex.mobile.common.network.MissingDNSRecordException
import com.aldabex.mobile.fortersdk.L3_2
import com.aldabex.mobile.fortersdk.M_2
import com.aldabex.mobile.fortersdk.X5_2
import com.ixvelia.welmevel.home.view.NavGridCellView
import com.ixvelia.welmevel.home.view.NavGridItemView
import com.ixvelia.welmevel.order.entity.OrderDeleteReqBody
import com.ixvelia.welmevel.order.entity.OrderListEntity
import com.ixvelia.welmevel.order.fragment.OrderFragment
import com.ixvelia.welmevel.web.base.utils.ImageUpload
import com.ixvelia.welmevel.widget.dialog.UniversalDialog
import com.ixvelia.network.poller.Interval
import com.ixvelia.network.scope.ScopeCallback
import app.net.SdkUtils
import java.io.IOException
import javax.net.ssl.SSLException
import org.json.JSONObject

/**
 * Deferred action whose behaviour is picked by [kind].
 */
class DeferredTask(
    private val owner: Any?,
    private val kind: Int,
    private val arg: Any?,
    private val extra: Any?
) : () -> Any? {

    /**
     * Returns Unit for side-effect kinds, a nullable URL string for kinds 0 and 1, and the
     * helper's own result for kinds 5 and 6.
     */
    override fun invoke(): Any? {
        when (kind) {
            2 -> {
                (owner as UniversalDialog).dismiss()
                kotlin.reflect.full.a_2.U(arg as String).b((extra as NavGridItemView).context)
                return Unit
            }
            3 -> {
                (owner as UniversalDialog).dismiss()
                kotlin.reflect.full.a_2.U(arg as String).b((extra as NavGridCellView).context)
                return Unit
            }
            4 -> {
                val entity = owner as OrderListEntity
                // Only "HuiXing" orders carry a delete detail url
                val delOrderDetailUrl: String =
                    (if (TextUtils.equals(entity.projectTag, "HuiXing")) entity.extendData?.delOrderDetailUrl else null)
                        ?: ""
                val fragment = arg as OrderFragment
                // The loading dialog is shown before the delete request goes to the view model;
                // the confirmation dialog passed as extra is dismissed only after the request is
                // handed off.
                fragment.loadingDialog.show()
                // The detail url is never null here: tags other than HuiXing, a null extendData or
                // a null url all send an empty string instead.
                fragment.getViewModel().deleteOrderData(
                    OrderDeleteReqBody(entity.projectTag, entity.orderSerialId, entity.orderType, delOrderDetailUrl)
                )
                (extra as UniversalDialog).dismiss()
                return Unit
            }
            5 -> {
                return ImageUpload.getCurrentAction(owner as UniversalDialog, arg as String, extra as FragmentActivity)
            }
            6 -> {
                return Interval.bindLifecycle(arg as Lifecycle.Event, extra as Interval, owner as LifecycleOwner)
            }
            0 -> {
                val path = arg as String
                val query = extra as String
                val callback = owner as ResponseCallback
                var url: String? = null
                // The try is used as an expression. On success the branch returns the URL from
                // inside it, and only the two caught DNS exceptions become the value of e.
                val e: IOException = try {
                    val resolver = callback.hostResolver
                    val domain = L3_2.CONFIG
                    // A domain missing from the resolver's host map throws
                    // MissingDNSRecordException, which is caught just below and recorded.
                    val host = resolver.hosts.value[domain]
                        ?: throw MissingDNSRecordException("No alternative host found for domain: $domain")
                    // A host that is present but empty leaves url null, so the branch returns null
                    // without recording any failure.
                    if (!SdkUtils.isEmpty(host)) {
                        url = ResponseCallback.buildUrl(host, path, query)
                    }
                    return url
                } catch (ex: MissingDNSRecordException) {
                    ex
                } catch (ex: DNSResolveException) {
                    ex
                }
                // Record why the alternative host lookup failed
                val tracker = DeviceInfoUtils.sessionTracker()
                val status = when (e) {
                    is SSLException -> X5_2.FAILED_BLOCKED_ALT
                    is DNSResolveException -> X5_2.FAILED_BLOCKED_DNS
                    is MissingDNSRecordException -> X5_2.FAILED_MISSING_DNS_RECORD
                    else -> X5_2.FAILED
                }
                // SessionToken is immutable, so a copy carrying the new code is reported through
                // updateCriticalError and then stored back; SdkInitializer uses the same order.
                val token = tracker.token.addExceptionCode(M_2.CONFIGURATION_FETCHER, status)
                tracker.updateCriticalError(token)
                tracker.token = token
                return url
            }
            1 -> {
                val base = (owner as EventReporter).urlFor(arg as String)
                return if (base != null) SdkUtils.buildUrlWithParams(base, extra as JSONObject) else null
            }
            else -> {
                (owner as LifecycleOwner?)?.lifecycle?.addObserver(
                    lifecycleObserver(arg as Lifecycle.Event, extra as ScopeCallback)
                )
                return Unit
            }
        }
    }

    /**
     * The observer cancels scope only when the owner's lifecycle emits exactly lifeEvent; every
     * other event is ignored.
     */
    private fun lifecycleObserver(lifeEvent: Lifecycle.Event, scope: ScopeCallback): LifecycleEventObserver =
        object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (lifeEvent == event) scope.cancel()
            }
        }

}
