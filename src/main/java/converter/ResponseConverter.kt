package converter

import okhttp3.Response
import java.lang.reflect.Type
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * Turns a response into the type a request asked for. A request uses the converter set on it,
 * else NetworkConfig.converter.
 */
interface ResponseConverter {
    fun convert(response: Response, succeed: Type): Any?

    @OptIn(ExperimentalStdlibApi::class)
    fun convert(response: Response, succeed: KType): Any? = convert(response, succeed.javaType)

    companion object {
        /**
         * Reads String, ByteString, ByteArray, File and Response from a successful response and
         * throws ConvertException for any other type.
         */
        @JvmField
        val Default: ResponseConverter = app.convert.ResponseConverter
    }
}
