package app.image

import app.runtime.TaskRunner
import com.ixvelia.welmevel.indicator.IndicatorUploader

/**
 * The R8 runnable group's case that IndicatorsHelper builds: kind 24 records that the app went to
 * the background (owner is the IndicatorUploader, arg the target name).
 */
class TaskRunnable(private val kind: Int, private val owner: Any, private val arg: Any?) : Runnable {
    override fun run() {
        if (kind == 24) {
            TaskRunner(owner as IndicatorUploader, "background", arg as String?, "", 2).run()
        }
    }
}
