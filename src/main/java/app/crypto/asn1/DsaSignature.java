/*
 * ASN.1 signature value made of two integers, r then s, encoded as a DER sequence. Either the
 * value constructor or getInstance fills rValue and sValue. toASN1Primitive wraps each value in an
 * ASN1Integer, in the same order getInstance reads them.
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

public final class DsaSignature extends ASN1Object {
    public BigInteger rValue;
    public BigInteger sValue;

    public DsaSignature(BigInteger r, BigInteger s) {
        this.rValue = r;
        this.sValue = s;
    }

    /**
     * Used by getInstance; both values stay null until they are parsed.
     */
    public DsaSignature() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(this.rValue));
        v.add(new ASN1Integer(this.sValue));
        return new DERSequence(v);
    }

    /**
     * Requires exactly two integers, r then s, the order toASN1Primitive writes. Any other size throws
     * IllegalArgumentException naming the count.
     */
    public static DsaSignature getInstance(ASN1Primitive obj) {
        if (obj == null) {
            return null;
        }
        ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(obj);
        DsaSignature p = new DsaSignature();
        if (asn1Sequence.size() == 2) {
            Enumeration e = asn1Sequence.getObjects();
            // getPositiveValue treats the bytes as unsigned, so an encoding with its high bit set
            // is read as a positive number.
            p.rValue = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
            p.sValue = ASN1Integer.getInstance(e.nextElement()).getPositiveValue();
            return p;
        }
        throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
    }
}
