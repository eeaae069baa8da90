package org.extra.tools

import com.aldabex.mobile.auth.DerTag
import encoding.DerWriter

/**
 * The distinguished name fields of a certificate request; a null field is left out of the name.
 */
class SubjectInfo(
    var commonName: String? = null,
    var organization: String? = null,
    var organizationalUnit: String? = null,
    var locality: String? = null,
    var state: String? = null,
    var country: String? = null,
    var email: String? = null,
    var serialNumber: String? = null,
) {
    companion object {
        // Universal string tags by the kind the callers pass
        private const val UTF8_STRING: Byte = 0x0C
        private const val IA5_STRING: Byte = 0x16
        private const val PRINTABLE_STRING: Byte = 0x13

        /**
         * Appends one relative distinguished name, SET { SEQUENCE { oid, value } }, to out. oid is
         * the whole DER encoding of the attribute type. stringKind 2 writes an IA5String, 3 a
         * PrintableString and anything else a UTF8String.
         */
        @JvmStatic
        fun encodeAttribute(oid: ByteArray, value: String, out: MutableList<Byte>, stringKind: Int) {
            val tag = when (stringKind) {
                2 -> IA5_STRING
                3 -> PRINTABLE_STRING
                else -> UTF8_STRING
            }
            val text = value.toByteArray(if (tag == UTF8_STRING) Charsets.UTF_8 else Charsets.US_ASCII)
            val element = ArrayList<Byte>()
            element.add(tag)
            DerWriter.appendLength(text.size, element)
            element.addAll(text.asList())
            element.addAll(0, oid.asList())
            val writer = DerWriter(element, 4)
            writer.wrap(DerTag.SEQUENCE)
            writer.wrap(DerTag.SET)
            out.addAll(element)
        }
    }
}
