package app.crypto.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPrivateCrtKey;

import org.junit.Test;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.pkcs.PrivateKeyInfo;

/** The DER structures against keys and signatures the JDK makes. */
public class Asn1RoundTripTest {

    @Test
    public void rsaPrivateKeyReadsTheJdksPkcs1KeyAndWritesItBackUnchanged() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        RSAPrivateCrtKey jdkKey = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
        // PKCS#8 wraps the PKCS#1 RSAPrivateKey structure in an octet string.
        byte[] pkcs1 = PrivateKeyInfo.getInstance(jdkKey.getEncoded()).parsePrivateKey().toASN1Primitive().getEncoded();

        RsaPrivateKey key = RsaPrivateKey.getInstance(ASN1Primitive.fromByteArray(pkcs1));
        assertEquals(BigInteger.ZERO, key.version);
        assertEquals(jdkKey.getModulus(), key.modulus);
        assertEquals(jdkKey.getPrivateExponent(), key.privateExponent);
        assertEquals(jdkKey.getCrtCoefficient(), key.coefficient);
        assertArrayEquals(pkcs1, key.getEncoded());
    }

    @Test
    public void dsaSignatureParsesTheJdksDerSignatureAndReencodesIt() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        Signature signer = Signature.getInstance("SHA256withECDSA");
        signer.initSign(generator.generateKeyPair().getPrivate());
        signer.update(new byte[] {1, 2, 3});
        byte[] der = signer.sign();

        DsaSignature signature = DsaSignature.getInstance(ASN1Primitive.fromByteArray(der));
        assertArrayEquals(der, new DsaSignature(signature.rValue, signature.sValue).getEncoded());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rsaPrivateKeyRefusesAnUnknownVersion() throws Exception {
        RsaPrivateKey key = new RsaPrivateKey(BigInteger.TEN, BigInteger.ONE, BigInteger.ONE, BigInteger.ONE,
                BigInteger.ONE, BigInteger.ONE, BigInteger.ONE, BigInteger.ONE);
        key.version = BigInteger.valueOf(2);
        RsaPrivateKey.getInstance(ASN1Primitive.fromByteArray(key.getEncoded()));
    }
}
