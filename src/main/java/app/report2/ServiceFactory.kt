/*
 * Acts as an indexed factory: each instance holds an integer case, and invoke() builds or looks up
 * the object for that case. It returns Any?, so one function type can back many lazy initializers.
 * Cases 0 and 1 resolve ConfigService and AccountService through ServiceLoader using a cache
 * shared in ServiceRegistry. Case 16 resolves SiteManager without that cache. The other cases
 * build Coil disk-cache settings, lists of fetcher and decoder factories, network callbacks,
 * events and serializers.
 */
package app.report2

import account.AccountService
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.flutter.route.HGBoostActivity
import com.ixvelia.welmevel.home.widget.BottomTabView
import com.ixvelia.welmevel.lego.event.RefreshEvent
import com.ixvelia.welmevel.lego.event.ScrollEvent
import com.ixvelia.welmevel.mine.entity.MemberOperationEntity
import com.ixvelia.welmevel.mine.entity.MenuResponse
import com.ixvelia.welmevel.setting.ui.SettingActivity
import com.ixvelia.welmevel.setting.ui.SettingSiteActivity
import com.ixvelia.welmevel.site.SiteManager
import com.ixvelia.welmevel.web.lpw.LittlePreLoadWeb
import com.ixvelia.welmevel.widget.entity.ForceUpdateEntity
import com.ixvelia.network.utils.NetworkChangeReceiver
import com.ixvelia.network.utils.NetworkStatusCallback
import fileutil.FilePathConversions
import filesystem.FilePath
import filesystem.FileStore
import app.gif.GifDecoderFactory
import app.state.AppGlobals
import media.MediaDecoderFactory
import app.media.MediaFetcherFactory
import service.ConfigService
import service.ServiceRegistry
import app.svgloader.SvgDecoderFactory
import java.io.File
import java.util.Arrays
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import kotlin.text.CharDirectionality
import kotlinx.serialization.json.JsonElementSerializer
import okhttp3.OkHttpClient

