/*
 * Assembles a certificate signing request in DER by hand. The fluent setters store the encoded
 * subject, key pair and extension entries. build() concatenates the subject, the public key and an
 * extension-request attribute into one SEQUENCE, signs those bytes, then wraps them with the
 * algorithm identifier and the signature. Every nested structure is made by appending content to a
 * byte list and then calling wrapIn, so each layer is encoded from the inside out. subject(),
 * keyPair() and extensions() must all be called before build(), because the lateinit fields throw
 * if unset.
 */
package app.attest

import android.util.Base64
import com.aldabex.mobile.auth.DerTag
import encoding.DerWriter
import java.security.KeyPair
import java.security.Signature
import org.extra.tools.SubjectInfo

/**
 * Builds a DER-encoded request holding the subject, the public key and the requested
 * extensions, signs it with the key pair and returns it Base64-encoded.
 */
class CertificateBuilder {
    /**
     * Set only by encodeSubject, as the complete SEQUENCE of name attributes.
     */
    lateinit var subject: ByteArray
    lateinit var entries: List<SubjectEntry>
    lateinit var keyPair: KeyPair
    var version: Int = 0

    fun version(version: Int): CertificateBuilder = apply { this.version = version }

    /**
     * The SubjectInfo fields are read and encoded at this call, so later changes to that object do
     * not reach the built request.
     */
    fun subject(subject: SubjectInfo): CertificateBuilder = apply { encodeSubject(subject) }

    /** A null pair leaves keyPair unset, so build() then fails. */
    fun keyPair(keyPair: KeyPair?): CertificateBuilder = apply { if (keyPair != null) this.keyPair = keyPair }

    fun extensions(entries: List<SubjectEntry>): CertificateBuilder = apply { this.entries = entries }

    fun build(): AttestationResult {
        val pubKey = keyPair.public
        val privateKey = keyPair.private
        privateKey.isDestroyed
        val certificateStructure = ArrayList<Byte>()
        certificateStructure.addAll(byteArrayOf().toList())
        // ---- Subject --------------------------------------------------------------------------------------
        certificateStructure.addAll(subject.asList())
        // ---- SubjectPublicKeyInfo (Public Key) ------------------------------------------------------------
        certificateStructure.addAll(pubKey.encoded.asList())
        // ---- Extensions -----------------------------------------------------------------------------------
        val extList = ArrayList<Byte>()
        // Each entry becomes one complete Extension SEQUENCE, and its kind picks the layout. Any
        // kind other than 0 or 1 falls to the last branch.
        entries.forEach { entry ->
            val encodedExt: ByteArray = when (entry.kind) {
                0 -> {
                    val value = ArrayList<Byte>()
                    // The key-usage content is two bytes: zero unused bits, then 0x80 (128, the
                    // top bit). It is wrapped as a BIT STRING and then again as the OCTET STRING
                    // that carries the extension value.
                    value.addAll(bitStringContent(listOf(128.toByte())))
                    value.wrapIn(DerTag.BIT_STRING)
                    value.wrapIn(DerTag.OCTET_STRING)
                    val octets = value.toByteArray()
                    val ext = ArrayList<Byte>()
                    ext.addAll(AttestationConstants.KEY_USAGE_OID.asList())
                    ext.addAll(byteArrayOf().asList())
                    ext.addAll(octets.asList())
                    ext.wrapIn(DerTag.SEQUENCE)
                    ext.toByteArray()
                }
                1 -> {
                    val ext = ArrayList<Byte>()
                    ext.addAll(AttestationConstants.SUBJECT_ALT_NAME_OID.asList())
                    val names = ArrayList<Byte>()
                    names.addAll("".toByteArray().asList())
                    // The name is wrapped three times, innermost first: as a DNS entry, then as a
                    // SEQUENCE of names, then as the OCTET STRING extension value.
                    names.wrapIn(DerTag.DNS)
                    names.wrapIn(DerTag.SEQUENCE)
                    names.wrapIn(DerTag.OCTET_STRING)
                    ext.addAll(names.toByteArray().asList())
                    ext.wrapIn(DerTag.SEQUENCE)
                    ext.toByteArray()
                }
                else -> {
                    val value = ArrayList<Byte>()
                    value.addAll(AttestationConstants.EXTENSION_VALUE.asList())
                    val writer = DerWriter(value, 26)
                    val sequence = DerTag.SEQUENCE
                    writer.wrap(sequence)
                    writer.wrap(DerTag.OCTET_STRING)
                    // octets is read from value after the two writer calls, so this branch depends
                    // on DerWriter wrapping the very list it was given.
                    val octets = value.toByteArray()
                    val ext = ArrayList<Byte>()
                    ext.addAll(AttestationConstants.EXTENSION_OID.asList())
                    ext.addAll(octets.asList())
                    ext.wrapIn(sequence)
                    ext.toByteArray()
                }
            }
            extList.addAll(encodedExt.asList())
        }
        // All extensions go into one SEQUENCE, which in turn is placed in a SET as the attribute's
        // values.
        extList.wrapIn(DerTag.SEQUENCE)
        extList.wrapIn(DerTag.SET)

        val attribute = ArrayList<Byte>()
        // The attribute is the extension-request OID followed by that SET, wrapped as a SEQUENCE.
        attribute.addAll(AttestationConstants.EXTENSION_REQUEST_OID.asList())
        attribute.addAll(extList.toByteArray().asList())
        attribute.wrapIn(DerTag.SEQUENCE)

        val attributes = ArrayList<Byte>()
        attributes.addAll(attribute.toByteArray().asList())
        // The ATTRIBUTES tag wraps the single attribute. It is the last part of the to-be-signed
        // structure.
        attributes.wrapIn(DerTag.ATTRIBUTES)

        certificateStructure.addAll(attributes.toByteArray().asList())
        certificateStructure.wrapIn(DerTag.SEQUENCE)
        // These exact bytes are both signed and copied into the final structure, so nothing may
        // alter them between the two steps.
        val tbsCertBytes = certificateStructure.toByteArray()

        // ---- Signature (sign over the same TBS bytes) -----------------------------------------------------
        val ecSig = Signature.getInstance("").apply {
            initSign(privateKey)
            update(tbsCertBytes)
        }.sign()

        val signatureBitString = ArrayList<Byte>()
        signatureBitString.addAll(bitStringContent(ecSig.toList()))
        signatureBitString.wrapIn(DerTag.BIT_STRING)

        // ---- Final structure ------------------------------------------------------------------------------
        val finalCertDer = ArrayList<Byte>()
        finalCertDer.addAll(tbsCertBytes.toList())
        // Added exactly as stored, with no wrap of its own.
        finalCertDer.addAll(AttestationConstants.SIGNATURE_ALGORITHM.toList())
        finalCertDer.addAll(signatureBitString.toByteArray().asList())
        finalCertDer.wrapIn(DerTag.SEQUENCE)

        // Base64.DEFAULT breaks the output into lines, so the returned string can span several
        // lines.
        val base64 = Base64.encodeToString(finalCertDer.toByteArray(), Base64.DEFAULT)
        return AttestationResult(base64)
    }

