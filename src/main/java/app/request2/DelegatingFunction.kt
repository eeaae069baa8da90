package app.request2

import app.callbacks.ImageDefaultsMapper
import com.google.android.material.color.utilities.DynamicColor
import com.google.android.material.color.utilities.DynamicScheme
import com.google.android.material.color.utilities.Hct
import com.google.android.material.color.utilities.TemperatureCache
import com.google.android.material.color.utilities.TonalPalette
import com.ixvelia.storage.ImageCallback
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
        1 -> com.google.android.material.color.utilities.DynamicColor.b(target as TonalPalette, t as DynamicScheme)
        2 -> DynamicColor.a(target as Hct, t as DynamicScheme)
        3 -> TemperatureCache.a(target as TemperatureCache, t as Hct)
        else -> (target as Function1<Any?, ImageCallback>).invoke(t)
    }
}
