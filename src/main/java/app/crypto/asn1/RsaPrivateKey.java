/*
 * ASN.1 RSA private key: a version, eight integers (modulus, public and private exponents, two
 * primes, two exponents, coefficient) and an optional trailing sequence, encoded as a DER sequence
 * in that fixed order. The value constructor sets version 0 and leaves out the trailing sequence.
 * getInstance reads the fields by position and accepts only versions 0 and 1. toASN1Primitive
 * writes the fields back in the same order, adding the trailing sequence only when it is present.
 */
package app.crypto.asn1;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPrivateKey extends ASN1Object {
    public BigInteger coefficient;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger modulus;
    public ASN1Sequence otherPrimeInfos;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger privateExponent;
    public BigInteger publicExponent;
    public BigInteger version;

    public RsaPrivateKey(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent, BigInteger prime1, BigInteger prime2, BigInteger exponent1, BigInteger exponent2, BigInteger coefficient) {
        this.otherPrimeInfos = null;
        this.version = BigInteger.valueOf(0L);
        this.modulus = modulus;
        this.publicExponent = publicExponent;
        this.privateExponent = privateExponent;
        this.prime1 = prime1;
        this.prime2 = prime2;
        this.exponent1 = exponent1;
        this.exponent2 = exponent2;
        this.coefficient = coefficient;
    }

    /**
     * Used by getInstance; it leaves every field null.
     */
    public RsaPrivateKey() {
    }

    public static RsaPrivateKey getInstance(ASN1Primitive obj) {
        if (obj == null) {
            return null;
        }
        ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(obj);
        RsaPrivateKey key = new RsaPrivateKey();
        key.otherPrimeInfos = null;
        Enumeration e = asn1Sequence.getObjects();
        // Each of the first nine elements is cast straight to ASN1Integer, so a non-integer throws
        // ClassCastException. With fewer than nine elements, Enumeration.nextElement throws
        // NoSuchElementException.
        BigInteger value = ((ASN1Integer) e.nextElement()).getValue();
        // Only the low 32 bits are checked, while the full value is stored. For example, 2^32 + 1
        // passes as version 1 but is kept as 2^32 + 1.
        if (value.intValue() != 0 && value.intValue() != 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        key.version = value;
        key.modulus = ((ASN1Integer) e.nextElement()).getValue();
        key.publicExponent = ((ASN1Integer) e.nextElement()).getValue();
        key.privateExponent = ((ASN1Integer) e.nextElement()).getValue();
        key.prime1 = ((ASN1Integer) e.nextElement()).getValue();
        key.prime2 = ((ASN1Integer) e.nextElement()).getValue();
        key.exponent1 = ((ASN1Integer) e.nextElement()).getValue();
        key.exponent2 = ((ASN1Integer) e.nextElement()).getValue();
        key.coefficient = ((ASN1Integer) e.nextElement()).getValue();
        // Anything after the coefficient is kept as otherPrimeInfos and must be a ASN1Sequence.
        if (e.hasMoreElements()) {
            key.otherPrimeInfos = (ASN1Sequence) e.nextElement();
        }
        return key;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(this.version));
        v.add(new ASN1Integer(this.modulus));
        v.add(new ASN1Integer(this.publicExponent));
        v.add(new ASN1Integer(this.privateExponent));
        v.add(new ASN1Integer(this.prime1));
        v.add(new ASN1Integer(this.prime2));
        v.add(new ASN1Integer(this.exponent1));
        v.add(new ASN1Integer(this.exponent2));
        v.add(new ASN1Integer(this.coefficient));
        // A key from the value constructor writes exactly nine integers. A parsed key that had
        // trailing data writes ten elements.
        ASN1Sequence sequenceNode = this.otherPrimeInfos;
        if (sequenceNode != null) {
            v.add(sequenceNode);
        }
        return new DERSequence(v);
    }
}
