/*
 * Wraps a Kotlin KType; instances compare and hash by that type's equals and hashCode.
 */
package keys

import kotlin.reflect.KType

data class RequestKType(val value: KType)
