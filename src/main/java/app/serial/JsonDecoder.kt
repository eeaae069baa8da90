/*
 * Decodes a JSON string into the value described by a KType, ignoring keys that type does not
 * declare.
 */
package app.serial

import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

object JsonDecoder {

    fun decodeFromJson(value: String, type: KType): Any? {
        val json = Json {
            ignoreUnknownKeys = true
        }
        return json.decodeFromString(Json.Default.serializersModule.serializer(type), value)
    }
}
