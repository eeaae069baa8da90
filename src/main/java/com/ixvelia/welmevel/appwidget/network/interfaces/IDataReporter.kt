package com.ixvelia.welmevel.appwidget.network.interfaces

/**
 * 接口文档协议
 *  1、请求头：应用版本、平台标识、用户令牌、用户时区ID、用户语言（默认值：en-HK）
 *  2、请求体：
 *      (1) 字节流：
 *          Content-Type=application/octet-stream
 *          格式：JSONObject -> String -> gzip -> Cipher.encrypt -> HTTP
 *      (2) 字符串：
 *          Content-Type=application/json
 *          格式：String -> HTTP
 */
interface IDataReporter {
    fun send(url: String, content: String)

    fun send(url: String, byte: ByteArray): String
}
