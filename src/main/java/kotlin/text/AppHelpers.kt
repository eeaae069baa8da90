/*
 * Gathers unrelated top-level helpers: fixed-width unsigned limb arithmetic for 192-bit values and
 * their 384-bit products, Android UI helpers (toasts, sharing, clipboard codes, app locale, view
 * lifecycle, status-bar margin), JSON-shaped response strings, and small text, enum and
 * coroutine-context utilities. The limb routines never allocate; callers pass arrays of the right
 * length (6 limbs per operand, 12 for a product), and carries or borrows come back as return
 * values. recordLaunchVersion and loadLaunchConfig share the "launch_last_version_code" key, so
 * loadLaunchConfig must run before recordLaunchVersion in a launch to see the previous version.
 * Every toast helper funnels into showToastInternal, which replaces the single toast held in
 * ToastManager.
 */
package kotlin.text

import account.AccountService
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.base.LocaleProvider
import com.ixvelia.welmevel.base.ViewAttachListener
import com.ixvelia.welmevel.base.ui.ViewLifecycleOwner
import com.ixvelia.storage.StorageManager
import com.ixvelia.welmevel.widget.ToastManager
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import animation.AnimationConfig
import log.Logger
import org.json.JSONObject
import service.ServiceRegistry as ServiceLocator
import size.PixelDimension
import size.Size as PixelSize
import util.BytePacker
import vector.IntVector
import java.io.DataInputStream
import java.io.File
import java.io.InputStream
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.math.BigInteger
import java.util.Locale
import java.util.ServiceLoader

/**
 * Top-level mutable state without synchronization; none of the functions below reads or writes
 * these four fields.
 */
var appContext: Context? = null

var enabled: Boolean = true

var application: Application? = null

var weakRef: WeakReference<*>? = null

/**
 * Only the first two dash-separated parts survive, with case fixed: "en-us" gives "en-US" and
 * "zh-hant-tw" gives "zh-HANT". Input without a dash is not returned; the current language (or
 * "en-HK" when LocaleProvider has none) is returned instead.
 */
fun normalizeLanguage(language: String): String {
    val base = LocaleProvider.currentLanguage() ?: "en-HK"
    val segs = language.split("-")
    return if (segs.size > 1) {
        "${segs[0].lowercase(Locale.ROOT)}-${segs[1].uppercase(Locale.ROOT)}"
    } else base
}

/**
 * Keeps at most two parts: "pt-BR-x" gives language pt and country BR, while "fr-" splits into
 * "fr" and an empty country, so only the language is used.
 */
fun parseLocale(localeStr: String): Locale {
    val parts = localeStr.split("-")
    val lang = parts[0]
    return if (parts.size > 1) {
        val country = parts[1]
        if (country.isNotEmpty()) Locale(lang, country) else Locale(lang)
    } else {
        Locale(lang)
    }
}

/**
 * Derives a MIME type from the extension of a path or URL; blank input, or a last segment with no
 * dot, yields null.
 */
fun guessMimeType(s: String): String? {
    if (s.isBlank()) return null
    // Fragment is cut before the query, so "a/b/photo.JPG?w=1#top" becomes "a/b/photo.JPG".
    val clean = s.substringBefore('#').substringBefore('?')
    // The "" default for a missing dot makes the takeIf below return null.
    val nameWithExt = clean.substringAfterLast('/').substringAfterLast('.', "")
    return nameWithExt.takeIf { it.isNotBlank() }?.run {
        // The lowercased extension is looked up in coil3.util.i.a first; only a null there falls
        // back to the platform MimeTypeMap, which can itself return null.
        val lower = lowercase(Locale.ROOT)
        (coil3.util.i.a[lower] as String?) ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(lower)
    }
}

// Helpers for 192-bit unsigned numbers held as six 32-bit limbs (or three 64-bit limbs), least significant first.
fun isAtLeast(a: IntArray, b: IntArray): Boolean {
    // Scans from the most significant limb down and stops at the first difference; equal values
    // return true, so this is a >= test. Masking makes 0x80000000 rank above 0x7FFFFFFF.
    var i = 5
    while (i >= 0) {
        val ai = a[i].toLong() and 0xFFFFFFFFL
        val bi = b[i].toLong() and 0xFFFFFFFFL
        if (ai < bi) return false
        if (ai > bi) return true
        i--
    }
    return true
}

/**
 * True only for the value 1: limb 0 is 1 and limbs 1 to 5 are zero.
 */
fun isOne(a: IntArray): Boolean {
    if (a[0] != 1) return false
    for (i in 1 until 6) if (a[i] != 0) return false
    return true
}

/**
 * Same test over three 64-bit limbs.
 */
fun isOneLong(a: LongArray): Boolean {
    if (a[0] != 1L) return false
    for (i in 1 until 3) if (a[i] != 0L) return false
    return true
}

fun isZero(a: IntArray): Boolean {
    for (i in 0 until 6) if (a[i] != 0) return false
    return true
}

fun isZeroLong(a: LongArray): Boolean {
    for (i in 0 until 3) if (a[i] != 0L) return false
    return true
}

/**
 * Returns null only for ClassNotFoundException; any other exception from loading propagates.
 */
fun loadClassOrNull(c: Class<*>, name: String): Class<*>? {
    try {
        val classLoader = c.getClassLoader()
        return if (classLoader != null) {
            classLoader.loadClass(name)
        } else {
            // A null loader means the class came from the bootstrap loader, so the lookup goes
            // through AccessController.doPrivileged with an action built from the name.
            java.security.AccessController.doPrivileged(
                org.spongycastle.jcajce.provider.drbg.a_2(name, 1)
            ) as Class<*>?
        }
    } catch (e: ClassNotFoundException) {
        return null
    }
}

