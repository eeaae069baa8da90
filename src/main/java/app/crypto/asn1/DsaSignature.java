package app.crypto.asn1;

import app.crypto.der.DerSequence;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.IntegerNode;
import app.crypto.der.SequenceNode;
import app.support.GuestsCallback;

import java.math.BigInteger;
import java.util.Enumeration;

public final class DsaSignature extends EncodableValue {
    public BigInteger rValue;
    public BigInteger sValue;

    /**
     * Values are stored as given, with no range check on r or s.
     */
    public DsaSignature(BigInteger r, BigInteger s) {
        this.rValue = r;
        this.sValue = s;
    }

    public DsaSignature() {
    }

    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        v.add(new IntegerNode(this.rValue));
        v.add(new IntegerNode(this.sValue));
        return new DerSequence(v, 0);
    }

    /**
     * Requires exactly two integers, r then s, the order toNode writes. Any other size throws
     * IllegalArgumentException naming the count.
     */
    public static DsaSignature getInstance(EncodedNode obj) {
        if (obj == null) {
            return null;
        }
        SequenceNode asn1Sequence = SequenceNode.fromObject(obj);
        DsaSignature p = new DsaSignature();
        if (asn1Sequence.size() == 2) {
            Enumeration e = asn1Sequence.elements();
            p.rValue = IntegerNode.fromObject(e.nextElement()).getPositiveValue();
            p.sValue = IntegerNode.fromObject(e.nextElement()).getPositiveValue();
            return p;
        }
        throw new IllegalArgumentException("Bad sequence size: " + asn1Sequence.size());
    }
}