    /**
     * Only non-null fields are encoded, in the fixed order below, each appended to subjInnerParts
     * by SubjectInfo.encodeAttribute. The last argument is 3 for organization, 2 for email and 1
     * for every other field. A SubjectInfo with all fields null still yields an empty SEQUENCE.
     */
    fun encodeSubject(subject: SubjectInfo) {
        val subjInnerParts = ArrayList<Byte>()

        subject.commonName?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.COMMON_NAME_OID, it, subjInnerParts, 1)
        }
        subject.organization?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.ORGANIZATION_OID, it, subjInnerParts, 3)
        }
        subject.organizationalUnit?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.ORGANIZATIONAL_UNIT_OID, it, subjInnerParts, 1)
        }
        subject.locality?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.LOCALITY_OID, it, subjInnerParts, 1)
        }
        subject.state?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.STATE_OID, it, subjInnerParts, 1)
        }
        subject.country?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.COUNTRY_OID, it, subjInnerParts, 1)
        }
        subject.email?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.EMAIL_OID, it, subjInnerParts, 2)
        }
        subject.serialNumber?.let {
            SubjectInfo.encodeAttribute(AttestationConstants.SERIAL_NUMBER_OID, it, subjInnerParts, 1)
        }

        subjInnerParts.wrapIn(DerTag.SEQUENCE)
        this.subject = subjInnerParts.toByteArray()
    }
}

/** Prefixes the content of this list with the given DER tag and its encoded length. */
private fun MutableList<Byte>.wrapIn(tag: DerTag) {
    // size is read before the list changes, so the length covers exactly the old content. The list
    // is rebuilt as header plus content and then copied back.
    val header = ArrayList<Byte>()
    header.add(tag.value)
    DerWriter.appendLength(size, header)
    header.addAll(this)
    clear()
    addAll(header)
}

/** BIT STRING content: a zero unused-bits byte followed by the data. */
private fun bitStringContent(data: List<Byte>): List<Byte> {
    val content = ArrayList<Byte>()
    // The first byte of BIT STRING content counts the unused bits in the last byte. It is zero
    // here because the data is whole bytes.
    content.add(0.toByte())
    content.addAll(data)
    return content
}