/**
 * A lone element is its own whole context: removing its key leaves EmptyCoroutineContext, any
 * other key leaves it unchanged.
 */
fun minusKeyElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext =
    if (element.key == key)
        EmptyCoroutineContext
    else
        element

/**
 * Schoolbook product of two 6-limb values into 12 limbs of result, which must hold at least 12
 * entries.
 */
fun multiply(a: IntArray, b: IntArray, result: IntArray) {
    val b0 = b[0].toLong() and 0xFFFFFFFFL
    val b1 = b[1].toLong() and 0xFFFFFFFFL
    val b2 = b[2].toLong() and 0xFFFFFFFFL
    val b3 = b[3].toLong() and 0xFFFFFFFFL
    val b4 = b[4].toLong() and 0xFFFFFFFFL
    val b5 = b[5].toLong() and 0xFFFFFFFFL

    val a0 = a[0].toLong() and 0xFFFFFFFFL
    var z2 = a0 * b0
    // The first row assigns result[0..6] outright, so result needs no zeroing beforehand.
    result[0] = z2.toInt()
    z2 = a0 * b1 + (z2 ushr 32)
    result[1] = z2.toInt()
    z2 = a0 * b2 + (z2 ushr 32)
    result[2] = z2.toInt()
    z2 = a0 * b3 + (z2 ushr 32)
    result[3] = z2.toInt()
    z2 = a0 * b4 + (z2 ushr 32)
    result[4] = z2.toInt()
    z2 = a0 * b5 + (z2 ushr 32)
    result[5] = z2.toInt()
    result[6] = (z2 ushr 32).toInt()

    // Each later row adds a[i] times b into result[i..i+5], reading what earlier rows wrote, and
    // assigns result[i+6] fresh since no row has touched it yet.
    for (i in 1 until 6) {
        val ai = a[i].toLong() and 0xFFFFFFFFL
        // Cannot overflow 64 bits unsigned: (2^32-1)^2 plus two 32-bit addends equals exactly
        // 2^64-1, and ushr reads the carry as unsigned.
        z2 = ai * b0 + (result[i].toLong() and 0xFFFFFFFFL)
        result[i] = z2.toInt()
        z2 = ai * b1 + (result[i + 1].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 1] = z2.toInt()
        z2 = ai * b2 + (result[i + 2].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 2] = z2.toInt()
        z2 = ai * b3 + (result[i + 3].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 3] = z2.toInt()
        z2 = ai * b4 + (result[i + 4].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 4] = z2.toInt()
        z2 = ai * b5 + (result[i + 5].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 5] = z2.toInt()
        result[i + 6] = (z2 ushr 32).toInt()
    }
}

/**
 * Adds a*b to the 12-limb value already in result and returns the carry out of limb 11, which is 0
 * or 1.
 */
fun multiplyAddCarry(a: IntArray, b: IntArray, result: IntArray): Int {
    val b0 = b[0].toLong() and 0xFFFFFFFFL
    val b1 = b[1].toLong() and 0xFFFFFFFFL
    val b2 = b[2].toLong() and 0xFFFFFFFFL
    val b3 = b[3].toLong() and 0xFFFFFFFFL
    val b4 = b[4].toLong() and 0xFFFFFFFFL
    val b5 = b[5].toLong() and 0xFFFFFFFFL

    var carry = 0L
    for (i in 0 until 6) {
        val ai = a[i].toLong() and 0xFFFFFFFFL
        var z2 = (result[i].toLong() and 0xFFFFFFFFL) + ai * b0
        result[i] = z2.toInt()
        z2 = ai * b1 + (result[i + 1].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 1] = z2.toInt()
        z2 = ai * b2 + (result[i + 2].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 2] = z2.toInt()
        z2 = ai * b3 + (result[i + 3].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 3] = z2.toInt()
        z2 = ai * b4 + (result[i + 4].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 4] = z2.toInt()
        z2 = ai * b5 + (result[i + 5].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 5] = z2.toInt()
        // Unlike multiply, column i+6 already holds data, so it absorbs this row's top carry plus
        // the carry left by the previous row.
        z2 = carry + (result[i + 6].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
        result[i + 6] = z2.toInt()
        carry = z2 ushr 32
    }
    return carry.toInt()
}

/**
 * Rebuilds the context with element first and every entry carrying element's key skipped, so
 * element replaces any previous entry for that key.
 */
fun plusContextElement(context: CoroutineContext, element: CoroutineContext.Element): CoroutineContext =
    if (context == EmptyCoroutineContext) element else context.fold<CoroutineContext>(element) { acc, e ->
        if (e.key == element.key) acc else acc + e
    }

/**
 * Reads a count and then that many big-endian ints; a count of 0 or below gives an empty vector,
 * and a short stream throws EOFException.
 */
fun readVectorFromStream(stream: InputStream): IntVector {
    val dataInputStream = DataInputStream(stream)
    val size = dataInputStream.readInt()
    val v = mutableListOf<Int>()
    for (i in 1..size) {
        v.add(dataInputStream.readInt())
    }
    return IntVector(*v.toIntArray())
}

/**
 * Stores the current app version so the next loadLaunchConfig call can compare against it.
 */
fun recordLaunchVersion() {
    var service: AccountService? = null
    try {
        val cache = ServiceLocator.cache
        val cached = cache[AccountService::class.java]
        // A null cache entry means not looked up yet; ServiceLocator.NONE records a lookup that
        // found nothing, so ServiceLoader runs at most once per key.
        if (cached != null) {
            if (cached !== ServiceLocator.NONE) {
                service = cached as? AccountService
            }
        } else {
            val loaded = ServiceLoader.load(AccountService::class.java).firstOrNull()
            cache[AccountService::class.java] = loaded ?: ServiceLocator.NONE
            service = loaded
        }
    } catch (e: Exception) {
        // Lookup failures are only printed, leaving service null.
        e.printStackTrace()
    }
    // "1.0.0" stands in whenever no service or version is available.
    val version = service?.appVersion() ?: "1.0.0"
    StorageManager.getStorage("welmevel_launch").putString("launch_last_version_code", version)
}

/**
 * With z set, the result is e3 if present, else whichever of e or e1 the set holds (e checked
 * first); it is null when e is chosen and e3 equals e1.
 */
fun <T : Enum<*>> pickEnumValue(set: Set<T>, e: T, e1: T, e3: T?, z: Boolean): Any? {
    if (z) {
        val e4 = if (set.contains(e)) e else if (set.contains(e1)) e1 else null
        return if (e4 == e && e3 == e1) null else e3 ?: e4
    }
    // Without z, e3 joins the set and a value comes back only if exactly one remains: {A} plus B
    // gives null, {} plus B gives B.
    val effective = if (e3 != null) (set + e3).toSet() else set
    return effective.singleOrNull()
}

/**
 * A null s2 sends an SMS intent with no recipient; otherwise the file at path s2 is shared as an
 * image through FileProvider.
 */
fun shareMessage(context: Context, s: String?, s1: String?, s2: String?) {
    if (s2 == null) {
        // Body is s and s1 on separate lines, or s1 alone when s is null.
        val str = "${s?.plus("\n") ?: ""}$s1"
        val intent2 = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
        intent2.putExtra(Intent.EXTRA_TITLE, s ?: "")
        intent2.putExtra(Intent.EXTRA_SUBJECT, s ?: "")
        intent2.putExtra("sms_body", str)
        context.startActivity(intent2)
    } else {
        val str = "${s?.plus("\n") ?: ""}$s1"
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for this authority.
        val uriForFile = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", File(s2))
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TITLE, s)
        intent.putExtra(Intent.EXTRA_SUBJECT, s)
        intent.putExtra("sms_body", str)
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uriForFile)
        intent.addFlags(268435456)
        intent.addFlags(1)
        context.startActivity(intent)
    }
}

