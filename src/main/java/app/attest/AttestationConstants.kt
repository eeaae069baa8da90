package app.attest

import org.spongycastle.asn1.ASN1ObjectIdentifier
import org.spongycastle.asn1.DERSequence

/**
 * DER encodings (whole elements) that the certificate request is assembled from.
 */
object AttestationConstants {
    private fun oid(id: String): ByteArray = ASN1ObjectIdentifier(id).encoded

    @JvmField val COMMON_NAME_OID = oid("2.5.4.3")
    @JvmField val SERIAL_NUMBER_OID = oid("2.5.4.5")
    @JvmField val COUNTRY_OID = oid("2.5.4.6")
    @JvmField val LOCALITY_OID = oid("2.5.4.7")
    @JvmField val STATE_OID = oid("2.5.4.8")
    @JvmField val ORGANIZATION_OID = oid("2.5.4.10")
    @JvmField val ORGANIZATIONAL_UNIT_OID = oid("2.5.4.11")
    @JvmField val EMAIL_OID = oid("1.2.840.113549.1.9.1")

    @JvmField val EXTENSION_REQUEST_OID = oid("1.2.840.113549.1.9.14")
    @JvmField val KEY_USAGE_OID = oid("2.5.29.15")
    @JvmField val SUBJECT_ALT_NAME_OID = oid("2.5.29.17")

    /** Extended key usage; its value is the sequence of EXTENSION_VALUE: TLS client auth. */
    @JvmField val EXTENSION_OID = oid("2.5.29.37")
    @JvmField val EXTENSION_VALUE = oid("1.3.6.1.5.5.7.3.2")

    /** AlgorithmIdentifier of ecdsa-with-SHA256: the key pair is EC with SHA-256 digests. */
    @JvmField val SIGNATURE_ALGORITHM: ByteArray = DERSequence(ASN1ObjectIdentifier("1.2.840.10045.4.3.2")).encoded
}
