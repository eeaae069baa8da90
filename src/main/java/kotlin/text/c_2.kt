package kotlin.text

import java.nio.charset.Charset

/** The shipped (R8) name of the Charsets holder: a = UTF-8. */
object c_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
