package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The shipped (R8) name of the holder of the main-thread dispatcher. */
object m_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
