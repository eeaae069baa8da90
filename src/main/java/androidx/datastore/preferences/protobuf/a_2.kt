package androidx.datastore.preferences.protobuf

import com.ixvelia.datareporter.DataReporter
import com.ixvelia.welmevel.indicator.aspect.IndicatorAspect
import org.json.JSONObject

/**
 * The shipped (R8) name of a class of outlined helpers (small JSON/map builders, a report call,
 * hash and limb arithmetic steps). The last String argument of o and p is the null-check message
 * the compiled code carried; it is not used. Any is spelled kotlin.Any: in this package the plain
 * name is protobuf's own Any message.
 */
object a_2 {
    /** (a + value.hashCode()) * b, one step of a hashCode. */
    @JvmStatic
    fun c(a: Int, b: Int, value: kotlin.Any?): Int = (a + value.hashCode()) * b

    /** a * b + c + d on 32-bit limbs held in longs. */
    @JvmStatic
    fun e(a: Long, b: Long, c: Long, d: Long): Long = a * b + c + d

    /** Reports the event through DataReporter and returns a new IndicatorAspect for the click. */
    @JvmStatic
    fun i(eventId: Int, category: String, action: String, label: String, value: String): IndicatorAspect {
        DataReporter.nativeSend(eventId, category, action, label, value)
        return IndicatorAspect()
    }

    /** {"key": value} as JSON text. */
    @JvmStatic
    fun o(key: String, value: kotlin.Any?, message: String): String = JSONObject().put(key, value).toString()

    /** {"key1": value1, "key2": value2} as JSON text. */
    @JvmStatic
    fun p(key1: String, value1: kotlin.Any?, key2: String, value2: kotlin.Any?, message: String): String =
        JSONObject().put(key1, value1).put(key2, value2).toString()

    /** mapOf(key to value). */
    @JvmStatic
    fun <K, V> t(key: K, value: V): Map<K, V> = mapOf(key to value)
}
