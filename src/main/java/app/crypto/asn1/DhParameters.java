/*
 * ASN.1 structure holding a prime, a generator and an optional integer, encoded as a DER sequence
 * in that order. The three-argument constructor builds it from values, and getInstance reads it
 * back from a sequence, taking the third element only if one is present. toASN1Primitive writes
 * the third element only when it is set, so the count of elements written matches what getInstance
 * expects to find.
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

public final class DhParameters extends ASN1Object {
    public ASN1Integer generator;
    public ASN1Integer optionalLength;
    public ASN1Integer prime;

    public DhParameters(BigInteger prime, BigInteger generator, int i) {
        this.prime = new ASN1Integer(prime);
        this.generator = new ASN1Integer(generator);
        // Zero means "absent", so a zero value can't be stored. For example, i = 1024 yields a
        // third element, while i = 0 yields a two-element sequence.
        if (i != 0) {
            this.optionalLength = new ASN1Integer(i);
        } else {
            this.optionalLength = null;
        }
    }

    /**
     * Used by getInstance; every field stays null until it is filled in there.
     */
    public DhParameters() {
    }

    public static DhParameters getInstance(ASN1Sequence obj) {
        if (obj == null) {
            return null;
        }
        ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(obj);
        DhParameters dh = new DhParameters();
        Enumeration e = asn1Sequence.getObjects();
        dh.prime = ASN1Integer.getInstance(e.nextElement());
        dh.generator = ASN1Integer.getInstance(e.nextElement());
        if (e.hasMoreElements()) {
            // A third element is cast directly rather than converted, so it must already be an
            // ASN1Integer.
            dh.optionalLength = (ASN1Integer) e.nextElement();
        } else {
            dh.optionalLength = null;
        }
        return dh;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.prime);
        v.add(this.generator);
        // getOptionalValue is null exactly when optionalLength is null, so this tests for
        // presence.
        if (getOptionalValue() != null) {
            v.add(this.optionalLength);
        }
        return new DERSequence(v);
    }

    public final BigInteger getOptionalValue() {
        ASN1Integer integerNode = this.optionalLength;
        if (integerNode == null) {
            return null;
        }
        // getPositiveValue reads the encoded bytes as unsigned, so a stored negative value comes
        // back positive.
        return integerNode.getPositiveValue();
    }
}
