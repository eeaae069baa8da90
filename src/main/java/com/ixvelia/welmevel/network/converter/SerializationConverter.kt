/*
 * Turns an OkHttp response into an object, first through the default converter and, when that
 * throws ConvertException, through a fallback chosen by HTTP status code. For 2xx it checks a
 * "status" field in the JSON body and then decodes the whole body with kotlinx.serialization,
 * using the KType attached to the request. 4xx responses become request-parameter exceptions and
 * 5xx responses become server exceptions. Server errors are counted in two instance fields, so one
 * converter instance carries an error window from one request to the next.
 */
package com.ixvelia.welmevel.network.converter

import android.util.Log
import com.ixvelia.welmevel.base.AppContextHolder
import com.ixvelia.welmevel.network.R
import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.exception.RequestParamsException
import com.ixvelia.network.exception.ResponseException
import com.ixvelia.network.exception.ServerResponseException
import com.ixvelia.network.request.getKType
import converter.ResponseConverter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import resource.ResourceUtils
import java.lang.reflect.Type

class SerializationConverter : ResponseConverter {

    override fun convert(response: Response, succeed: Type): Any? {
        try {
            return ResponseConverter.Default.convert(response, succeed)
        } catch (e: ConvertException) {
            val code = response.code
            val message = response.message
            // The ranges are tried in order, so codes below 200 and codes 300..399 reach the else
            // branch.
            when (code) {
                in 200..299 -> {
                    // A missing body yields null instead of an exception.
                    val bodyStr = response.body?.string() ?: return null
                    val kType = response.request.getKType() ?: throw ConvertException(response, "Request does not contain KType")
                    try {
                        val objectBody = JSONObject(bodyStr)
                        // getString throws JSONException when "status" is absent, and the catch
                        // below turns that into ConvertException.
                        val status = objectBody.getString("status")
                        if (status != successCode) {
                            logError("ResponseException", response)
                            // Uses the server's "message" when present, else a localized
                            // network-error string, and passes the status string along.
                            throw ResponseException(response, objectBody.optString("message", ResourceUtils.getString(R.string.app_70001_network_error)), null, status)
                        }
                        // The serializer is built from the request's KType, but decoding goes
                        // through the lenient json instance from the companion.
                        val serializer: KSerializer<Any?> = Json.serializersModule.serializer(kType)
                        return json.decodeFromString(serializer, bodyStr)
                    } catch (e: org.json.JSONException) {
                        logError("JSONException", response)
                        throw ConvertException(response, "Json parsing exception!")
                    }
                }
                in 400..499 -> {
                    throw RequestParamsException(response, message)
                }
                in 500..Int.MAX_VALUE -> {
                    // The first 5xx opens the window. For example, errors at 0, 10, 20, 25, 28 and
                    // 29 s push the count to 6, which is above 5. Both fields reset and the
                    // "speed"/"domain" call starts.
                    if (firstErrorTime == 0L) {
                        firstErrorTime = System.currentTimeMillis()
                    }
                    if (System.currentTimeMillis() - firstErrorTime > 30000) {
                        // An error more than 30 s after the window opened counts as 1. The reset
                        // leaves firstErrorTime at 0, so the next 5xx, not this one, opens the new
                        // window.
                        serverErrorCount = 0
                        firstErrorTime = 0
                    }
                    serverErrorCount++
                    if (serverErrorCount > 5) {
                        serverErrorCount = 0
                        firstErrorTime = 0
                        // More than 5 server errors within 30 seconds
                        kotlin.reflect.full.a_2.T("speed", "domain").start(AppContextHolder.getContext())
                    }

                    throw ServerResponseException(response, message)
                }
                else -> {
                    throw ConvertException(response, "Http status code not within range")
                }
            }
        }
    }

    /**
     * Holds the number of 5xx responses seen in the current window, kept across calls on this
     * instance.
     */
    private var serverErrorCount = 0
    private var firstErrorTime = 0L

    private fun logError(name: String, response: Response) {
        if (AppContextHolder.isDebug()) Log.e("NETWORK", "$name requestUrl: ${response.request.url}")
    }

    companion object {
        /**
         * ignoreUnknownKeys skips body fields the model lacks. coerceInputValues puts defaults in
         * place of nulls or unknown enum values for fields that have defaults.
         */
        val json: Json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }

    private val successCode = "200"
}
