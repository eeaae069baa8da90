/*
 * Sends page events for Fragment owners only, ignoring other lifecycle owners. onResume stores the
 * current AppLog page under the fragment's hashCode in AppLog.pages and copies the fragment's
 * arguments and class name into the event reporter. It then sends a path event and an "appear"
 * event. onPause removes that entry, updates reporter fields from the pages left and sends
 * "disappear", so it relies on onResume having run first.
 */
package com.ixvelia.welmevel.indicator.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.bridge2.AppHelper
import pagelog.AppLog

/**
 * 自定义 Lifecycle 监听，仅处理 Fragment
 */
class IndicatorLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Both onPause and onResume use this; onCreate calls the reporter directly with "load".
     */
    private fun buildLoadEvent(pageName: String, eventtype: String) {
        // 发送页面加载事件
        AppHelper.getEventReporter().sendPageLoadEvent(pageName, eventtype)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val ownerName = owner.javaClass.simpleName
        if (owner is Fragment) {
            AppHelper.getEventReporter().sendPageLoadEvent(ownerName, "load")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
        val ownerName = owner.javaClass.simpleName
        if (owner is Fragment) {
            val r = owner.getArguments()
            if(r!= null){
                r.getString("url")
            }
            // b is read before the removal, so sessionId can fall back to this earlier first page
            // when one page or none is left.
            val b = AppLog.pages[AppLog.pages.keys.first()]
            AppLog.pages.remove(owner.hashCode())
            //更新最底层状态
            if(!AppLog.pages.isEmpty()){
                AppHelper.getEventReporter().userId = AppLog.pages[AppLog.pages.keys.first()]
            }
            if(!AppLog.pages.isEmpty()&&AppLog.pages.keys.size>1){
                // 取倒数第二个页面
                AppHelper.getEventReporter().sessionId = AppLog.pages[AppLog.pages.keys.toList().get(AppLog.pages.keys.size - 2)]
            }else{
                AppHelper.getEventReporter().sessionId = b
            }


            buildLoadEvent(ownerName, "disappear")
        }

    }

    override fun onResume(owner: LifecycleOwner) {
        val ownerName = owner.javaClass.simpleName
        if (owner is Fragment) {
            val r = owner.getArguments()
            var channel: String?
            if(r!= null){
                channel = r.getString("url")
                if(channel != null && channel.length != 0){
                    AppHelper.getEventReporter().channel = channel
                }


            }
            // AppLog is reset before currentPage is read, and the page is keyed by hashCode so
            // onPause removes the same entry.
            AppLog.reset()
            val page = AppLog.currentPage()
            AppLog.pages[owner.hashCode()] = page
            // Arguments become comma-joined key=value pairs, such as "url=x,id=7"; with no
            // arguments the value is an empty string.
            AppHelper.getEventReporter().deviceId = owner.getArguments()?.keySet()?.joinToString(prefix = "", postfix = "", separator = ",") { key -> "$key=${owner.getArguments()?.get(key)}" } ?: ""
            AppHelper.getEventReporter().appVersion = ownerName
            AppHelper.getEventReporter().userId = page
            AppHelper.getEventReporter().sendPagePathEvent(ownerName)
            buildLoadEvent(ownerName, "appear")
        }
    }


}
