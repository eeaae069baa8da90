/*
 * Routes many unrelated callback interfaces through one object that holds a target and an integer
 * kind. Each callback casts target to the type it needs. Where several uses share an interface,
 * the callback switches on kind, usually singling out one value and sending all others to else. If
 * target does not match the branch's type, the cast throws ClassCastException when the callback
 * fires, so each kind must be paired with the matching target. Home-screen branches route to the
 * clicked item's link and send a tracking event, and the rest forward to static helpers of the
 * wrapped component.
 */
package app.home.block

import app.adapter.OnItemClickListener
import app.callbacks.EventObserver
import app.callbacks.EventReceiver
import app.camera.ProcessProviderMapper
import app.event.EventCallback
import app.http.HttpClientHolder
import app.json.JsonUtils
import app.lifecycle.LifecycleProviderMapper
import app.net.ActionListener
import app.net.RequestHolder
import app.request.RequestBuilder
import app.resource.ResourceUtils
import app.tracking.HomepageReporter
import android.graphics.Canvas
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.arch.core.util.Function
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.home.entity.BannerBodyEntity
import com.ixvelia.welmevel.home.entity.BrowseEntity
import com.ixvelia.welmevel.home.entity.GCoinsZoneCategoryItem
import com.ixvelia.welmevel.home.entity.HomeGreatDealBody
import com.ixvelia.welmevel.home.entity.TripCardListItem
import com.ixvelia.welmevel.home.view.pro.HomeBlockBannerProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGCoinsZoneProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockGreatDealProView
import com.ixvelia.welmevel.home.view.pro.HomeBlockTripOrderProView
import com.ixvelia.welmevel.home.view.pro.HomeRecordProView
import com.youth.banner.listener.OnBannerListener
import functional.types.TwoArgFunction
import kotlin.reflect.full.a_2
import line.parcel.HttpResponse
import org.json.JSONObject

