package com.aldabex.mobile.auth

/**
 * The DER identifier octets the certificate request is built from.
 */
enum class DerTag(val value: Byte) {
    BIT_STRING(0x03),
    OCTET_STRING(0x04),
    SEQUENCE(0x30),
    SET(0x31),

    /** dNSName of a GeneralName: context-specific [2], primitive. */
    DNS(0x82.toByte()),

    /** The request's attributes: context-specific [0], constructed. */
    ATTRIBUTES(0xA0.toByte()),
}
