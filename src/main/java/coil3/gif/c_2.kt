package coil3.gif

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

/** The shipped (R8) name of coil-gif's header constants: the two GIF signatures. */
object c_2 {
    @JvmField
    val a: ByteString = "GIF87a".encodeUtf8()

    @JvmField
    val b: ByteString = "GIF89a".encodeUtf8()
}
