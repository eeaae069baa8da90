/*
 * Turns an OkHttp response into the requested type: String, ByteString, byte array or File for
 * successful responses, or the Response itself whatever its status. Any other type, or a failed
 * status for the other types, throws ConvertException.
 */
package app.convert

import com.ixvelia.network.exception.ConvertException
import com.ixvelia.network.response.file
import okhttp3.Response
import okio.ByteString
import java.io.File
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * 处理 Converter 为 NetConverter 的情况
 */
object ResponseConverter : converter.ResponseConverter {
    override fun convert(response: Response, succeed: Type): Any? {
        return when {
            succeed == String::class.java && response.isSuccessful -> response.body?.string()
            succeed == ByteString::class.java && response.isSuccessful -> response.body?.byteString()
            // A ByteArray target arrives as a generic array type whose component is the primitive
            // byte class.
            succeed is GenericArrayType && succeed.genericComponentType == Byte::class.java && response.isSuccessful -> { // ByteArray
                response.body?.bytes()
            }
            succeed == File::class.java && response.isSuccessful -> response.file()
            // Only this case ignores isSuccessful, so a 404 asked for as String ends in the
            // exception.
            succeed == Response::class.java -> response
            else -> throw ConvertException(response, message = "An exception occurred while converting the NetConverter.DEFAULT")
        }
    }
}
