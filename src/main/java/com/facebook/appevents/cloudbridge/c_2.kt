package com.facebook.appevents.cloudbridge

import android.animation.ObjectAnimator
import android.content.Context
import android.content.pm.PackageManager
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.vallanor.domain.FallbackDomains
import com.ixvelia.welmevel.vallanor.domain.OptimalDomain
import com.ixvelia.welmevel.vallanor.domain.OptimalDomainWrapper
import com.ixvelia.welmevel.vallanor.entity.SpeedResultEntity
import org.json.JSONObject
import kotlin.text.successResponse

/**
 * The shipped (R8) name of a merged class of the app's helpers and the state they share (the
 * bottom tab animators, the status bar inset). Callers use the short names.
 */
object c_2 {
    // Bottom tab animations: tab down, tab up, badge down, badge up.
    @JvmField
    var b: ObjectAnimator? = null

    @JvmField
    var c: ObjectAnimator? = null

    @JvmField
    var d_2: ObjectAnimator? = null

    @JvmField
    var e: ObjectAnimator? = null

    /** Height of the status bar, in px, read on the launch screen. */
    @JvmField
    var g_2: Int = 0

    /** Bridge answer telling whether the package is installed: data is true or false. */
    @JvmStatic
    fun B(context: Context?, packageName: String): String {
        val installed = try {
            context!!.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: Exception) {
            false
        }
        return successResponse(0, installed)
    }

    /** listOf(element). */
    @JvmStatic
    fun <T> C(element: T): List<T> = listOf(element)

    /** a times b in GF(2^m), reduced by the field's primitive polynomial. */
    @JvmStatic
    fun E(a: Int, b: Int, primitive: Int): Int {
        val top = Integer.highestOneBit(primitive)
        var x = a
        var y = b
        var product = 0
        while (y != 0) {
            if (y and 1 != 0) product = product xor x
            y = y ushr 1
            x = x shl 1
            if (x and top != 0) x = x xor primitive
        }
        return product
    }

    /** Reports one event; the params go as a JSON object, or empty text when absent. */
    @JvmStatic
    fun J(eventId: Int, category: String, action: String, label: String, params: Map<String, Any?>?) {
        DataReporter.nativeSend(eventId, category, action, label, if (params == null) "" else JSONObject(params).toString())
    }

    /**
     * Picks the domain to use from the speed results: the fastest one that answered 200, or, when
     * none did, the list of the tested domains to fall back on.
     */
    @JvmStatic
    fun K(baseUrl: String?, results: List<SpeedResultEntity>): Any {
        val best = results.filter { it.status == 200 && !it.domain.isNullOrEmpty() }.minByOrNull { it.repTime }
        if (best != null) {
            return OptimalDomainWrapper(OptimalDomain(best.domain!!, best.repTime))
        }
        val domains = ArrayList<String>()
        baseUrl?.let { domains.add(it) }
        results.mapNotNullTo(domains) { it.domain?.takeIf { d -> d.isNotEmpty() && d != baseUrl } }
        return FallbackDomains(domains)
    }

    /** A copy of the list. */
    @JvmStatic
    fun <T> O(list: Collection<T>): List<T> = list.toList()

    /** A copy of the map. */
    @JvmStatic
    fun <K, V> P(map: Map<K, V>): Map<K, V> = map.toMap()
}
