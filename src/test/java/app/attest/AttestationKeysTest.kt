package app.attest

import app.attest2.AttestationKeyManager
import java.nio.file.Files
import java.security.Signature
import org.extra.tools.SubjectInfo
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.spongycastle.asn1.x500.X500Name
import org.spongycastle.asn1.x500.style.BCStyle

/** The attestation request's DER subject and the software key fallback, checked against spongycastle and JCA. */
class AttestationKeysTest {

    @Test
    fun subjectIsDerThatSpongycastleReadsBackByteForByte() {
        // 200 characters force the long length form (0x81 nn) on the string, sequence and set
        val uid = "u".repeat(200)
        val builder = CertificateBuilder()
        builder.encodeSubject(SubjectInfo(commonName = uid, organization = "site-7", email = "a@b.example"))

        val name = X500Name.getInstance(builder.subject)
        assertEquals(uid, name.getRDNs(BCStyle.CN)[0].first.value.toString())
        assertEquals("site-7", name.getRDNs(BCStyle.O)[0].first.value.toString())
        assertEquals("a@b.example", name.getRDNs(BCStyle.EmailAddress)[0].first.value.toString())
        assertArrayEquals(builder.subject, name.encoded)
    }

    @Test
    fun keystoreFailureSwitchesToTheSoftwarePairWhichSignsAndVerifies() {
        val manager = AttestationKeyManager(EmbeddedCertificateStore(Files.createTempDirectory("att").toFile()))
        // No Android keystore on this host: the first call fails and turns the fallback on
        try {
            manager.getKeyPair(byteArrayOf(1, 2, 3))
            fail("the keystore pair cannot be made here")
        } catch (expected: Throwable) {
        }
        assertTrue(manager.fallbackMode)

        val pair = manager.getKeyPair(byteArrayOf(1, 2, 3))!!
        val data = "payload".toByteArray()
        val signature = Signature.getInstance("SHA256withECDSA").run {
            initSign(pair.private)
            update(data)
            sign()
        }
        val verifier = Signature.getInstance("SHA256withECDSA").apply { initVerify(pair.public) }
        verifier.update(data)
        assertTrue(verifier.verify(signature))
    }
}
