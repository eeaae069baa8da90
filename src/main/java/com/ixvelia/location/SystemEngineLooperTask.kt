package com.ixvelia.location

import android.os.Looper
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares a looper on the current thread, installs the engine's handler on it and runs the loop.
 */
internal class SystemEngineLooperTask(private val engine: SystemEngine) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Looper.prepare throws if this thread already has a looper.
    Looper.prepare()
    Looper.myLooper()!!.let {
      engine.mHandler = ResultHandler(engine, it)
    }
    // loop() blocks until the looper quits, so this coroutine stays suspended until then.
    Looper.loop()
  }
}