class ServiceFactory(val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Stays null unless a lookup succeeds; the when branches yield their own values, and case
        // 21 returns early.
        var result: Any? = null
        val type = this.type
        return when (type) {

            0 -> {
                try {
                    // Cached lookup; a marker entry records that no provider was found
                    val services = ServiceRegistry.services
                    val cached = services[ConfigService::class.java]
                    if (cached != null) {
                        // A cached marker means an earlier lookup found nothing, so the result
                        // stays null without scanning providers again.
                        if (cached !== ServiceRegistry.missing) {
                            result = cached as? ConfigService
                        }
                    } else {
                        // On first use only the first provider found is kept; if there is none,
                        // the marker is cached so later calls skip the scan.
                        val loader = ServiceLoader.load(ConfigService::class.java)
                        val first = loader.firstOrNull()
                        services[ConfigService::class.java] = first ?: ServiceRegistry.missing
                        result = first
                    }
                } catch (e: Exception) {
                    // A loader error is printed and the case yields null.
                    e.printStackTrace()
                }
                result as ConfigService?
            }

            // Same cached lookup as case 0, keyed by AccountService.
            1 -> {
                try {
                    val services = ServiceRegistry.services
                    val cached = services[AccountService::class.java]
                    if (cached != null) {
                        if (cached !== ServiceRegistry.missing) {
                            result = cached as? AccountService
                        }
                    } else {
                        val loader = ServiceLoader.load(AccountService::class.java)
                        val first = loader.firstOrNull()
                        services[AccountService::class.java] = first ?: ServiceRegistry.missing
                        result = first
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                result as AccountService?
            }

            2 -> {
                val builder = coil3.disk.a_2()
                // Puts the disk cache in coil3_disk_cache under FileStore.baseDirectory; case 21
                // uses app_image_cache under the context's cache directory instead.
                builder.a_4 = FileStore.baseDirectory.resolve("coil3_disk_cache")
                builder.a()
            }

            3 -> coil3.network.c_2.a

            4 -> {
                // Each invocation creates a fresh OkHttpClient, so clients are not shared between
                // calls of this case.
                val okhttpClient = OkHttpClient()
                coil3.network.okhttp.internal.a_2(okhttpClient)
            }

            5 -> {
                val fetchers = try {
                    Arrays.asList<coil3.util.c_2>(
                            MediaFetcherFactory(),
                            coil3.network.okhttp.internal.c_2()
                    ).iterator()
                } catch (th: Throwable) {
                    // A failure while building the factories is rethrown as
                    // ServiceConfigurationError, the error type ServiceLoader uses for broken
                    // providers, keeping the original message and cause.
                    throw ServiceConfigurationError(th.message, th)
                }
                com.facebook.appevents.cloudbridge.c_2.O(fetchers.asSequence().toList())
            }

            6 -> {
                val decoders = try {
                    // Decoder factories are listed GIF, media, then SVG, and that order is kept in
                    // the resulting list; failures are wrapped as in case 5.
                    Arrays.asList<coil3.util.b_2>(
                            GifDecoderFactory(),
                            MediaDecoderFactory(),
                            SvgDecoderFactory()
                    ).iterator()
                } catch (th2: Throwable) {
                    throw ServiceConfigurationError(th2.message, th2)
                }
                com.facebook.appevents.cloudbridge.c_2.O(decoders.asSequence().toList())
            }

            7 -> CrashlyticsWorkers.Companion.c()

            8 -> CrashlyticsWorkers.Companion.a()

            9 -> CrashlyticsWorkers.Companion.b()

            10 -> DataReporter.createInstance()

            11 -> ScrollEvent(0, 0)

            12 -> RefreshEvent(page = "home")

            13 -> BottomTabView.isNewItineraryTabEnabled()

            14 -> {
                HGBoostActivity.Companion
                // Yields the HGBoostActivity Class object itself, not an instance.
                HGBoostActivity::class.java
            }

            15 -> {
                SettingActivity.Companion
                // Reports a signOutConfirm click under APP-Mine through DataReporter, then yields
                // Unit, so callers of this case receive no object.
                DataReporter.nativeSend(12343, "APP-Mine", "click", "signOutConfirm",
                        androidx.datastore.preferences.protobuf.a_2.p("page", "settings", "clickcontact", "cancel",
                                "toString(...)"))
                Unit
            }

            16 -> {
                SettingSiteActivity.stable
                ServiceRegistry.services
                try {
                    // Unlike cases 0 and 1, this skips the ServiceRegistry cache and scans on
                    // every call. If the default loader, which uses the thread context class
                    // loader, finds no SiteManager, the lookup retries with SiteManager's own
                    // class loader.
                    val loader = ServiceLoader.load(SiteManager::class.java)
                    val first = loader.firstOrNull()
                    result = if (first == null) {
                        val fallbackLoader = ServiceLoader.load(SiteManager::class.java,
                                SiteManager::class.java.classLoader)
                        fallbackLoader.firstOrNull()
                    } else {
                        first
                    }
                } catch (e: Exception) {
                    // Loader errors are printed and the case yields null.
                    e.printStackTrace()
                }
                result as SiteManager?
            }

            17 -> LittlePreLoadWeb.createInstance()

            // Cases 18 and 19 build a new object on every invocation, so callers that need one
            // shared instance must keep it themselves, for example behind a lazy.
            18 -> NetworkChangeReceiver()

            19 -> NetworkStatusCallback()

            20 -> ForceUpdateEntity.stringListSerializer()

            21 -> {
                val builder = coil3.disk.a_2()
                val context = AppGlobals.context
                // Needs AppGlobals.context; without it the case throws IllegalStateException
                // instead of returning null.
                if (context != null) {

                    val cacheDir = context.cacheDir
                    // Resolves app_image_cache inside the app's cache directory, which Android may
                    // clear under storage pressure.
                    val file = cacheDir.resolve(File("app_image_cache"))
                    FilePath.separator

                    builder.a_4 = FilePathConversions.toFilePath(file)
                    return builder.a()
                }

                throw IllegalStateException("ImageLoader must be initialized with a context")
            }

            22 -> CharDirectionality.a()

            23 -> JsonElementSerializer.b()

            24 -> JsonElementSerializer.c()

            25 -> JsonElementSerializer.d()

            26 -> JsonElementSerializer.e()

            27 -> JsonElementSerializer.f()

            // Index 28 gives this serializer; every index outside 0 to 28, negatives included,
            // falls to the else branch and gets the MenuResponse serializer.
            28 -> MemberOperationEntity.BoyInfo.createSerializer()

            else -> MenuResponse.createSerializer()
        }
    }
}
