package app.request2

import app.callbacks.ImageDefaultsMapper
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.TemperatureCache
import com.google.android.material.color.utilities.TonalPalette
import kotlin.jvm.functions.Function1

/**
 * Each kind needs target and argument of the types it casts to, or a ClassCastException is thrown.
 * Any kind outside 0 to 3 treats target as a Function1.
 */
class DelegatingFunction(
    val target: Any,
    val kind: Int,
) : java.util.function.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = when (kind) {
        0 -> (target as ImageDefaultsMapper).invoke(t)
        // The palette and tone lambdas of DynamicColor.fromArgb, and the temperature of an Hct as
        // TemperatureCache sorts by it (the library's private lambdas, written with its public API).
        1 -> target as TonalPalette
        2 -> (target as Hct).tone
        3 -> TemperatureCache.rawTemperature(t as Hct)
        else -> (target as Function1<Any?, Any?>).invoke(t)
    }
}
