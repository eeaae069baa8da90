/*
 * Gathers unrelated top-level helpers: unsigned arithmetic on four 32-bit limbs, elliptic-curve
 * OID and name lookups and key printouts over SpongyCastle tables, Parcel null-marker helpers,
 * image, payment and device-info bridges, and an HTTP DNS configuration refresh. Every bridge
 * resolves its service the same way: a cached instance in ServiceRegistry.services is reused, a
 * missing one is loaded once through ServiceLoader, and ServiceRegistry.absent marks a provider
 * known not to exist. The DNS path runs fetchDnsConfig, then applyDnsConfigResponse, then
 * scheduleDelayedTask. These calls share the top-level dnsMode, dnsConfig, serverIndex and
 * delayedTask values, and dnsMode and dnsConfig must be set before the first fetch because both
 * are read with !!.
 */
@file:JvmName("CommonUtils")

package kotlin.reflect.full

import account.AccountService
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.ViewConfiguration
import android.widget.FrameLayout
import org.spongycastle.util.Arrays as ClampUtils
import coil3.size.Scale
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.initialize.config.InMemoryStore
import com.ixvelia.welmevel.nativeability.BridgeResultCallback
import com.ixvelia.welmevel.nativeability.NativeAccount
import com.ixvelia.location.LocationHelper
import com.ixvelia.network.utils.NetWorkStatusHolder
import com.ixvelia.utils.AndroidUtils
import com.tencent.msdk.dns.core.rest.share.g
import app.bridge2.AppHelper
import common.NetworkCallbackHolder
import common.NetworkCallbackListener
import compat.CompatUtils
import org.spongycastle.asn1.ASN1ObjectIdentifier as CurveParameters
import org.spongycastle.asn1.sec.SECNamedCurves as CurveRegistryL
import org.spongycastle.asn1.x9.X962NamedCurves as CurveRegistryR
import org.spongycastle.asn1.x9.X9ECParameters as CurveSpec
import org.spongycastle.crypto.ec.CustomNamedCurves as CurveSpecTableT
import org.spongycastle.asn1.anssi.ANSSINamedCurves as CurveTableD
import org.spongycastle.asn1.cryptopro.ECGOST3410NamedCurves as CurveTableF
import org.spongycastle.asn1.nist.NISTNamedCurves as CurveTableH
import org.spongycastle.asn1.teletrust.TeleTrusTNamedCurves as CurveTableM
import org.spongycastle.jcajce.provider.config.ProviderConfiguration as KeyFactoryInfo
import org.spongycastle.crypto.params.ECDomainParameters as KeyParams
import org.spongycastle.crypto.params.ECNamedDomainParameters as SeededKeyParams
import org.spongycastle.math.ec.ECPoint
import org.spongycastle.jce.spec.ECParameterSpec as DomainParameters
import org.spongycastle.jce.spec.ECNamedCurveParameterSpec as SeededDomainParameters
import app.net.SdkSettings
import app.gif.GifHeaderSkippingSource
import v5.CharBufferCache as HexBuffers
import v5.HexEncoder as HexWriter
import httpdns.DnsStore
import httpdns.FeatureFlags
import image.ImageChooser
import image.ImageLoader as ImageProvider
import image.ImageSaver
import image.ImageUploader
import okio.BufferedSource
import okio.buffer
import app.link.DeepLink
import app.link.PrebuiltLink
import app.link.UriLink
import dnslog.Logger
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupTracker
import org.spongycastle.asn1.gm.GMNamedCurves as NamedCurveTables
import org.json.JSONException
import org.json.JSONObject
import org.spongycastle.util.h
import payment.PayService
import privacy.PrivacyService
import service.ConfigService
import service.ServiceRegistry
import app.router.core.Router
import coil3.size.Size as Size2
import coil3.decode.DecodeUtils
import coil3.decode.ImageSource
import task.DelayedTask
import app.init.BlackBoxProvider
import validation.IpValidator
import worker.WorkerPool
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.text.r_2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.util.Collections
import java.util.Date
import java.util.ServiceLoader
import java.util.regex.Pattern
import javax.net.ssl.HttpsURLConnection

/**
 * Read with !! by fetchDnsConfig and applyDnsConfigResponse, so it must be non-null before either
 * of them runs.
 */
var dnsConfig: g? = null
/**
 * "Https" selects the https host list and a response used as plain text. "AesHttp" selects alg=aes
 * and AES decryption. Any other non-null value selects alg=des and DES decryption.
 */
var dnsMode: String? = null
/**
 * Only 0 and 1 are used as host indices: fetchDnsConfig resets any value above 1 to 0 and adds one
 * after a failed fetch, so the two hosts alternate (0, 1, 0, ...).
 */
var serverIndex: Int = 0
/**
 * Holds at most one pending task, because scheduleDelayedTask cancels the previous task before it
 * stores a new one.
 */
var delayedTask: DelayedTask? = null
var dnsReady: Boolean = false

/**
 * Accepts a character if either test passes. A no-break space (U+00A0), which
 * Character.isWhitespace rejects but isSpaceChar accepts, therefore counts as a space.
 */
fun isSpaceOrWhitespace(c: Char): Boolean =
    Character.isWhitespace(c) || Character.isSpaceChar(c)

/**
 * Reads only indices 0 to 3, so limbs must have at least four elements. A longer array is judged
 * by its first four alone.
 */
fun isZeroLimbs(limbs: IntArray): Boolean {
    for (i in 0 until 4) if (limbs[i] != 0) return false
    return true
}

/**
 * True only when the little-endian limbs encode exactly 1: the lowest limb is 1 and the three
 * above it are 0.
 */
fun isOneLimbs(limbs: IntArray): Boolean {
    if (limbs[0] != 1) return false
    for (i in 1 until 4) if (limbs[i] != 0) return false
    return true
}

