package app.crypto.asn1;

import app.crypto.der.ConstructedNode;
import app.crypto.der.DefiniteSequence;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.ImplicitTagged;
import app.crypto.der.IntegerNode;
import app.support.GuestsCallback;

public final class TbsCertificate extends EncodableValue implements AsnElement {
    public IntegerNode serialNumber;
    public ConstructedNode signature;
    public ExtendedSequence issuer;
    public ConstructedNode issuerUniqueId;
    public ConstructedNode subject;

    /**
     * The order is serialNumber, signature, issuer, an optional implicit [0] issuerUniqueId, then
     * subject. The tagged field is omitted when null.
     */
    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        v.add(this.serialNumber);
        v.add(this.signature);
        v.add(this.issuer);
        ConstructedNode constructedNode = this.issuerUniqueId;
        if (constructedNode != null) {
            v.add(new ImplicitTagged(false, 0, constructedNode, 0));
        }
        v.add(this.subject);
        return new DefiniteSequence(v);
    }
}
