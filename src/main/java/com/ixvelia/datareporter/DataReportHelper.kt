/*
 * Buffers JSON events in a key-value store under random keys and uploads them together as one JSON
 * array. eventSend stores an event and uploads once ten or more are held, while reportSend forces
 * an upload off the main thread. The isRequest flag keeps uploads from overlapping, and send
 * clears it on success, failure, an empty store or an exception.
 */
package com.ixvelia.datareporter

import android.os.Looper
import com.ixvelia.storage.StorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicBoolean

object DataReportHelper {
    private const val STORAGE_ID = "report_event"
    private const val EVENT_LIMIT: Int = 10

    /**
     * Set while an upload runs, and compareAndSet lets only one caller start send.
     */
    @JvmField
    internal val isRequest = AtomicBoolean(false)

    /**
     * Launches block on an IO coroutine when called from the main thread, and otherwise runs it
     * inline.
     */
    private fun runToIOThread(block: () -> Unit) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            CoroutineScope(Dispatchers.IO).launch {
                block.invoke()
            }
        } else {
            block.invoke()
        }
    }

    internal fun send() {
        try {
            val storage = StorageManager.getStorage(STORAGE_ID)
            val array = JSONArray()
            // Only the keys read here, before the upload, are removed on success, so events stored
            // meanwhile wait for the next batch.
            val ids: Array<String>? = storage.allKeys()
            ids?.forEach {
                val str = storage.getString(it) ?: return@forEach
                array.put(JSONObject(str))
            }
            if (array.length() > 0) {
                ReporterLog.d("send data:$array")
                ReporterNetWork.send(array.toString(), object : ResponseCallback {
                    override fun onSuccess(body: ResponseBody) {
                        try {
                            ids?.let { storage.removeAll(it) }
                        } finally {
                            isRequest.set(false)
                        }
                    }

                    override fun onFail() {
                        isRequest.set(false)
                    }
                })
            } else {
                isRequest.set(false)
            }
        } catch (e: Throwable) {
            isRequest.set(false)
        }
    }

    fun eventSend(json: String) {
        val storage = StorageManager.getStorage(STORAGE_ID)
        storage.putString(DataReportUtil.get20UUID(), json)
        val size = storage.allKeys()?.size ?: 0
        // For example, the tenth stored event makes size 10 and runs send on the caller's thread.
        if (size >= EVENT_LIMIT) {
            if (isRequest.compareAndSet(false, true)) {
                send()
            }
        }
    }

    fun reportSend() {
        if (isRequest.compareAndSet(false, true)) {
            runToIOThread {
                send()
            }
        }
    }
}