/**
 * Computes r = a - b limb by limb, low limb first, with each limb widened to an unsigned Long. The
 * arithmetic shift (n shr 32) of each difference is 0 or -1 and carries the borrow upward. The
 * return value is 0 with no final borrow and -1 when a < b. Example: a={0,1,0,0}, b={1,0,0,0}
 * gives n1=-1, so r[0]=0xFFFFFFFF with a borrow; n2=1-0-1=0, so r={0xFFFFFFFF,0,0,0} and the
 * result is 0. Index i is read before r[i] is written, so r may be a or b.
 */
fun subtractLimbs(a: IntArray, b: IntArray, r: IntArray): Int {
    var n1 = (a[0].toLong() and 0xFFFFFFFFL) - (b[0].toLong() and 0xFFFFFFFFL)
    r[0] = n1.toInt()
    var n2 = (a[1].toLong() and 0xFFFFFFFFL) - (b[1].toLong() and 0xFFFFFFFFL) + (n1 shr 32)
    r[1] = n2.toInt()
    var n3 = (a[2].toLong() and 0xFFFFFFFFL) - (b[2].toLong() and 0xFFFFFFFFL) + (n2 shr 32)
    r[2] = n3.toInt()
    var n4 = (a[3].toLong() and 0xFFFFFFFFL) - (b[3].toLong() and 0xFFFFFFFFL) + (n3 shr 32)
    r[3] = n4.toInt()
    return (n4 shr 32).toInt()
}

/**
 * Adds r's existing contents as well, so the result is r = a + b + r (an accumulate), not a plain
 * sum. Three 32-bit terms plus an incoming carry make the carry out 0, 1 or 2. Example:
 * a=b=r={0xFFFFFFFF,0,0,0} gives n1=0x2FFFFFFFD, so r[0]=0xFFFFFFFD and carry 2 reaches r[1],
 * which becomes 2; the method returns 0.
 */
fun addLimbs(a: IntArray, b: IntArray, r: IntArray): Int {
    val n1 = (a[0].toLong() and 0xFFFFFFFFL) + (b[0].toLong() and 0xFFFFFFFFL) + (r[0].toLong() and 0xFFFFFFFFL)
    r[0] = n1.toInt()
    val n2 = (a[1].toLong() and 0xFFFFFFFFL) + (b[1].toLong() and 0xFFFFFFFFL) + (r[1].toLong() and 0xFFFFFFFFL) + (n1 ushr 32)
    r[1] = n2.toInt()
    val n3 = (a[2].toLong() and 0xFFFFFFFFL) + (b[2].toLong() and 0xFFFFFFFFL) + (r[2].toLong() and 0xFFFFFFFFL) + (n2 ushr 32)
    r[2] = n3.toInt()
    val n4 = (a[3].toLong() and 0xFFFFFFFFL) + (b[3].toLong() and 0xFFFFFFFFL) + (r[3].toLong() and 0xFFFFFFFFL) + (n3 ushr 32)
    r[3] = n4.toInt()
    return (n4 ushr 32).toInt()
}

// Multiplies two four-limb values into an eight-limb result.
fun multiply256(a: IntArray, b: IntArray, r: IntArray) {
    // Uses schoolbook multiplication, with b's limbs widened to unsigned once because every row
    // reuses them. r needs at least eight elements and must not share storage with a, since a[0]
    // is read again after r[0] is written.
    val b0 = b[0].toLong() and 0xFFFFFFFFL
    val b1 = b[1].toLong() and 0xFFFFFFFFL
    val b2 = b[2].toLong() and 0xFFFFFFFFL
    val b3 = b[3].toLong() and 0xFFFFFFFFL
    val p0 = (a[0].toLong() and 0xFFFFFFFFL) * b0
    // Row 0 assigns r[0] to r[4] outright, so r's earlier contents never enter the product.
    r[0] = p0.toInt()
    val p1 = (a[0].toLong() and 0xFFFFFFFFL) * b1 + (p0 ushr 32)
    r[1] = p1.toInt()
    val p2 = (a[0].toLong() and 0xFFFFFFFFL) * b2 + (p1 ushr 32)
    r[2] = p2.toInt()
    val p3 = (a[0].toLong() and 0xFFFFFFFFL) * b3 + (p2 ushr 32)
    r[3] = p3.toInt()
    r[4] = (p3 ushr 32).toInt()
    // Rows 1 to 3 add a[i]*b into r[i..i+3] and then assign r[i+4], which no earlier row has
    // written. Each step fits in a Long: (2^32-1)^2 + 2*(2^32-1) = 2^64-1.
    for (i in 1..3) {
        var e = (a[i].toLong() and 0xFFFFFFFFL) * b0 + (r[i].toLong() and 0xFFFFFFFFL)
        r[i] = e.toInt()
        e = (a[i].toLong() and 0xFFFFFFFFL) * b1 + (r[i+1].toLong() and 0xFFFFFFFFL) + (e ushr 32)
        r[i+1] = e.toInt()
        e = (a[i].toLong() and 0xFFFFFFFFL) * b2 + (r[i+2].toLong() and 0xFFFFFFFFL) + (e ushr 32)
        r[i+2] = e.toInt()
        e = (a[i].toLong() and 0xFFFFFFFFL) * b3 + (r[i+3].toLong() and 0xFFFFFFFFL) + (e ushr 32)
        r[i+3] = e.toInt()
        r[i+4] = (e ushr 32).toInt()
    }
}

