package app.crypto.asn1;

import app.crypto.der.DerSequence;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.IntegerNode;
import app.crypto.der.SequenceNode;
import app.support.GuestsCallback;

import java.math.BigInteger;
import java.util.Enumeration;

public final class DhParameters extends EncodableValue {
    public IntegerNode generator;
    public IntegerNode optionalLength;
    public IntegerNode prime;

    /**
     * A length of 0 means absent, so no optional length field is stored or encoded.
     */
    public DhParameters(BigInteger prime, BigInteger generator, int i) {
        this.prime = new IntegerNode(prime);
        this.generator = new IntegerNode(generator);
        if (i != 0) {
            this.optionalLength = new IntegerNode(i);
        } else {
            this.optionalLength = null;
        }
    }

    public DhParameters() {
    }

    public static DhParameters getInstance(SequenceNode obj) {
        if (obj == null) {
            return null;
        }
        SequenceNode asn1Sequence = SequenceNode.fromObject(obj);
        DhParameters dh = new DhParameters();
        Enumeration e = asn1Sequence.elements();
        dh.prime = IntegerNode.fromObject(e.nextElement());
        dh.generator = IntegerNode.fromObject(e.nextElement());
        if (e.hasMoreElements()) {
            // A third element is cast directly rather than converted, so it must already be an
            // IntegerNode.
            dh.optionalLength = (IntegerNode) e.nextElement();
        } else {
            dh.optionalLength = null;
        }
        return dh;
    }

    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        v.add(this.prime);
        v.add(this.generator);
        // The length is written only when set. The order prime, generator, length must match
        // getInstance.
        if (getOptionalValue() != null) {
            v.add(this.optionalLength);
        }
        return new DerSequence(v, 0);
    }

    public final BigInteger getOptionalValue() {
        IntegerNode integerNode = this.optionalLength;
        if (integerNode == null) {
            return null;
        }
        return integerNode.getPositiveValue();
    }
}
