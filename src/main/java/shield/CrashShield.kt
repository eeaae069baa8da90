/*
 * While enabled is true, records each object passed to shieldException in a weak set and lets
 * callers ask whether an object is recorded. When the Facebook SDK's auto-logged app events are
 * on, it also analyzes the throwable and saves it as CrashShield instrument data.
 */
package shield

import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    var enabled: Boolean = false

    // 出过异常的对象，弱引用持有
    @JvmField
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun shieldException(targetObject: Any, throwable: Throwable?) {
        if (!enabled) {
            return
        }

        shieldedObjects.add(targetObject)

        // The object is recorded even when this is false. Only the analysis and saving depend on
        // it.
        val config = FacebookSdk.getAutoLogAppEventsEnabled()
        if (config) {
            ExceptionAnalyzer.execute(throwable)

            val type = InstrumentData.Type.CrashShield
            InstrumentData.Builder.build(throwable, type).save()
        }
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }

    // The same record and check under the names other callers use.
    @JvmStatic
    fun handleThrowable(targetObject: Any, throwable: Throwable?) = shieldException(targetObject, throwable)

    @JvmStatic
    fun isObjectCrashing(obj: Any): Boolean = isShielded(obj)

    @JvmStatic
    fun isCrashing(obj: Any): Boolean = isShielded(obj)
}
