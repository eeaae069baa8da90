package com.ixvelia.debugplugin.ui.activity

import android.view.View

import com.ixvelia.debugplugin.R

import app.logcat.LogFilterRules

/**
 * logcatdelay任务
 *
 * mode 为 0 时按输入的关键字过滤日志，其他值时把关键字记入搜索历史
 */
class LogcatDelayedTask( private val activity: LogcatActivity, private val mode: Int) : Runnable {
    override fun run() {
        val b = activity
        when(mode){
            0->{
                run {
                    val logObject: String = b.binding.etLogSearchInput.text.toString()
                    // The current input becomes the filter keyword, and the list then scrolls to
                    // its last line.
                    b.adapter!!.keyword = logObject
                    b.adapter!!.applyFilter()
                    b.adapter!!.notifyDataSetChanged()
                    b.layoutManager!!.scrollToPosition(b.adapter!!.displayedLines.size - 1)

                    // The icon shows "clear" when there is text, "history" when the input is empty
                    // but history exists, and is hidden otherwise.
                    if ("" != logObject) {
                        b.binding.ivLogSearchIcon.visibility = View.VISIBLE
                        b.binding.ivLogSearchIcon.setImageResource(R.drawable.logcat_ic_empty)
                    } else if (b.history.isNotEmpty()) {
                        b.binding.ivLogSearchIcon.visibility = View.VISIBLE
                        b.binding.ivLogSearchIcon.setImageResource(R.drawable.logcat_ic_history)
                    } else {
                        b.binding.ivLogSearchIcon.visibility = View.GONE
                    }
                }
            }
            else -> {
                val logObject: String = b.binding.etLogSearchInput.text.toString()
                // Empty and already-recorded queries are skipped. New ones go to the front, so
                // history is newest first.
                if ("" != logObject && !b.history.contains(logObject)) {
                    b.history.add(0, logObject)
                    val rules = LogFilterRules.replacements
                    val joined = b.history.joinToString("qwer1234")
                    throw NullPointerException()
                }
            }
        }
    }
}
