/*
 * Runs widget uploads off the caller's thread: sendData queues work on a five-thread pool, where
 * the JSON is gzipped, AES-encrypted and posted through the held reporter's byte-array send, and
 * the reply goes to the callback.
 */
package com.ixvelia.welmevel.appwidget.network

import com.ixvelia.welmevel.appwidget.network.interfaces.IDataReporter
import com.ixvelia.welmevel.appwidget.network.utils.AESUtils
import com.ixvelia.welmevel.appwidget.network.utils.CompressUtils
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * 小组件数据发送器
 */
class DataSender {
    private val executorService = Executors.newFixedThreadPool(5) // 创建一个固定大小的线程池
    private var mSender: IDataReporter? = DefaultSender()

    /**
     * 发送数据
     * @param path 接口地址
     * @param jsonObject 发送object
     * @param callback 执行结果回调（在线程池中调用）
     */
    fun sendData(path: String, jsonObject: JSONObject, callback: (Any?) -> Unit) {
        executorService.execute {
            val sendData = sendDataCallable(path, jsonObject)
            // The callback runs on a pool thread even for an empty or null result, so callers must
            // move UI work themselves.
            callback(sendData)
        }
    }

    /**
     * 拼接url并发送数据
     * @param path 拼接在url前缀后的接口地址
     * @param jsonObject 发送json object
     * @return 响应内容，没有发送器时为null
     */
    private fun sendDataCallable(path: String, jsonObject: JSONObject): String? {
        val url = Config.getUrl() + path
        // The result is null only when no sender is set; DefaultSender returns an empty string on
        // failure instead.
        return mSender?.let {
            //将发送内容gzip压缩后进行加密
            val byteArray = CompressUtils.gzipCompress(jsonObject.toString())
            val gzipMd5 = AESUtils.encrypt(byteArray)
            val send = it.send(url, gzipMd5)
            return send
        }
    }
}