fun showToast(sequence: CharSequence?) {
    showToastInternal(sequence, null, 0)
}

/**
 * Replaces any showing toast with a new one built on the main thread; o and i1 go straight to
 * ToastManager.delegate.createToast.
 */
fun showToastInternal(sequence: CharSequence?, o: Any?, i1: Int) {
    // Null or empty text returns before cancelling, so the current toast stays visible.
    if (TextUtils.isEmpty(sequence)) {
        return
    }
    // The old toast is cancelled and cleared from the calling thread, before the new one exists.
    val toast = ToastManager.toast
    if (toast != null) {
        toast.cancel()
    }
    ToastManager.toast = null
    // The toast case of the R8 lambda group DeferredUiAction (kind 1), written out.
    val action = {
        val toast = ToastManager.delegate.createToast(ToastManager.context, sequence.toString(), i1, o)
        ToastManager.toast = toast
        toast?.show()
        Unit
    }
    // On the main thread the toast is created and shown at once; from any other thread it is
    // posted to the main looper.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action.invoke()
        return
    }
    Handler(Looper.getMainLooper()).post { action.invoke() }
}

/**
 * Squares a 6-limb value into 12 limbs. The loop stores the diagonal squares a[i]^2 for i = 5 down
 * to 1 as one concatenated number shifted right by one bit; the cross products are then added once
 * and every limb is shifted left by one, so the halved diagonal plus single cross terms doubles
 * back into the full square.
 */
