package shield

import config.ConfigGate
import indicator.CrashReportBuilder
import com.facebook.internal.instrument.InstrumentData
import errors.ErrorLogger
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    var enabled: Boolean = false

    // 出过异常的对象，弱引用持有
    @JvmField
    val shieldedObjects = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun shieldException(targetObject: Any, throwable: Throwable?) {
        // When disabled, nothing is recorded or reported.
        if (!enabled) {
            return
        }

        // Weakly held; the entry goes once targetObject is collected.
        shieldedObjects.add(targetObject)

        val config = ConfigGate.isEnabled()
        // Recording happens regardless of ConfigGate; only logging and the report depend on it.
        if (config) {
            ErrorLogger.logError(throwable)

            val type = InstrumentData.Type.CrashShield
            CrashReportBuilder.create(throwable, type).send()
        }
    }

    fun isShielded(obj: Any): Boolean {
        return shieldedObjects.contains(obj)
    }
}
