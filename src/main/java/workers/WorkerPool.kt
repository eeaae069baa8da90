package workers

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The background thread the lifecycle trace hands its stop work to, so an activity's onStop does
 * not wait on it.
 */
object WorkerPool {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()
}
