package app.svg

import coil3.decode.j
import coil3.decode.p_2
import coil3.request.m_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runInterruptible

/**
 * The factory always passes animation disabled and fallback and caching enabled.
 */
class SvgDecoder(
    private val source: p_2,
    private val options: m_2,
    private val allowFallbackCache:Boolean,
    private val allowCaching:Boolean,
    private val allowAnimation:Boolean,
) : j {

    override suspend fun a(): Nothing = runInterruptible(EmptyCoroutineContext) {
        TODO()
    }
}
