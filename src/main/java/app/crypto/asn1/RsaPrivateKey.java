package app.crypto.asn1;

import app.crypto.der.DerSequence;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.IntegerNode;
import app.crypto.der.SequenceNode;
import app.support.GuestsCallback;

import java.math.BigInteger;
import java.util.Enumeration;

public final class RsaPrivateKey extends EncodableValue {
    public BigInteger coefficient;
    public BigInteger exponent1;
    public BigInteger exponent2;
    public BigInteger modulus;
    public SequenceNode otherPrimeInfos;
    public BigInteger prime1;
    public BigInteger prime2;
    public BigInteger privateExponent;
    public BigInteger publicExponent;
    public BigInteger version;

    /**
     * Builds a version 0 key with no otherPrimeInfos.
     */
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

    public RsaPrivateKey() {
    }

    public static RsaPrivateKey getInstance(EncodedNode obj) {
        if (obj == null) {
            return null;
        }
        SequenceNode asn1Sequence = SequenceNode.fromObject(obj);
        RsaPrivateKey key = new RsaPrivateKey();
        key.otherPrimeInfos = null;
        Enumeration e = asn1Sequence.elements();
        BigInteger value = ((IntegerNode) e.nextElement()).getValue();
        // Only versions 0 and 1 are accepted. Any other value throws IllegalArgumentException.
        if (value.intValue() != 0 && value.intValue() != 1) {
            throw new IllegalArgumentException("wrong version for RSA private key");
        }
        key.version = value;
        // The eight key integers follow the version in a fixed order. A short sequence makes
        // nextElement throw NoSuchElementException.
        key.modulus = ((IntegerNode) e.nextElement()).getValue();
        key.publicExponent = ((IntegerNode) e.nextElement()).getValue();
        key.privateExponent = ((IntegerNode) e.nextElement()).getValue();
        key.prime1 = ((IntegerNode) e.nextElement()).getValue();
        key.prime2 = ((IntegerNode) e.nextElement()).getValue();
        key.exponent1 = ((IntegerNode) e.nextElement()).getValue();
        key.exponent2 = ((IntegerNode) e.nextElement()).getValue();
        key.coefficient = ((IntegerNode) e.nextElement()).getValue();
        // Anything after the coefficient is kept as otherPrimeInfos and must be a SequenceNode.
        if (e.hasMoreElements()) {
            key.otherPrimeInfos = (SequenceNode) e.nextElement();
        }
        return key;
    }

    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        // The field order must mirror getInstance. otherPrimeInfos is appended only when present.
        v.add(new IntegerNode(this.version));
        v.add(new IntegerNode(this.modulus));
        v.add(new IntegerNode(this.publicExponent));
        v.add(new IntegerNode(this.privateExponent));
        v.add(new IntegerNode(this.prime1));
        v.add(new IntegerNode(this.prime2));
        v.add(new IntegerNode(this.exponent1));
        v.add(new IntegerNode(this.exponent2));
        v.add(new IntegerNode(this.coefficient));
        SequenceNode sequenceNode = this.otherPrimeInfos;
        if (sequenceNode != null) {
            v.add(sequenceNode);
        }
        return new DerSequence(v, 0);
    }
}
