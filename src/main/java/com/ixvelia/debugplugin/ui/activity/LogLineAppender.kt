package com.ixvelia.debugplugin.ui.activity

import app.logcat.LogLine

/**
 * 把日志行加入列表；列表已绑定适配器时改为投递到列表视图执行
 */
internal class LogLineAppender(private val activity: LogcatActivity) :
    (LogLine?) -> Unit {
    override fun invoke(line: LogLine?) {
        // Before the list view has an adapter, lines are added directly. After that, each add is
        // posted to the list view's message queue. A null line throws.
        if (activity.binding.lvLogLogcatList.adapter == null) {
            activity.adapter!!.addLine(line!!)
        } else {
            activity.binding.lvLogLogcatList.post(
                Runnable {
                    activity.adapter!!.addLine(
                        line!!
                    )
                }
            )
        }
    }
}