fun square(a: IntArray, result: IntArray) {
    val x0 = a[0].toLong() and 0xFFFFFFFFL
    var top = 12
    var c = 0
    var i = 5
    while (true) {
        val next = i - 1
        val xi = a[i].toLong() and 0xFFFFFFFFL
        val p = xi * xi
        // The low word of the previous, higher square is saved in c; its bit 0 becomes bit 31 of
        // this limb, carrying the one-bit right shift across square boundaries.
        result[top - 1] = (c shl 31) or (p ushr 33).toInt()
        top -= 2
        result[top] = (p ushr 1).toInt()
        c = p.toInt()
        if (next <= 0) break
        i = next
    }
    // a[0]^2 is handled outside the loop: its low word goes into result[0] unshifted, while its
    // upper word joins the halved column for limb 1.
    val p0 = x0 * x0
    result[0] = p0.toInt()
    val x1 = a[1].toLong() and 0xFFFFFFFFL
    val zz2 = result[2].toLong() and 0xFFFFFFFFL
    val zz1 = ((p0 ushr 33) or ((c shl 31).toLong() and 0xFFFFFFFFL)) + x1 * x0
    val w1 = zz1.toInt()
    // Doubling limb 1 needs the bit dropped by the halving, which is bit 32 of a[0]^2.
    result[1] = (w1 shl 1) or ((p0 ushr 32).toInt() and 1)
    val x2 = a[2].toLong() and 0xFFFFFFFFL
    val zz3 = result[3]
    val zz4 = result[4].toLong() and 0xFFFFFFFFL
    val zz2b = zz2 + (zz1 ushr 32) + x2 * x0
    val w2 = zz2b.toInt()
    result[2] = (w2 shl 1) or (w1 ushr 31)
    val t0 = androidx.datastore.preferences.protobuf.a_2.e(x2, x1, zz2b ushr 32, zz3.toLong() and 0xFFFFFFFFL)
    val zz4b = zz4 + (t0 ushr 32)
    val x3 = a[3].toLong() and 0xFFFFFFFFL
    val zz5 = (result[5].toLong() and 0xFFFFFFFFL) + (zz4b ushr 32)
    val zz6 = (result[6].toLong() and 0xFFFFFFFFL) + (zz5 ushr 32)
    val zz3b = x3 * x0 + (t0 and 0xFFFFFFFFL)
    val w3 = zz3b.toInt()
    result[3] = (w3 shl 1) or (w2 ushr 31)
    val t1 = androidx.datastore.preferences.protobuf.a_2.e(x3, x1, zz3b ushr 32, zz4b and 0xFFFFFFFFL)
    val t2 = androidx.datastore.preferences.protobuf.a_2.e(x3, x2, t1 ushr 32, zz5 and 0xFFFFFFFFL)
    val zz6b = zz6 + (t2 ushr 32)
    val x4 = a[4].toLong() and 0xFFFFFFFFL
    val zz7 = (result[7].toLong() and 0xFFFFFFFFL) + (zz6b ushr 32)
    val zz8 = (result[8].toLong() and 0xFFFFFFFFL) + (zz7 ushr 32)
    val zz4c = x4 * x0 + (t1 and 0xFFFFFFFFL)
    val w4 = zz4c.toInt()
    result[4] = (w4 shl 1) or (w3 ushr 31)
    val t3 = androidx.datastore.preferences.protobuf.a_2.e(x4, x1, zz4c ushr 32, t2 and 0xFFFFFFFFL)
    val t4 = androidx.datastore.preferences.protobuf.a_2.e(x4, x2, t3 ushr 32, zz6b and 0xFFFFFFFFL)
    val t5 = androidx.datastore.preferences.protobuf.a_2.e(x4, x3, t4 ushr 32, zz7 and 0xFFFFFFFFL)
    val zz8b = zz8 + (t5 ushr 32)
    val x5 = a[5].toLong() and 0xFFFFFFFFL
    val zz9 = (result[9].toLong() and 0xFFFFFFFFL) + (zz8b ushr 32)
    val zz10 = (result[10].toLong() and 0xFFFFFFFFL) + (zz9 ushr 32)
    val zz5c = x5 * x0 + (t3 and 0xFFFFFFFFL)
    val w5 = zz5c.toInt()
    result[5] = (w5 shl 1) or (w4 ushr 31)
    val t6 = androidx.datastore.preferences.protobuf.a_2.e(x5, x1, zz5c ushr 32, t4 and 0xFFFFFFFFL)
    val t7 = androidx.datastore.preferences.protobuf.a_2.e(x5, x2, t6 ushr 32, t5 and 0xFFFFFFFFL)
    val t8 = androidx.datastore.preferences.protobuf.a_2.e(x5, x3, t7 ushr 32, zz8b and 0xFFFFFFFFL)
    val t9 = androidx.datastore.preferences.protobuf.a_2.e(x5, x4, t8 ushr 32, 0xFFFFFFFFL and zz9)
    val zz10b = zz10 + (t9 ushr 32)
    val w6 = t6.toInt()
    result[6] = (w6 shl 1) or (w5 ushr 31)
    val w7 = t7.toInt()
    result[7] = (w6 ushr 31) or (w7 shl 1)
    val w8 = t8.toInt()
    result[8] = (w8 shl 1) or (w7 ushr 31)
    val w9 = t9.toInt()
    result[9] = (w8 ushr 31) or (w9 shl 1)
    val w10 = zz10b.toInt()
    result[10] = (w9 ushr 31) or (w10 shl 1)
    // The top limb adds the final column carry to the halved high word before the last doubling.
    result[11] = (w10 ushr 31) or ((result[11] + (zz10b ushr 32).toInt()) shl 1)
}

/**
 * Computes a - b over six limbs and returns the borrow: 0 when a >= b, -1 otherwise; for a = 0 and
 * b = 1 every result limb becomes 0xFFFFFFFF and -1 is returned.
 */
