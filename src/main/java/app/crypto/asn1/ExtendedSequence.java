package app.crypto.asn1;

import app.crypto.der.CurveParameters;
import app.crypto.der.DefiniteSequence;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.ExplicitTagged;
import app.support.GuestsCallback;

public final class ExtendedSequence extends EncodableValue implements AsnElement {
    public final CurveParameters header;
    public final TbsCertificate extension;

    public ExtendedSequence(CurveParameters header, TbsCertificate extension) {
        this.header = header;
        this.extension = extension;
    }

    /**
     * Encodes as SEQUENCE { header, [0] EXPLICIT extension OPTIONAL }. A null extension is left
     * out entirely rather than written as an empty tag.
     */
    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        v.add(this.header);
        TbsCertificate ext = this.extension;
        if (ext != null) {
            // optional extension goes in as an explicit [0] tag
            v.add(new ExplicitTagged(true, 0, ext));
        }
        return new DefiniteSequence(v);
    }
}
