/*
 * Process-wide entry point for indicator events. Each send method logs its arguments and, only
 * when tracker is set, hands work to the tracker. Tap events go to sendExecutor as a
 * TouchEventTask; background, page-load and page-path events go to singleExecutor; web-page events
 * go straight to tracker.enqueue. When tracker is null, events are logged and then dropped.
 */
package com.ixvelia.welmevel.indicator

import app.image.TaskRunnable
import app.runtime.TaskRunner
import app.logging.AppLog as LogUtils

class IndicatorsHelper {

    /**
     * 指标上传实现
     */
    var tracker: IndicatorUploader? = null

    var targetName:String? = null

    var pageName:String? = null

    var actionName:String? = null

    var pageStatus:String? = null

    var coordinate:String? = null

    companion object {
        /**
         * The instance is created on first access under a lock, so every caller shares one object.
         */
        val instance:IndicatorsHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IndicatorsHelper() }
    }

    /**
     * 发送点击事件
     * @param elapsed 耗时
     * @param coord 坐标
     */
    fun sendActionEvent(elapsed:Long, targetName:String?, coord:String){
        LogUtils.log("sendActionEvent target:$targetName elapsed:$elapsed coord:$coord")
        tracker?.run {
            // Inside run, this is the tracker, so the IndicatorUploader becomes the task's owner.
            val runnable = TouchEventTask(this, targetName, coord, elapsed)
            this.sendExecutor.execute(runnable)
        }
    }

    /**
     * 发送后台事件
     * @param targetName 目标
     */
    fun sendBackgroundEvent(targetName:String?){
        LogUtils.log("sendBackgroundEvent target:$targetName")
        tracker?.run {
            val runnable = TaskRunnable(24, this, targetName)
            this.singleExecutor.execute(runnable)
        }
    }

    /**
     * 发送加载事件
     * @param name 页面名称
     * @param status 状态
     */
    fun sendPageLoadEvent(name:String?, status:String?){
        LogUtils.log("sendPageLoadEvent  name:$name status:$status")
        tracker?.run {
            // Page-load and page-path events differ only in the action string and the status,
            // which is empty for page-path.
            val runnable = TaskRunner(this, "pp", name, status, 2)
            this.singleExecutor.execute(runnable)
        }
    }


    /**
     * 发送页面路径事件
     * @param name 页面名称
     */
    fun sendPagePathEvent(name:String?){
        LogUtils.log("sendPagePathEvent name:$name status:")
        tracker?.run {
            val runnable = TaskRunner(this, "2p", name, "", 2)
            this.singleExecutor.execute(runnable)
        }
    }

    /**
     * 上传网页事件
     * @param elapsed 耗时
     */
    fun sendWebPageEvent(elapsed:Long, title:String?, value:String, target:String?){
        LogUtils.log("sendWebPageEvent target:$title status:$target value:$value elapsed:$elapsed")
        // No task is built here; enqueue receives the "pp" action and the raw values directly.
        tracker?.enqueue("pp", title, target, value, elapsed)
    }


}
