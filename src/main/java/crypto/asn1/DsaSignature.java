/*
 * Models a DSA-style signature as an ASN.1 SEQUENCE of two INTEGERs, r then s, which getInstance
 * parses and toASN1Primitive DER-encodes.
 */
package crypto.asn1;

import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;

import org.spongycastle.asn1.ASN1EncodableVector;

import java.math.BigInteger;
import java.util.Enumeration;

public final class DsaSignature extends ASN1Object {

    public ASN1Integer r;
    public ASN1Integer s;

    public DsaSignature(BigInteger r, BigInteger s) {
        this.r = new ASN1Integer(r);
        this.s = new ASN1Integer(s);
    }

    /**
     * Returns the same object if it is already a DsaSignature and null for null; otherwise it
     * reads the first two sequence elements as r and s and ignores any others, throwing
     * NoSuchElementException if there are fewer than two and ClassCastException if either is not
     * an ASN1Integer.
     */
    public static DsaSignature getInstance(ASN1Encodable obj) {
        if (obj instanceof DsaSignature) {
            return (DsaSignature) obj;
        }
        if (obj != null) {
            final ASN1Sequence s = ASN1Sequence.getInstance(obj);
            final DsaSignature instance = new DsaSignature();
            final Enumeration<ASN1Integer> u = s.getObjects();
            final ASN1Integer nextElement = u.nextElement();
            instance.r = nextElement;
            final ASN1Integer nextElement2 = u.nextElement();
            instance.s = nextElement2;
            return instance;
        }
        return null;
    }

    public ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(this.r);
        vector.add(this.s);
        return new DERSequence(vector);
    }

    /**
     * Leaves r and s null until getInstance fills them.
     */
    public DsaSignature() {
    }
}