/** One listener shared by many call sites; [kind] selects what each callback does. */
class HomeActionHandler(
    private val target: Any?,
    private val kind: Int
) : Any(),
    OnBannerListener<Any?>, OnItemClickListener, EventCallback, ActionListener,
    Function<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener, NavigationBarView.OnItemSelectedListener,
    SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand,
    CanvasCompat.CanvasOperation, Deferred.DeferredHandler<Any?> {

    /**
     * Kind 0 treats data as a home banner and target as its banner view. Any other kind treats
     * data as a browse record and target as HomeRecordProView.
     */
    override fun OnBannerClick(data: Any?, position: Int) {
        when (kind) {
            0 -> { // banner
                val banner = data as BannerBodyEntity.HomeBannerEntity?
                val request = a_2.T("web", "home")
                // The jump link goes into the url extra of the bundle attached to the request
                // before the request is routed from the view's context.
                val bundle = Bundle()
                bundle.putString("url", banner?.jumpUrl)
                request.putExtras(bundle)
                val v = target as HomeBlockBannerProView
                request.routeFromContext(v.context)
                // The reported position is the banner's priority, not the click position, and
                // defaults to 0 when the priority is absent.
                HomepageReporter.reportBanner(
                    position = banner!!.priority?.toInt() ?: 0,
                    bannerId = banner.configId.orEmpty(),
                    url = banner.jumpUrl.orEmpty()
                )
            }
            else -> { // record_pro
                val item = data as BrowseEntity
                val v = target as HomeRecordProView
                val jumpUrl = item.jumpUrl
                // Without a jump link nothing is routed, but the click event below is still sent.
                if (jumpUrl != null) {
                   a_2.U(jumpUrl).routeFromContext(v.context)
                }
                // Missing tag, id or title fields are sent as empty strings, so the JSON always
                // carries all three keys.
                val json = JsonUtils.jsonOf("bg", item.orderCenterTag.orEmpty(), "resourceID", item.goodsId.orEmpty())
                json.put("resourceName", item.title.orEmpty())
                DataReporter.nativeSend(12252, "APP-homepage", "click", "footprintIntent", json.toString())
            }
        }
    }

    /**
     * Ignores kind, and target must be a RequestHolder. The request goes to the terms/agreement
     * path under openchat/v1 of the holder's base URI, with headers built from builder and an
     * empty map as the third argument. The client's sendRequest result is returned unchanged.
     */
    override fun createRequest(builder: RequestBuilder): HttpResponse? {
        val holder = target as RequestHolder; val clientHolder = holder.clientHolder; val uri = ResourceUtils.buildUri(clientHolder.baseUri, "openchat/v1", "terms/agreement"); return clientHolder.client.sendRequest(uri, HttpClientHolder.buildHeaders(builder), emptyMap<Any?, Any?>(), HttpClientHolder.responseParser)
    }

    /**
     * Kind 14 hands target and input to the LifecycleCameraProvider companion. Any other kind
     * hands them to the ProcessCameraProvider companion.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        14 -> LifecycleCameraProvider.Companion.b(target as LifecycleProviderMapper, input)
        else -> ProcessCameraProvider.Companion.a(target as ProcessProviderMapper, input)
    }

    /**
     * Ignores kind, and target must be an AudioSource.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        AudioSource.a(target as AudioSource, completer)

    /**
     * Kind 1 passes the item, which may be null, to the GCoins zone view. Kind 2 handles a
     * great-deal card, and any other kind handles a trip card.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            1 -> { val item = adapter.getItem(position) as GCoinsZoneCategoryItem?; (target as HomeBlockGCoinsZoneProView).onItemClick(item) }
            2 -> {
                // The deal is read from the view's own adapter at position, not from the adapter
                // argument.
                val v = target as HomeBlockGreatDealProView; val dealAdapter = v.adapter; val info = dealAdapter.getItem(position) as HomeGreatDealBody.GreatDealInfo?
                val detailLinkUrl = info?.detailLinkUrl
                // A null info or a null link skips both routing and reporting.
                if (detailLinkUrl != null) {
                    a_2.U(detailLinkUrl).routeFromContext(v.context)
                    HomepageReporter.reportSuperLowDealsClick(
                        productLine = info.productLine.orEmpty(),
                        productId = info.productId.orEmpty(),
                        title = info.name.orEmpty()
                    )
                }
            }
            else -> {
                val item = adapter.getItem(position) as TripCardListItem?
                val url = item?.detailUrl.orEmpty()
                // A non-empty url implies that item is not null, which the item!! below depends
                // on.
                if (url.isNotEmpty()) {
                    val v = target as HomeBlockTripOrderProView
                    a_2.U(item!!.detailUrl).routeFromContext(v.context)
                    val json = JSONObject()
                    json.put("projectTag", item.projectTag.orEmpty())
                    json.put("orderSerialId", item.orderSerialId.orEmpty())
                    json.put("detailUrl", item.detailUrl.orEmpty())
                    DataReporter.nativeSend(13255, "APP-homepage", "show", "itineraryModule", json.toString())
                }
            }
        }
    }

    /**
     * Kinds 21, 22 and 23 run the event store cleanup, the client metrics load and the Uploader
     * helper. Any other kind runs the WorkInitializer helper, and the result is returned from
     * execute.
     */
    override fun execute(): Any? = when (kind) {
        21 -> (target as EventStore).cleanUp()
        22 -> (target as ClientHealthMetricsStore).loadClientMetrics()
        23 -> Uploader.c(target as Uploader)
        else -> WorkInitializer.a(target as WorkInitializer)
    }

    /**
     * Kind 28 forwards the provider through the native component proxy. Any other kind needs a
     * CrashlyticsRemoteConfigListener as target.
     */
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            28 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    /**
     * This override and the next three ignore kind and forward target and their arguments to one
     * static helper each.
     */
    override fun onCommitContent(compat: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean = InputConnectionCompat.a(target as View, compat, flags, opts)

    override fun onFragmentResult(key: String, bundle: Bundle) = FragmentKt.a(target as TwoArgFunction, key, bundle)

    override fun onNavigationItemSelected(item: MenuItem): Boolean = NavigationUI.a(target as NavController, item)

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean = BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)

    /**
     * The payload o is unused. Only kind 11 expects an EventObserver; every other kind, including
     * 5 to 10, calls EventReceiver.onEvent.
     */
    override fun dispatch(o: Any?) {
        when (kind) {
            5, 6, 7, 8, 9, 10 -> (target as EventReceiver).onEvent()
            11 -> (target as EventObserver).onEvent()
            else -> (target as EventReceiver).onEvent()
        }
    }

    /**
     * Kind 26 draws through the MaskableFrameLayout helper, and any other kind through the
     * NavigationView helper, each with target as the view.
     */
    override fun run(canvas: Canvas) {
        when (kind) {
            26 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }
}