// Squares a four-limb value into an eight-limb result.
fun squareLimbs(a: IntArray, r: IntArray) {
    // Fills the result from the top down with each limb's square shifted right by one bit. Later,
    // each cross product a[i]*a[j] is added once and every word is shifted left by one, which
    // doubles the cross terms and restores the squares. carryBits holds the low word of the
    // previous square, and its bit 0, dropped by the right shift, lands in bit 31 of the next word
    // down.
    val a0 = a[0].toLong() and 0xFFFFFFFFL
    var index = 8
    var carryBits = 0
    var i = 3
    while (true) {
        val next = i - 1
        val ai = a[i].toLong() and 0xFFFFFFFFL
        val aiSq = ai * ai
        r[index - 1] = (carryBits shl 31) or (aiSq ushr 33).toInt()
        index -= 2
        r[index] = (aiSq ushr 1).toInt()
        carryBits = aiSq.toInt()
        // Reached after the halved squares of limbs 3, 2 and 1 are in place. Limb 0's square
        // enters unhalved: its low word goes to r[0], and its bit 32 becomes the low bit of r[1].
        if (next <= 0) {
            val a0Sq = a0 * a0
            r[0] = a0Sq.toInt()
            val a1 = a[1].toLong() and 0xFFFFFFFFL
            val r2 = r[2].toLong() and 0xFFFFFFFFL
            val sum1 = ((a0Sq ushr 33) or ((carryBits shl 31).toLong() and 0xFFFFFFFFL)) + a1 * a0
            val word1 = sum1.toInt()
            r[1] = (word1 shl 1) or ((a0Sq ushr 32).toInt() and 1)
            val a2 = a[2].toLong() and 0xFFFFFFFFL
            val r3 = r[3]
            val r4 = r[4].toLong() and 0xFFFFFFFFL
            val sum2 = r2 + (sum1 ushr 32) + a2 * a0
            val word2 = sum2.toInt()
            // Each shift left takes in the top bit of the word below it (word1 ushr 31 here),
            // which keeps the doubling continuous across all eight words.
            r[2] = (word2 shl 1) or (word1 ushr 31)
            val sum3 = androidx.datastore.preferences.protobuf.a_2.e(a2, a1, sum2 ushr 32, r3.toLong() and 0xFFFFFFFFL)
            val sum4 = r4 + (sum3 ushr 32)
            val a3 = a[3].toLong() and 0xFFFFFFFFL
            val sum5 = (r[5].toLong() and 0xFFFFFFFFL) + (sum4 ushr 32)
            val sum6 = (r[6].toLong() and 0xFFFFFFFFL) + (sum5 ushr 32)
            val sum7 = a0 * a3 + (sum3 and 0xFFFFFFFFL)
            val word3 = sum7.toInt()
            r[3] = (word3 shl 1) or (word2 ushr 31)
            val sum8 = androidx.datastore.preferences.protobuf.a_2.e(a3, a1, sum7 ushr 32, sum4 and 0xFFFFFFFFL)
            val sum9 = androidx.datastore.preferences.protobuf.a_2.e(a3, a2, sum8 ushr 32, sum5 and 0xFFFFFFFFL)
            val sum10 = sum6 + (sum9 ushr 32)
            val word4 = sum8.toInt()
            r[4] = (word4 shl 1) or (word3 ushr 31)
            val word5 = (0xFFFFFFFFL and sum9).toInt()
            r[5] = (word4 ushr 31) or (word5 shl 1)
            val word6 = sum10.toInt()
            r[6] = (word5 ushr 31) or (word6 shl 1)
            // The square of a four-limb value fits in eight limbs, so the doubled top word needs
            // no carry out.
            r[7] = ((r[7] + (sum10 ushr 32).toInt()) shl 1) or (word6 ushr 31)
            return
        }
        i = next
    }
}

/**
 * -1 is the marker for a null Date. Any other long, 0 included, becomes Date(millis).
 */
fun reverseDate(parcel: Parcel): Date? {
    val time = parcel.readLong()
    return if (time != -1L) Date(time) else null
}

fun LookupTracker.reportLocationIfNotExcluded(
    from: LookupLocation,
    scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor,
    name: kotlin.reflect.jvm.internal.impl.name.Name,
) {
    if (this === LookupTracker.DO_NOTHING.INSTANCE) return
    from.location
}

fun LookupTracker.reportLocationForDescriptor(
    from: LookupLocation,
    scopeOwner: kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor,
    name: kotlin.reflect.jvm.internal.impl.name.Name,
) {
    scopeOwner.fqName.asString()
    name.asString()
    if (this !== LookupTracker.DO_NOTHING.INSTANCE) {
        from.location
    }
}

/**
 * Exceptions thrown during the service lookup are printed and treated as no provider. With no
 * provider, nothing is saved and the callback is never called. Exceptions from saveImage itself
 * reach onFailure, which passes the message through r_2.d0 to the callback.
 */
