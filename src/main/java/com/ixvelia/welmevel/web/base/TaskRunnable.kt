/*
 * Runs one of two deferred jobs, chosen by the constructor that built it: opening an image chooser
 * with a result callback, or reporting a location failure for missing permission. Each constructor
 * stores a type code, request id, flag and an untyped payload, and run() casts the payload back
 * according to the code.
 */
package com.ixvelia.welmevel.web.base

import com.google.gson.Gson
import com.ixvelia.datareporter.DataReporter
import com.ixvelia.location.SystemEngine

/**
 * 任务
 */
class TaskRunnable : Runnable {
    /**
     * 0 means image chooser and 1 means location failure; the code is fixed at construction.
     */
    private val mTaskType: Int
    private val mRequestId: Int
    private val mFlag: Boolean
    /**
     * Holds the callback or the SystemEngine, and run() casts it to match mTaskType.
     */
    private val mInstance: Any

    /**
     * 选择图片任务
     *
     * @param multipleSelection (true:多选,false:单选)
     * @param requestId 选择图片请求id
     */
    constructor(multipleSelection: Boolean, requestId: Int, callback: (String) -> Unit) {
        mTaskType = 0
        mFlag = multipleSelection
        mRequestId = requestId
        mInstance = callback
    }

    /**
     * 上报定位失败任务
     *
     * @param requestId 请求id
     */
    constructor(mTaskType: SystemEngine, requestId: Int, mFlag: Boolean) {
        // The parameter named mTaskType shadows the field, so this. is required here.
        this.mTaskType = 1
        mRequestId = requestId
        this.mFlag = mFlag
        mInstance = mTaskType
    }

    override fun run() {
        when (mTaskType) {
            0 -> ChooseImageImpl.showImageChooser(mFlag, mRequestId, mInstance as (String) -> Unit)
            1 -> {
                try {
                    val ret = "no permission"
                    val data = mapOf(
                        "reason" to ret,
                        "alert" to "false",
                        "rejectAlert" to "false"
                    )
                    // The map always has three entries, so this always yields JSON.
                    val datas = if (data.isEmpty()) "" else Gson().toJson(data)
                    // runCatching keeps a failed report from skipping the notification below.
                    runCatching { DataReporter.nativeSend(11650, "dev_log", "location", "locationFailure", datas) }
                    val systemEngine = mInstance as SystemEngine
                    systemEngine.notifyLocationFailed("no permission", mRequestId, 10001, mFlag)
                    return
                } catch (th: Throwable) {
                }
            }
        }
    }
}