fun subtractLimbs(a: IntArray, b: IntArray, result: IntArray): Int {
    var z2 = (a[0].toLong() and 0xFFFFFFFFL) - (b[0].toLong() and 0xFFFFFFFFL)
    result[0] = z2.toInt()
    // The signed shr spreads a borrow as -1 into the next column, where the unsigned shift used
    // for addition would not.
    z2 = (a[1].toLong() and 0xFFFFFFFFL) - (b[1].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[1] = z2.toInt()
    z2 = (a[2].toLong() and 0xFFFFFFFFL) - (b[2].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[2] = z2.toInt()
    z2 = (a[3].toLong() and 0xFFFFFFFFL) - (b[3].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[3] = z2.toInt()
    z2 = (a[4].toLong() and 0xFFFFFFFFL) - (b[4].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[4] = z2.toInt()
    z2 = (a[5].toLong() and 0xFFFFFFFFL) - (b[5].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[5] = z2.toInt()
    return (z2 shr 32).toInt()
}

/**
 * Subtracts six limbs of b starting at i2 from six limbs of a starting at i1, writing
 * result[0..5].
 */
fun subtractWithOffset(i1: Int, i2: Int, a: IntArray, b: IntArray, result: IntArray) {
    var z2 = (a[i1].toLong() and 4294967295L) - (b[i2].toLong() and 4294967295L)
    result[0] = z2.toInt()
    z2 = (a[i1 + 1].toLong() and 4294967295L) - (b[i2 + 1].toLong() and 4294967295L) + (z2 shr 32)
    result[1] = z2.toInt()
    z2 = (a[i1 + 2].toLong() and 4294967295L) - (b[i2 + 2].toLong() and 4294967295L) + (z2 shr 32)
    result[2] = z2.toInt()
    z2 = (a[i1 + 3].toLong() and 4294967295L) - (b[i2 + 3].toLong() and 4294967295L) + (z2 shr 32)
    result[3] = z2.toInt()
    z2 = (a[i1 + 4].toLong() and 4294967295L) - (b[i2 + 4].toLong() and 4294967295L) + (z2 shr 32)
    result[4] = z2.toInt()
    // The final borrow is dropped, so the result wraps modulo 2^192 when the first operand is
    // smaller.
    result[5] = ((a[i1 + 5].toLong() and 4294967295L) - (b[i2 + 5].toLong() and 4294967295L) + (z2 shr 32)).toInt()
}

/**
 * Subtracts a from result in place; as above, the final borrow is dropped.
 */
fun subtractInPlace(a: IntArray, result: IntArray) {
    var z2 = (result[0].toLong() and 0xFFFFFFFFL) - (a[0].toLong() and 0xFFFFFFFFL)
    result[0] = z2.toInt()
    z2 = (result[1].toLong() and 0xFFFFFFFFL) - (a[1].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[1] = z2.toInt()
    z2 = (result[2].toLong() and 0xFFFFFFFFL) - (a[2].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[2] = z2.toInt()
    z2 = (result[3].toLong() and 0xFFFFFFFFL) - (a[3].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[3] = z2.toInt()
    z2 = (result[4].toLong() and 0xFFFFFFFFL) - (a[4].toLong() and 0xFFFFFFFFL) + (z2 shr 32)
    result[4] = z2.toInt()
    result[5] = ((result[5].toLong() and 0xFFFFFFFFL) - (0xFFFFFFFFL and a[5].toLong()) + (z2 shr 32)).toInt()
}

/**
 * Passes 1 as the extra createToast argument, where showToast passes null and showErrorToast
 * passes 2.
 */
fun showLongToast(sequence: CharSequence?) {
    showToastInternal(sequence, 1, 0)
}

/**
 * The buffer is zero-filled, so zero limbs can be skipped.
 */
fun limbsToBigInteger(a: IntArray): BigInteger {
    val bytes = ByteArray(24)
    for (i in 0 until 6) {
        val ai = a[i]
        if (ai != 0) {
            // Limb i goes to byte offset (5 - i) * 4, putting limb 5 first, which suits the
            // big-endian byte order BigInteger reads.
            BytePacker.intToBigEndian(ai, (5 - i) shl 2, bytes)
        }
    }
    // Signum 1 keeps the value non-negative even when the top bit of limb 5 is set.
    return BigInteger(1, bytes)
}

/**
 * Same packing with three 64-bit limbs at byte offsets (2 - i) * 8.
 */
fun longsToBigInteger(a: LongArray): BigInteger {
    val bytes = ByteArray(24)
    for (i in 0 until 3) {
        val l = a[i]
        if (l != 0L) {
            BytePacker.longToBigEndian(bytes, (2 - i) shl 3, l)
        }
    }
    return BigInteger(1, bytes)
}

/**
 * Both pixel values must be positive; i1 is checked and wrapped before i2 is looked at.
 */
fun createCornerRadii(i1: Int, i2: Int): PixelSize {
    if (i1 <= 0) {
        throw IllegalArgumentException("px must be > 0.".toString())
    }
    val a2 = PixelDimension(i1)
    if (i2 <= 0) {
        throw IllegalArgumentException("px must be > 0.".toString())
    }
    return PixelSize(a2, PixelDimension(i2))
}

/**
 * Sends one "show" event for the order list; z and z2 become "yes"/"no" and "login"/"notlogin" in
 * the JSON payload.
 */
fun reportOrderListShow(tab: String, codes: String, z: Boolean, z2: Boolean) {
    val jsonObject = JSONObject()
    jsonObject.put("defaulttab", tab)
    jsonObject.put("showtab", codes)
    jsonObject.put("isInvite", if (z) "yes" else "no")
    jsonObject.put("status", if (z2) "login" else "notlogin")
    DataReporter.nativeSend(
        11907,
        "APP-orderlist",
        "show",
        "orderlist",
        jsonObject.toString()
    )
}

/**
 * Fixed prefix "|": a blank first or last line is dropped, and each line whose first
 * non-whitespace character is "|" keeps only the text after it.
 */
fun trimMargin(input: String): String {
    val s = "|".takeIf { it.isNotBlank() } ?: throw IllegalArgumentException("marginPrefix must be non-blank string.")
    val lines = input.lines()
    val lastIndex = lines.lastIndex
    return lines.mapIndexedNotNull { idx, line ->
        if ((idx == 0 || idx == lastIndex) && line.isBlank()) return@mapIndexedNotNull null
        val firstNonWhitespace = line.indexOfFirst { !it.isWhitespace() }
        // "  |ab" becomes "ab"; a line whose first non-whitespace character is not "|", blank
        // lines included, stays as it is.
        val prefixAt = if (firstNonWhitespace != -1 && line.startsWith(s, firstNonWhitespace)) firstNonWhitespace else -1
        if (prefixAt != -1) line.substring(prefixAt + s.length) else line
    }.joinToString("\n")
}

/**
 * "message" holds the throwable's toString, "code" its simple class name, and "details" its cause
 * plus the full stack trace.
 */
fun buildErrorMap(e: Throwable): HashMap<String, String> {
    val map = HashMap<String, String>()
    map["message"] = e.toString()
    map["code"] = e.javaClass.simpleName
    val cause = "Cause: ${e.cause}, Stacktrace: ${Log.getStackTraceString(e)}"
    map["details"] = cause
    return map
}

/**
 * Removes the smallest indentation among non-blank lines from every line, and drops a blank first
 * or last line.
 */
fun trimIndent(input: String): String {
    val lines = input.lines()
    // Blank lines are left out of the minimum so they cannot pull it to zero; an input of only
    // blank lines gives 0.
    val minCommonIndent = lines.filter { it.isNotBlank() }.map { i ->
        val indent = i.indexOfFirst { !it.isWhitespace() }
        if (indent == -1) i.length else indent
    }.minOrNull() ?: 0
    return lines.mapIndexedNotNull { index, line ->
        if (index == 0 && line.isBlank()) null
        else if (index == lines.lastIndex && line.isBlank()) null
        else line.drop(minCommonIndent)
    }.joinToString("\n")
}

/**
 * Computes a + b over six limbs into result and returns the carry out, 0 or 1.
 */
fun addLimbs(a: IntArray, b: IntArray, result: IntArray): Int {
    var z2 = (a[0].toLong() and 0xFFFFFFFFL) + (b[0].toLong() and 0xFFFFFFFFL)
    result[0] = z2.toInt()
    z2 = (a[1].toLong() and 0xFFFFFFFFL) + (b[1].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[1] = z2.toInt()
    z2 = (a[2].toLong() and 0xFFFFFFFFL) + (b[2].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[2] = z2.toInt()
    z2 = (a[3].toLong() and 0xFFFFFFFFL) + (b[3].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[3] = z2.toInt()
    z2 = (a[4].toLong() and 0xFFFFFFFFL) + (b[4].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[4] = z2.toInt()
    z2 = (a[5].toLong() and 0xFFFFFFFFL) + (b[5].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[5] = z2.toInt()
    return (z2 ushr 32).toInt()
}

/**
 * Adds a and b into what result already holds; each column can reach three times 0xFFFFFFFF plus
 * carry, so the returned carry is 0, 1 or 2.
 */
fun addTo(a: IntArray, b: IntArray, result: IntArray): Int {
    var z2 = (a[0].toLong() and 0xFFFFFFFFL) + (b[0].toLong() and 0xFFFFFFFFL) + (result[0].toLong() and 0xFFFFFFFFL)
    result[0] = z2.toInt()
    z2 = (a[1].toLong() and 0xFFFFFFFFL) + (b[1].toLong() and 0xFFFFFFFFL) + (result[1].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[1] = z2.toInt()
    z2 = (a[2].toLong() and 0xFFFFFFFFL) + (b[2].toLong() and 0xFFFFFFFFL) + (result[2].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[2] = z2.toInt()
    z2 = (a[3].toLong() and 0xFFFFFFFFL) + (b[3].toLong() and 0xFFFFFFFFL) + (result[3].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[3] = z2.toInt()
    z2 = (a[4].toLong() and 0xFFFFFFFFL) + (b[4].toLong() and 0xFFFFFFFFL) + (result[4].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[4] = z2.toInt()
    z2 = (a[5].toLong() and 0xFFFFFFFFL) + (b[5].toLong() and 0xFFFFFFFFL) + (result[5].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    result[5] = z2.toInt()
    return (z2 ushr 32).toInt()
}

/**
 * Produces {"data":null,"errorCode":9,"errorMessage":"..."}, with "unknown error" when s is null.
 */
fun errorJson(s: String?): String = buildResponse(null, s ?: "unknown error", 9)

/**
 * Adds six limbs of a (from i1) into b in place (from i2), plus i3 as a starting carry read
 * unsigned, and returns the carry out.
 */
fun addWithCarry(i1: Int, i2: Int, a: IntArray, b: IntArray, i3: Int): Int {
    var z2 = (a[i1].toLong() and 0xFFFFFFFFL) + (b[i2].toLong() and 0xFFFFFFFFL) + (i3.toLong() and 0xFFFFFFFFL)
    b[i2] = z2.toInt()
    z2 = (a[i1 + 1].toLong() and 0xFFFFFFFFL) + (b[i2 + 1].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    b[i2 + 1] = z2.toInt()
    z2 = (a[i1 + 2].toLong() and 0xFFFFFFFFL) + (b[i2 + 2].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    b[i2 + 2] = z2.toInt()
    z2 = (a[i1 + 3].toLong() and 0xFFFFFFFFL) + (b[i2 + 3].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    b[i2 + 3] = z2.toInt()
    z2 = (a[i1 + 4].toLong() and 0xFFFFFFFFL) + (b[i2 + 4].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    b[i2 + 4] = z2.toInt()
    z2 = (a[i1 + 5].toLong() and 0xFFFFFFFFL) + (b[i2 + 5].toLong() and 0xFFFFFFFFL) + (z2 ushr 32)
    b[i2 + 5] = z2.toInt()
    return (z2 ushr 32).toInt()
}

/**
 * Gives the view a lifecycle owner driven by its attach state through ViewAttachListener.
 */
fun attachLifecycleOwner(view: View): ViewLifecycleOwner {
    val owner = ViewLifecycleOwner()
    view.addOnAttachStateChangeListener(ViewAttachListener(owner))
    // No attach callback fires for an attachment that already happened, so an attached view's
    // owner is moved to RESUMED here, one state at a time.
    if (view.isAttachedToWindow) {
        val a = owner.lifecycleRegistry
        a.currentState = Lifecycle.State.CREATED
        a.currentState = Lifecycle.State.STARTED
        a.currentState = Lifecycle.State.RESUMED
    }
    return owner
}

/**
 * Adds b[12..17] into a[6..11] and also writes each new limb back into b[12..17], so both arrays
 * end with the same sum; returns the carry out.
 */
fun addUpperHalf(a: IntArray, b: IntArray): Int {
    var n = (a[6].toLong() and 0xFFFFFFFFL) + (b[12].toLong() and 0xFFFFFFFFL)
    a[6] = n.toInt()
    b[12] = a[6]
    n = (a[7].toLong() and 0xFFFFFFFFL) + (b[13].toLong() and 0xFFFFFFFFL) + (n ushr 32)
    a[7] = n.toInt()
    b[13] = a[7]
    n = (a[8].toLong() and 0xFFFFFFFFL) + (b[14].toLong() and 0xFFFFFFFFL) + (n ushr 32)
    a[8] = n.toInt()
    b[14] = a[8]
    n = (a[9].toLong() and 0xFFFFFFFFL) + (b[15].toLong() and 0xFFFFFFFFL) + (n ushr 32)
    a[9] = n.toInt()
    b[15] = a[9]
    n = (a[10].toLong() and 0xFFFFFFFFL) + (b[16].toLong() and 0xFFFFFFFFL) + (n ushr 32)
    a[10] = n.toInt()
    b[16] = a[10]
    n = (a[11].toLong() and 0xFFFFFFFFL) + (0xFFFFFFFFL and b[17].toLong()) + (n ushr 32)
    a[11] = n.toInt()
    b[17] = a[11]
    return (n ushr 32).toInt()
}

/**
 * Only from API level 35 does the view get pushed below the status bar; older levels return
 * without change.
 */
fun applyEdgeToEdge(view: View) {
    if (Build.VERSION.SDK_INT < 35) {
        return
    }
    // The status-bar case of the R8 lambda group bottomappbar.a_2 (kind 1), written out: the view
    // moves below the status bar (24dp when the platform has no height for it).
    view.post {
        val system = android.content.res.Resources.getSystem()
        val identifier = system.getIdentifier("status_bar_height", "dimen", "android")
        // With no platform dimension the fallback is ceil(24 * density): density 1.5 gives 36 px.
        // Each call adds this to the top margin again.
        val statusBarHeight = if (identifier > 0) system.getDimensionPixelSize(identifier) else Math.ceil((24 * system.displayMetrics.density).toDouble()).toInt()
        (view.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin += statusBarHeight
    }
}

/**
 * A supplied function always wins; otherwise char sequences and Chars are appended directly and
 * other values via toString.
 */
fun <T> appendValue(builder: StringBuilder, o: T, function: ((T) -> CharSequence)?) {
    if (function != null) {
        builder.append(function(o))
    } else if (o is CharSequence?) {
        builder.append(o as CharSequence?)
    } else if (o is Char) {
        builder.append(o as Char)
    } else {
        builder.append(o.toString())
    }
}

/**
 * A null handler gives null rather than a proxy.
 */
fun <T> createProxy(c: Class<T>, handler: InvocationHandler?): T? {
    if (handler == null) {
        return null
    }
    // The proxy uses the class loader that loaded this code, and cast throws if the result does
    // not implement c.
    return c.cast(Proxy.newProxyInstance(object {}.javaClass.classLoader, arrayOf(c), handler))
}

/**
 * Normalises the tag through Locale and applies it app-wide via AppCompatDelegate.
 */
fun setAppLocale(str: String) {
    val languageTag = Locale.forLanguageTag(str).toLanguageTag()
    if (!languageTag.isBlank()) {
        // Any failure, errors included, is swallowed and leaves the locale unchanged.
        try {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageTag))
        } catch (e: Throwable) {
            // ignored
        }
    }
}

/**
 * Accepts exactly six characters from A-Z and 0-9 with at least one letter and one digit: "AB12CD"
 * passes, "ABCDEF" and "ab12cd" give null.
 */
fun validateCode(input: String?): String? {
    val code = if (input != null && input.length == 6 && Regex("^(?=.*[A-Z])(?=.*\\d)[A-Z\\d]+$").matches(input)) input else null
    return code
}

/**
 * Maps each type parameter of from to the default type of the type parameter at the same position
 * in to.
 */
fun createSubstitutor(
    from: ClassDescriptor,
    to: ClassDescriptor
): TypeConstructorSubstitution {
    from.declaredTypeParameters.size
    to.declaredTypeParameters.size
    val list = from.declaredTypeParameters.map { it.typeConstructor }
    val list2 = to.declaredTypeParameters.map { TypeUtilsKt.asTypeProjection(it.defaultType) }
    // zip stops at the shorter list, so extra parameters on either side go unmapped.
    return TypeConstructorSubstitution.createByConstructorsMap(list.zip(list2).toMap())
}

/**
 * Writes |a[6..11] - b[0..5]| into result and returns true when the upper half of a is at least b,
 * false when the difference was taken the other way.
 */
fun selectAndSubtract(a: IntArray, b: IntArray, result: IntArray): Boolean {
    var select = true
    var i = 5
    while (i >= 0) {
        val ai6 = a[6 + i].toLong() and 0xFFFFFFFFL
        val bi = b[i].toLong() and 0xFFFFFFFFL
        if (ai6 < bi) {
            select = false
            break
        }
        if (ai6 > bi) {
            break
        }
        i--
    }
    // Equal values leave select true, so the result is zero and true is returned.
    if (select) {
        subtractWithOffset(6, 0, a, b, result)
    } else {
        subtractWithOffset(0, 6, b, a, result)
    }
    return select
}

/**
 * Bitwise comparison of all six limbs, starting from the top.
 */
fun limbsEqual(a: IntArray, b: IntArray): Boolean {
    for (i in 5 downTo 0) {
        if (a[i] != b[i]) return false
    }
    return true
}

/**
 * Passes 2 as the extra createToast argument.
 */
fun showErrorToast(sequence: CharSequence?) {
    showToastInternal(sequence, 2, 0)
}

/**
 * Accepts only 0 to 2^192 - 1 and splits it into six 32-bit limbs: 2^32 + 5 gives limb 0 = 5 and
 * limb 1 = 1.
 */
fun bigIntegerToLimbs(value: BigInteger): IntArray {
    if (value.signum() < 0 || value.bitLength() > 192) {
        throw IllegalArgumentException()
    }
    val z = IntArray(6)
    var v = value
    var i = 0
    // toInt keeps the low 32 bits; the bit-length check bounds the loop to six rounds, and unused
    // limbs stay zero.
    while (v.signum() != 0) {
        z[i] = v.toInt()
        v = v shr 32
        i++
    }
    return z
}

/**
 * Same split into three 64-bit limbs using toLong and 64-bit shifts.
 */
fun bigIntegerToLongs(value: BigInteger): LongArray {
    if (value.signum() < 0 || value.bitLength() > 192) {
        throw IllegalArgumentException()
    }
    val z = LongArray(3)
    var v = value
    var i = 0
    while (v.signum() != 0) {
        z[i] = v.toLong()
        v = v shr 64
        i++
    }
    return z
}

/**
 * Builds the response text by concatenation; data goes in through its toString, so null appears as
 * null. Code 0 also adds "code":0 and "msg":"success", as in
 * {"data":1,"errorCode":0,"errorMessage":"success","code":0,"msg":"success"}.
 */
fun buildResponse(o: Any?, errorMessage: String, i1: Int): String {
    return if (i1 == 0) {
        StringBuilder("{\"data\":").append(o).append(",\"errorCode\":").append(i1).append(",\"errorMessage\":\"")
            .append(errorMessage).append("\",\"code\":0,\"msg\":\"success\"}").toString()
    } else {
        StringBuilder("{\"data\":").append(o).append(",\"errorCode\":").append(i1).append(",\"errorMessage\":\"")
            .append(errorMessage).append("\"}").toString()
    }
}

/**
 * A map goes as a JSON object and plain text as a JSON string; JSON text and other values go as
 * they are.
 */
fun successResponse(i1: Int, o: Any?): String {
    val data = when {
        o is Map<*, *> -> JSONObject(o)
        // Text starting with {, [ or " after leading whitespace is treated as JSON already; an
        // empty string has no first character and is quoted as "".
        o is String && o.trimStart().firstOrNull() !in listOf('{', '[', '"') -> JSONObject.quote(o)
        else -> o
    }
    return buildResponse(data, "success", 0)
}

/**
 * Always reports success and puts o's text between quotes as a JSON string value.
 */
fun successResponseWithData(o: Any?): String {
    return StringBuilder("{\"data\":\"").append(o).append("\",\"errorCode\":").append(0).append(",\"errorMessage\":\"")
        .append("success").append("\",\"code\":0,\"msg\":\"success\"}").toString()
}

/**
 * A lone element answers only for its own key.
 */
fun getContextElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (element.key != key) null else element
}

/**
 * Compares the app version with the one recordLaunchVersion last stored; no stored value or a
 * different one means a first launch.
 */
fun loadLaunchConfig(): AnimationConfig {
    var service: AccountService? = null
    try {
        val cache = ServiceLocator.cache
        val cached = cache[AccountService::class.java]
        if (cached != null) {
            if (cached !== ServiceLocator.NONE) {
                service = cached as? AccountService
            }
        } else {
            val loaded = ServiceLoader.load(AccountService::class.java).firstOrNull()
            cache[AccountService::class.java] = loaded ?: ServiceLocator.NONE
            service = loaded
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    val versionCode = service?.appVersion() ?: "1.0.0"
    val storage = StorageManager.getStorage("welmevel_launch")
    val lastVersionCode = storage.getStringWithDefault("launch_last_version_code", "")
    val isFirstLaunch = lastVersionCode.isNullOrEmpty() || versionCode != lastVersionCode
    // A first launch plays "launch.json" for 2900 ms; later launches of the same version play
    // "launch_short.json" for 1200 ms.
    return AnimationConfig(if (isFirstLaunch) "launch.json" else "launch_short.json", if (isFirstLaunch) 2900L else 1200L, isFirstLaunch)
}

/**
 * Resolves the Application from any context; a context whose applicationContext is not an
 * Application gives null.
 */
fun getApplicationOf(context: Context?): Application? {
    if (context == null) {
        return null
    }
    return try {
        when (context) {
            is Application -> context
            is Activity -> context.application
            else -> context.applicationContext as? Application
        }
    } catch (e: Exception) {
        // Failures are logged and yield null instead of propagating.
        Logger.log(3, e, "Get Application failed")
        null
    }
}

/**
 * Bit 0 of the lowest limb, i.e. the value's parity.
 */
fun getLowBit(a: IntArray): Int {
    return a[0] and 1
}

/**
 * Returns the first clipboard item as text if it matches the same six-character code rule as
 * validateCode, else null.
 */
fun getClipboardCode(context: Context): String? {
    var clipboardContent = ""
    try {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip()) {
            val clip = clipboardManager.primaryClip
            if (clip != null && clip.itemCount > 0) {
                val item = clip.getItemAt(0)
                // coerceToText turns non-text items such as URIs into text as well.
                val clipText = item.coerceToText(context)
                clipboardContent = clipText?.toString() ?: ""
            }
        }
    } catch (e: Exception) {
        // Any clipboard failure leaves the content empty, so the result is null.
        Log.e("ClipboardManager", "getClipboardContent: ", e)
    }
    return if (clipboardContent.length == 6 && Regex("^(?=.*[A-Z])(?=.*\\d)[A-Z\\d]+$").matches(clipboardContent)) clipboardContent else null
}

// Bit 0 of i1 selects the default kind filter instead of f1.
fun getContributedDescriptors(
    scope: MemberScope,
    f1: DescriptorKindFilter,
    i1: Int
): Collection<*> {
    val kindFilter = if ((i1 and 1) != 0) DescriptorKindFilter.ALL else f1
    // The name filter accepts every name, so only the kind filter narrows the result.
    return scope.getContributedDescriptors(kindFilter) { true }
}