fun saveImageToGallery(url: String, withSuccessSound: Boolean, callback: (String) -> Unit) {
    runCatching {
        val imageSaver: ImageSaver? = try {
            val lookup = ServiceRegistry.services
            val cached = lookup[ImageSaver::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(ImageSaver::class.java)
                val loaded = loader.firstOrNull()
                // Stores ServiceRegistry.absent when ServiceLoader finds no implementation, so
                // later calls return null without scanning again.
                lookup[ImageSaver::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached !== ServiceRegistry.absent) {
                // A cached entry of another type yields null through the safe cast.
                cached as? ImageSaver
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        imageSaver?.saveImage(url, withSuccessSound, callback)
    }.onFailure { throwable -> callback(r_2.d0(throwable.message)) }
}

fun getTouchSlop(layout: FrameLayout): Int {
    // Any exception while reading the configuration yields 0.
    return kotlin.runCatching { ViewConfiguration.get(layout.context).scaledTouchSlop }.getOrDefault(0)
}

/**
 * Called with 5 minutes after a failed DNS fetch and with the TTL after a successful one. The
 * multiplication is done in Long: 1440 minutes gives 86,400,000 ms.
 */
fun scheduleDelayedTask(minutes: Int) {
    if (delayedTask != null) {
        WorkerPool.instance.cancel(delayedTask!!)
        delayedTask = null
    }
    delayedTask = DelayedTask(0)
    Logger.info("The delayed scheduling task will be executed after %s minutes.", minutes)
    WorkerPool.instance.schedule(delayedTask!!, minutes * 60000L)
}

/**
 * Collections.singleton returns an immutable set, so add or remove calls throw
 * UnsupportedOperationException.
 */
fun <T> singletonSet(value: T): Set<T> =
    Collections.singleton(value)

/**
 * Uses the same lookup and failure handling as saveImageToGallery. With no ImageUploader, the
 * callback is never called.
 */
fun uploadImage(src: String, callback: (String) -> Unit) {
    runCatching {
        val imageUploader: ImageUploader? = try {
            val lookup = ServiceRegistry.services
            val cached = lookup[ImageUploader::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(ImageUploader::class.java)
                val loaded = loader.firstOrNull()
                lookup[ImageUploader::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached !== ServiceRegistry.absent) {
                cached as? ImageUploader
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        imageUploader?.uploadImage(src, callback)
    }.onFailure { throwable -> callback(r_2.d0(throwable.message)) }
}

/**
 * All seven keys must be present and non-empty. Otherwise the callback gets r_2.r(null, "invalid
 * params", 1) and no service is looked up. The whole Bundle, not just these seven values, is
 * passed to pay.
 */
fun invokeWxPay(args: Bundle, callback: (String) -> Unit) {
    val appId = args.getString("appId")
    val partnerId = args.getString("partnerId")
    val prepayId = args.getString("prepayId")
    val packageValue = args.getString("packageValue")
    val nonceStr = args.getString("nonceStr")
    val timeStamp = args.getString("timeStamp")
    val sign = args.getString("sign")
    if (appId.isNullOrEmpty() || partnerId.isNullOrEmpty() || prepayId.isNullOrEmpty() ||
        packageValue.isNullOrEmpty() || nonceStr.isNullOrEmpty() ||
        timeStamp.isNullOrEmpty() || sign.isNullOrEmpty()
    ) {
        callback(r_2.r(null, "invalid params", 1))
        return
    }
    // Unlike the image bridges, this call is not wrapped in runCatching, so an exception thrown by
    // pay reaches the caller.
    var payAction: PayService? = null
    try {
        val lookup = ServiceRegistry.services
        val service = lookup[PayService::class.java]
        if (service != null) {
            // When the cached entry is ServiceRegistry.absent, payAction stays null and the
            // callback is never called.
            if (service !== ServiceRegistry.absent) {
                payAction = service as? PayService
            }
        } else {
            val loader = ServiceLoader.load(PayService::class.java)
            val loaded = loader.firstOrNull()
            lookup[PayService::class.java] = loaded ?: ServiceRegistry.absent
            payAction = loaded
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    payAction?.pay(args, BridgeResultCallback(2, callback))
}

fun buildPostRequest(path: String, body: String): Router {
    // Wraps path and body in a PrebuiltLink with DeepLink.defaultScheme and a new empty map, under
    // Router mode 0. T at the end of this file calls this function.
    return Router(PrebuiltLink(DeepLink.defaultScheme, path, body, HashMap<Any?, Any?>()), 0)
}

fun buildGetRequest(url: String?): Router {
    // A null url becomes an empty UriLink instead of failing, under Router mode 1.
    val path = url ?: ""
    return Router(UriLink(path), 1)
}

/**
 * Expects the int marker written by writeNullableBundle. A nonzero marker lets the creator read
 * the object from the bytes that follow; 0 means null and nothing more is read.
 */
fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
    if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

/**
 * Writes 1 followed by the bundle, or 0 alone. A reader must take the marker first, as
 * readNullableParcelable does.
 */
fun writeNullableBundle(parcel: Parcel, bundle: Bundle?, config: Int) {
    if (bundle != null) {
        parcel.writeInt(1)
        bundle.writeToParcel(parcel, config)
    } else {
        parcel.writeInt(0)
    }
}

fun checkRadix(radix: Int) {
    // The allowed range is 2..36. For example, radix 37 throws IllegalArgumentException with the
    // range in its message.
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
        "radix $radix was not in valid range ${IntRange(Character.MIN_RADIX, Character.MAX_RADIX)}"
    }
}

/**
 * Uses the same lookup and failure handling as the other image bridges, and always passes "album"
 * as the source to chooseImage.
 */
fun chooseAlbumImage(count: Int, enableCrop: Boolean, circleCrop: Boolean, callback: (String) -> Unit) {
    runCatching {
        val imageChooser: ImageChooser? = try {
            val lookup = ServiceRegistry.services
            val cached = lookup[ImageChooser::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(ImageChooser::class.java)
                val loaded = loader.firstOrNull()
                lookup[ImageChooser::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached !== ServiceRegistry.absent) {
                cached as? ImageChooser
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        imageChooser?.chooseImage(count, "album", enableCrop, circleCrop, callback)
    }.onFailure { throwable -> callback(r_2.d0(throwable.message)) }
}

fun drawableToBitmap(drawable: Drawable, config: Bitmap.Config?, info: Size2, scale: Scale, transformTest: Boolean): Bitmap {
    // Fast path: a BitmapDrawable whose bitmap already has the wanted config is returned as it is,
    // either when transformTest is set or when the computed scale is exactly 1.0. Every other case
    // draws a new bitmap.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        val outConfig = if (config != null && !(Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) config else Bitmap.Config.ARGB_8888
        if (bitmap.config == outConfig) {
            if (transformTest) return bitmap
            val properties = DecodeUtils.computeDstSize(bitmap.width, bitmap.height, info, scale, Size2.ORIGINAL)
            val factor = AppHelper.computeScale(bitmap.width, bitmap.height, properties.first, properties.second, scale)
            if (factor == 1.0) return bitmap
        }
    }
    // mutate() gives this drawable its own state, so changing its bounds does not alter other
    // drawables that share the same constant state.
    val currentDrawable = drawable.mutate()
    val intrinsicWidth = coil3.util.n_2.b(currentDrawable)
    // A non-positive size from n_2.b or n_2.a is replaced by 512, so the bitmap is never created
    // with a zero or negative dimension.
    val fallbackWidth = if (intrinsicWidth > 0) intrinsicWidth else 512
    val intrinsicHeight = coil3.util.n_2.a(currentDrawable)
    val fallbackHeight = if (intrinsicHeight > 0) intrinsicHeight else 512
    val properties = DecodeUtils.computeDstSize(fallbackWidth, fallbackHeight, info, scale, Size2.ORIGINAL)
    val factor = AppHelper.computeScale(fallbackWidth, fallbackHeight, properties.first, properties.second, scale)
    // The scale from AppHelper.computeScale is applied to both sides. For example, a 512x512
    // source with factor 0.5 gives a 256x256 bitmap.
    val width = AppHelper.roundDoubleToInt((fallbackWidth.toDouble()) * factor)
    val height = AppHelper.roundDoubleToInt(factor * fallbackHeight)
    val outConfig = if (config == null || (Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE)) Bitmap.Config.ARGB_8888 else config
    val bitmap = Bitmap.createBitmap(width, height, outConfig)
    val bounds = currentDrawable.bounds
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // The drawable is drawn at the bitmap's full size, and its original bounds are then restored
    // so its layout elsewhere is unchanged.
    currentDrawable.setBounds(0, 0, width, height)
    currentDrawable.draw(Canvas(bitmap))
    currentDrawable.setBounds(left, top, right, bottom)
    return bitmap
}

/**
 * Maps the three Variance values one-to-one. Because the when is exhaustive, a new enum value
 * would stop this from compiling.
 */
fun Variance.toTypeVariance(): TypeVariance = when (this) {
    Variance.INVARIANT -> TypeVariance.INV
    Variance.IN_VARIANCE -> TypeVariance.IN
    Variance.OUT_VARIANCE -> TypeVariance.OUT
}

/**
 * Drops every MemberScope.Empty instance. If none remain, the result is Empty. If one remains,
 * that scope is returned itself. Otherwise the remaining scopes are wrapped in a
 * ChainedMemberScope named by debugName.
 */
fun chainedMemberScope(
    debugName: String,
    scopes: List<kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope>,
): kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope {
    val listScopes = kotlin.reflect.jvm.internal.impl.utils.SmartList<kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope>()
    scopes.forEach { scope ->
        if (scope !== kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty.INSTANCE) {
            if (scope is kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope) {
                listScopes.add(scope)
            } else {
                listScopes.add(scope)
            }
        }
    }
    return when (listScopes.size) {
        0 -> kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope.Empty.INSTANCE
        1 -> listScopes[0] as kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
        // kotlin-reflect ships without Kotlin metadata, so its companion is read as the Java field.
        else -> (kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope::class.java.getField("Companion").get(null) as kotlin.reflect.jvm.internal.impl.resolve.scopes.ChainedMemberScope.Companion)
            .create(debugName, listScopes)
    }
}

@Throws(IOException::class)
fun httpGet(url: String): String {
    if (url.isEmpty()) return ""
    val result = StringBuilder()
    var conn: HttpURLConnection? = null
    return try {
        val urlObj = URL(url)
        // The https scheme is matched without regard to case and gets an HttpsURLConnection. Any
        // other scheme is cast to a plain HttpURLConnection.
        conn = if (urlObj.protocol.equals("https", ignoreCase = true)) {
            FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpsURLConnection
        } else {
            FirebasePerfUrlConnection.instrument(urlObj.openConnection()) as HttpURLConnection
        }
        conn.requestMethod = "GET"
        conn.connectTimeout = 2000
        conn.readTimeout = 2000
        conn.connect()
        val reader = BufferedReader(InputStreamReader(conn.inputStream, "UTF-8"))
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            result.append(line)
        }
        reader.close()
        result.toString()
    } finally {
        // The connection is closed on both success and failure.
        conn?.disconnect()
    }
}

/**
 * The holder is returned even when no ConnectivityManager exists or registration throws; in those
 * cases it is not connected to any callback. The listener receives the application context, not
 * the caller's context.
 */
fun registerNetworkCallback(context: Context): NetworkCallbackHolder {
    val holder = NetworkCallbackHolder()
    val appContext = context.applicationContext
    val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        try {
            // Each added transport widens the request, so a network on any of the four transports
            // matches.
            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .build()
            val callback = NetworkCallbackListener(holder, appContext)
            connectivityManager.registerNetworkCallback(request, callback)
        } catch (e: Exception) {
            Logger.error("network register failed $e")
        }
    }
    return holder
}

fun fetchDnsConfig() {
    val query: String
    // The https mode sends a token parameter. The other modes send id plus alg, and their
    // responses are decrypted later with dnsConfig's key.
    if (dnsMode!! == "Https") {
        val domain = FeatureFlags.httpsHosts
        // Wraps the index back to 0 before use.
        if (serverIndex > 1) serverIndex = 0
        query = "https://" + domain[serverIndex] + "/conf?token=" + dnsConfig!!.c
    } else {
        val alg = if (dnsMode == "AesHttp") "aes" else "des"
        val domain = FeatureFlags.httpHosts
        if (serverIndex > 1) serverIndex = 0
        query = "http://" + domain[serverIndex] + "/conf?id=" + dnsConfig!!.a + "&alg=" + alg
    }
    if (!query.isNullOrEmpty()) {
        // Makes up to two attempts. A timeout retries the same URL, any other exception stops at
        // once, and success returns without touching serverIndex. For example, host 0 timing out
        // twice moves serverIndex to 1 and schedules a retry in 5 minutes.
        for (attempt in 0..1) {
            try {
                applyDnsConfigResponse(httpGet(query))
                return
            } catch (e: SocketTimeoutException) {
                Logger.info("Timeout occurred, %s retrying... (${attempt + 1}/2)", query)
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        }
        serverIndex++
        scheduleDelayedTask(5)
    }
}

fun applyDnsConfigResponse(response: String) {
    // An empty body leaves flags, stored IPs and scheduling untouched.
    if (response.isEmpty()) return
    val decoded = if (dnsMode!! == "Https") response else if (dnsMode == "AesHttp") CompatUtils.decryptAes(response, dnsConfig!!.b) else CompatUtils.decryptDes(response, dnsConfig!!.b)
    Logger.info("lookup config rsp: %s, raw: %s", decoded, response)
    var ips = ""
    var ttlMinutes = 60
    var logOn = false
    var domainOn = false
    // The body is pipe-separated key:value pairs, and a key matches when it contains "log",
    // "domain", "ip" or "ttl". For example, "log:1|domain:0|ip:A;B|ttl:30" sets logOn=true,
    // domainOn=false, ips="A;B" and ttlMinutes=30. Only the text between the first and second
    // colon is read as the value. A later segment overrides an earlier one.
    for (segment in Pattern.compile("\\|").split(decoded)) {
        val parts = Pattern.compile(":").split(segment)
        if (parts.size < 2) continue
        if (parts[0].contains("log")) logOn = "1" == parts[1]
        if (parts[0].contains("domain")) domainOn = "1" == parts[1]
        if (parts[0].contains("ip")) ips = parts[1]
        if (parts[0].contains("ttl") && parts[1].isNotEmpty()) {
            val ttl = parts[1].toIntOrNull()
            // A non-numeric TTL, or one outside 1..1440 minutes, keeps the default of 60.
            if (ttl != null && ttl in 1..1440) ttlMinutes = ttl
        }
    }
    // Throws IllegalStateException after parsing and before any flag is written if FeatureFlags is
    // not initialized.
    check(FeatureFlags.initialized) { "DnsService is not initialized yet" }
    FeatureFlags.dnsState.run {
        logEnabled = logOn
        domainEnabled = domainOn
    }
    if (ips.isNotEmpty()) {
        val store = DnsStore.get()
        // Entries that fail IpValidator are dropped. If none pass, nothing is stored, but the
        // refresh is still scheduled after ttlMinutes.
        val ipList = Pattern.compile(";").split(ips).filterTo(ArrayList()) { IpValidator.isValidIp(it) }
        if (ipList.isNotEmpty()) {
            DnsStore.get().setIps(ipList)
            FeatureFlags.context.getSharedPreferences("HTTPDNSFile", Context.MODE_PRIVATE).edit().apply {
                putString("httpdnsIps", TextUtils.join(";", ipList))
                putString("httpType", store.options.httpType)
                // Saves the expiry as an absolute time. For example, a TTL of 30 gives the current
                // time plus 1,800,000 ms.
                putLong("httpdnsIps_timestamp", ttlMinutes * 60000L + System.currentTimeMillis())
                apply()
            }
        }
        scheduleDelayedTask(ttlMinutes)
    } else {
        // With no ip value the store is cleared and no refresh is scheduled from here.
        DnsStore.get().clear()
    }
}

/**
 * Any exception, including one from the ConfigService cast, makes the whole result "".
 */
fun buildDeviceInfoJson(activity: Activity, remoteAddress: String?): String {
    return try {
        val privacyService: PrivacyService? = try {
            val lookup = ServiceRegistry.services
            val cached = lookup[PrivacyService::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(PrivacyService::class.java)
                val loaded = loader.firstOrNull()
                lookup[PrivacyService::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached !== ServiceRegistry.absent) {
                cached as? PrivacyService
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Privacy mode blanks deviceId, deviceName, oaid and smBoxId to "". The lat and lon fields
        // are added whenever LocationHelper returns cached info, with or without privacy mode.
        val isBlocked = privacyService != null && privacyService.isPrivacyModeEnabled()
        val config = JSONObject()
        val cached = LocationHelper.getLocationInfo(true)
        if (cached != null) {
            config.put("lat", cached.latitude)
            config.put("lon", cached.longitude)
        }
        config.put("deviceId", if (isBlocked) "" else AndroidUtils.getUniqueId(activity))
        config.put("osType", "android")
        config.put("language", LocaleProvider.getLanguage() ?: "en-HK")
        config.put("deviceName", if (isBlocked) "" else AndroidUtils.getManufacturer() + "_" + AndroidUtils.getModel())
        config.put("navBarHeightPx", NativeAccount.getNavigationBarHeight(activity).toString())
        config.put("statusBarHeightPx", NativeAccount.getStatusBarHeight(activity).toString())
        val oaid: String = if (isBlocked) "" else Settings.Secure.getString(activity.contentResolver, "android_id")
        config.put("oaid", oaid)
        val configService: ConfigService? = try {
            val lookup = ServiceRegistry.services
            val svc = lookup[ConfigService::class.java]
            if (svc == null) {
                val loader = ServiceLoader.load(ConfigService::class.java)
                val loaded = loader.firstOrNull()
                lookup[ConfigService::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (svc !== ServiceRegistry.absent) {
                svc as? ConfigService
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The cast requires the ConfigService implementation to be an InMemoryStore; a different
        // type throws ClassCastException, which the outer catch turns into "". A non-String value
        // under "google_ad_id" becomes "".
        val adId = if (configService != null) (configService as InMemoryStore).get("google_ad_id") else null
        val googleId = adId as? String
        config.put("adid", googleId ?: "")
        config.put("screenWidth", AndroidUtils.getScreenWidth(activity))
        config.put("screenHeight", AndroidUtils.getRealScreenHeight(activity))
        // Formats the size as width x height, for example "1080x2400".
        config.put("screenSize", "${AndroidUtils.getScreenWidth(activity)}x${AndroidUtils.getRealScreenHeight(activity)}")
        putColorDepth(activity, config)
        config.put("screenBrightness", AndroidUtils.getScreenBrightness().toString())
        config.put("ip", remoteAddress ?: "127.0.0.1")
        val boxId: String? = if (isBlocked) "" else {
            val accountService: AccountService? = try {
                val lookup = ServiceRegistry.services
                val svc = lookup[AccountService::class.java]
                if (svc == null) {
                    val loader = ServiceLoader.load(AccountService::class.java)
                    val loaded = loader.firstOrNull()
                    lookup[AccountService::class.java] = loaded ?: ServiceRegistry.absent
                    loaded
                } else if (svc !== ServiceRegistry.absent) {
                    svc as? AccountService
                } else {
                    null
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            accountService?.getBoxId()
        }
        config.put("smBoxId", boxId ?: "")
        config.put("network", NetWorkStatusHolder.status)
        config.put("type", "4")
        config.put("source_type", "WelmevelApp")
        config.put("aldabexToken", SdkSettings.userId ?: "")
        config.put("telriRenToken", BlackBoxProvider.getBlackBox())
        config.toString()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

fun convertKeyParams(factory: KeyFactoryInfo, spec: DomainParameters): KeyParams {
    // A named spec takes its OID from parseCurve(spec.name). Any other spec keeps only its curve,
    // generator, order, cofactor and seed.
    return if (spec is SeededDomainParameters) {
        SeededKeyParams(parseCurve(spec.name), spec.curve, spec.g, spec.n, spec.h, spec.seed)
    } else {
        KeyParams(spec.curve, spec.g, spec.n, spec.h, spec.seed)
    }
}

fun getImageAsync(src: String, callback: (String) -> Unit) {
    runCatching {
        val imageProvider: ImageProvider? = try {
            val lookup = ServiceRegistry.services
            val cached = lookup[ImageProvider::class.java]
            if (cached == null) {
                val loader = ServiceLoader.load(ImageProvider::class.java)
                val loaded = loader.firstOrNull()
                lookup[ImageProvider::class.java] = loaded ?: ServiceRegistry.absent
                loaded
            } else if (cached !== ServiceRegistry.absent) {
                cached as? ImageProvider
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        imageProvider?.getImage(src, callback)
    }.onFailure { throwable -> callback(r_2.d0(throwable.message)) }
}

/**
 * Tries each table in turn, starting with the custom curves, and keeps the first non-null match.
 * Returns null when no table knows the OID.
 */
fun findCurveSpec(curve: CurveParameters): CurveSpec? {
    var spec = CurveSpecTableT.getByOID(curve)
    if (spec == null) {
        spec = CurveRegistryR.getByOID(curve)
        if (spec == null) {
            spec = CurveRegistryL.getByOID(curve)
        }
        if (spec == null) {
            spec = CurveRegistryL.getByOID(curve)
        }
        if (spec == null) {
            spec = CurveTableM.getByOID(curve)
        }
        if (spec == null) {
            spec = CurveTableD.getByOID(curve)
        }
        if (spec == null) {
            spec = NamedCurveTables.getByOID(curve)
        }
    }
    return spec
}

fun parseCurve(s: String): CurveParameters? {
    var lConfigIdentifier = s
    // Keeps the text after the first space only when that space is not at index 0. For example,
    // "EC secp256r1" becomes "secp256r1".
    if (lConfigIdentifier.indexOf(' ') > 0) {
        lConfigIdentifier = lConfigIdentifier.substring(lConfigIdentifier.indexOf(' ') + 1)
    }
    return try {
        // A leading digit 0 to 2 is read as dotted OID text such as "1.2.3". Text that is not a
        // valid OID throws IllegalArgumentException and falls back to a name lookup. An empty
        // string throws an index exception, which is not caught here.
        if (lConfigIdentifier[0] in '0'..'2') {
            CurveParameters(lConfigIdentifier)
        } else {
            findCurveByName(lConfigIdentifier)
        }
    } catch (e: IllegalArgumentException) {
        findCurveByName(lConfigIdentifier)
    }
}

/**
 * Prefers the given order's bit length, then the order n of the implicitly-CA parameters, then the
 * private key's own bit length. For example, an order of 2^255 gives 256.
 */
fun getBitLength(keyFactoryInfo: KeyFactoryInfo, certID: BigInteger?, privateKey: BigInteger): Int {
    if (certID == null) {
        val config = keyFactoryInfo.ecImplicitlyCa
        return if (config == null) privateKey.bitLength() else config.n.bitLength()
    }
    return certID.bitLength()
}

/**
 * Compares from the most significant limb down. XOR with Int.MIN_VALUE maps unsigned order onto
 * signed order: 0xFFFFFFFF (-1) becomes 0x7FFFFFFF, which ranks above 0, which becomes
 * Int.MIN_VALUE. Equal values return true.
 */
fun isGreaterOrEqual(a: IntArray, b: IntArray): Boolean {
    for (i in 3 downTo 0) {
        val aUnsigned = (a[i] xor Int.MIN_VALUE)
        val bUnsigned = (b[i] xor Int.MIN_VALUE)
        if (aUnsigned < bUnsigned) return false
        if (aUnsigned > bUnsigned) return true
    }
    return true
}

fun getHexEncoded(point: ECPoint, entry: DomainParameters): String {
    val curve = entry.curve
    // With a known curve, the fingerprint covers the uncompressed point, the curve coefficients a
    // and b, and the uncompressed generator. Without one, it covers only the point.
    return if (curve != null) {
        org.spongycastle.util.Fingerprint(
            ClampUtils.concatenate(
                point.getEncoded(false),
                curve.a.getEncoded(),
                curve.b.getEncoded(),
                entry.g.getEncoded(false),
            ),
        ).toString()
    } else {
        org.spongycastle.util.Fingerprint(point.getEncoded(false)).toString()
    }
}

/**
 * Searches in the same order as findCurveByName, so a name found here maps back through the same
 * table.
 */
fun getCurveName(curve: CurveParameters): String? {
    var nameString: String? = CurveRegistryR.getName(curve)
    if (nameString == null) {
        nameString = CurveRegistryL.getName(curve)
        if (nameString == null) {
            nameString = CurveTableH.getName(curve)
        }
        if (nameString == null) {
            nameString = CurveTableM.getName(curve)
        }
        if (nameString == null) {
            nameString = CurveTableF.getName(curve)
        }
        if (nameString == null) {
            nameString = CurveTableD.getName(curve)
        }
        if (nameString == null) {
            nameString = NamedCurveTables.getName(curve)
        }
    }
    return nameString
}

fun findCurveByName(name: String): CurveParameters? {
    var curve: CurveParameters? = CurveRegistryR.getOID(name)
    if (curve == null) {
        curve = CurveRegistryL.getOID(name)
        if (curve == null) {
            curve = CurveTableH.getOID(name)
        }
        if (curve == null) {
            curve = CurveTableM.getOID(name)
        }
        if (curve == null) {
            curve = CurveTableF.getOID(name)
        }
        if (curve == null) {
            curve = CurveTableD.getOID(name)
        }
        if (curve == null) {
            curve = NamedCurveTables.getOID(name)
        }
    }
    return curve
}

/**
 * Only when skipMime is set and the source starts with either byte sequence in c_2 is the source
 * wrapped in GifHeaderSkippingSource. Otherwise the same ImageSource is returned. rangeEquals only
 * peeks, so the wrapper still sees the data from byte 0.
 */
fun gunzipIfCompressed(source: coil3.decode.ImageSource, skipMime: Boolean): coil3.decode.ImageSource {
    var imageSource: coil3.decode.ImageSource = source
    if (skipMime) {
        val bufferedSource: BufferedSource = imageSource.source()
        if (bufferedSource.rangeEquals(0L, coil3.gif.c_2.b) || bufferedSource.rangeEquals(0L, coil3.gif.c_2.a)) {
            imageSource = ImageSource(GifHeaderSkippingSource(imageSource.source()).buffer(), imageSource.fileSystem)
        }
    }
    return imageSource
}

/**
 * True only for a companion object whose outer class id is in CompanionObjectMapping's set. If
 * getClassId returns null, the null outer id is not found in the set, so the result is false.
 */
fun isBuiltInType(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor): Boolean {
    if (kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.isCompanionObject(descriptor)) {
        val builtIns = kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping.INSTANCE.classIds
        val classId = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getClassId(descriptor)
        if (classId?.outerClassId in builtIns) {
            return true
        }
    }
    return false
}

fun decodeBitmapFromUri(context: Context, uri: Uri, options: BitmapFactory.Options?): Bitmap? {
    // URIs with any scheme other than content or file return null without being opened. An open or
    // decode exception is logged and also gives null. The stream is closed in finally, and a
    // failure to close is only logged.
    if ("content" == uri.scheme || "file" == uri.scheme) {
        var stream: InputStream? = null
        try {
            stream = context.contentResolver.openInputStream(uri)
            return BitmapFactory.decodeStream(stream, null, options)
        } catch (e: Exception) {
            Log.e("BitmapUtil", "Unable to open content: $uri", e)
        } finally {
            if (stream != null) {
                try {
                    stream.close()
                } catch (e: IOException) {
                    Log.e("BitmapUtil", "Unable to close content: $uri", e)
                }
            }
        }
    }
    return null
}

@Throws(JSONException::class)
fun putColorDepth(activity: Activity, json: JSONObject) {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val pixelFormat = PixelFormat()
    // Stores bits per pixel of the display's pixel format as a string, for example "32" for
    // RGBA_8888.
    PixelFormat.getPixelFormatInfo(activity.windowManager.defaultDisplay.pixelFormat, pixelFormat)
    json.put("colorDepth", pixelFormat.bitsPerPixel.toString())
}

fun toHexString128(high: Long, low: Long): String {
    // Zero is answered with 32 zeros and no buffer work. Otherwise the cached char array is reused
    // when it holds at least 32 chars. high fills chars 0 to 15 and low fills chars 16 to 31, so
    // the most significant half comes first.
    if (high == 0L && low == 0L) {
        return "00000000000000000000000000000000"
    } else {
        val local = HexBuffers.buffer
        var buf = local.get() as CharArray?
        if (buf == null || buf.size < 32) {
            buf = CharArray(32)
            local.set(buf)
        }

        HexWriter.writeHex(high, buf, 0)
        HexWriter.writeHex(low, buf, 16)
        return String(buf, 0, 32)
    }
}

/**
 * Produces three lines: the tag with the fingerprint, then X and Y in lowercase hex without
 * leading zeros. The point must already be normalized for its affine coordinates to be read, as
 * formatPrivateKey ensures.
 */
fun formatPublicKey(tag: String, point: ECPoint, entry: DomainParameters): String {
    val buf = StringBuffer()
    val nl = h.a
    buf.append(tag).append(" Public Key [").append(getHexEncoded(point, entry)).append("]").append(nl)
    buf.append("            X: ")
    buf.append(point.affineXCoord.toBigInteger().toString(16)).append(nl)
    buf.append("            Y: ").append(point.getAffineYCoord().toBigInteger().toString(16)).append(nl)
    return buf.toString()
}

fun formatPrivateKey(tag: String, v: BigInteger, entry: DomainParameters): String {
    val buf = StringBuffer()
    val nl = h.a
    // Multiplies the generator by the private scalar and normalizes the result, so the private-key
    // printout shows the matching public point's fingerprint and coordinates.
    val pointNormalized = entry.g.multiply(v).normalize()
    buf.append(tag).append(" Private Key [").append(getHexEncoded(pointNormalized, entry)).append("]").append(nl)
    buf.append("            X: ")
    buf.append(pointNormalized.affineXCoord.toBigInteger().toString(16)).append(nl)
    buf.append("            Y: ").append(pointNormalized.getAffineYCoord().toBigInteger().toString(16)).append(nl)
    return buf.toString()
}

fun charsEqualIgnoreCase(a: Char, b: Char, ignoreCase: Boolean): Boolean {
    // With ignoreCase false, only identical characters match. Otherwise the uppercase forms are
    // compared first, and then the lowercase of those uppercase forms, which catches letters whose
    // uppercase forms differ but whose lowercase forms agree.
    return if (a == b) true else if (!ignoreCase) false else {
        val u1 = (a).uppercaseChar()
        val u2 = (b).uppercaseChar()
        if (u1 == u2) true else (u1).lowercaseChar() == (u2).lowercaseChar()
    }
}

// Kotlin callers import this as kotlin.reflect.full.T.
fun T(project: String, module: String): Router = buildPostRequest(project, module)
