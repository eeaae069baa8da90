/*
 * Serves as a (LogcatEntry?) -> Unit function value; both paths need activity.adapter and the
 * entry to be non-null, or the !! throws.
 */
package com.ixvelia.debugplugin.ui.activity

import logcat.LogcatEntry

/**
 * 把日志行加入列表；列表已绑定适配器时改为投递到列表视图执行
 */
internal class LogLineAppender(private val activity: LogcatActivity) :
    (LogcatEntry?) -> Unit {
    override fun invoke(line: LogcatEntry?) {
        if (activity.binding.lvLogLogcatList.adapter == null) {
            activity.adapter!!.addEntry(line!!)
        } else {
            // Once the list is bound, the add is queued on the view's UI thread instead of running
            // now.
            activity.binding.lvLogLogcatList.post(
                Runnable {
                    activity.adapter!!.addEntry(
                        line!!
                    )
                }
            )
        }
    }
}
