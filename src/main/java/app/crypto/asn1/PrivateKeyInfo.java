package app.crypto.asn1;

import app.crypto.algorithm.PrivateKeyAlgorithm;
import app.crypto.der.ConstructedNode;
import app.crypto.der.DerSequence;
import app.crypto.der.DerTagged;
import app.crypto.der.EncodableValue;
import app.crypto.der.EncodedNode;
import app.crypto.der.ExplicitTagged;
import app.crypto.der.ImplicitTagged;
import app.crypto.der.IntegerNode;
import app.crypto.der.OctetStringBase;
import app.crypto.der.OctetStringNode;
import app.crypto.der.SequenceNode;
import app.crypto.der.TaggedBase;
import app.crypto.der.TaggedNode;
import app.support.GuestsCallback;

import java.io.IOException;
import java.util.Enumeration;

public final class PrivateKeyInfo extends EncodableValue {
    public TaggedBase attributes;
    public PrivateKeyAlgorithm algorithm;
    public OctetStringBase privateKey;

    /**
     * The key's DER encoding is wrapped in an octet string. Attributes start absent.
     */
    public PrivateKeyInfo(PrivateKeyAlgorithm algId, EncodableValue privateKey) throws IOException {
        this.privateKey = new OctetStringNode(privateKey.toNode().getEncoded("DER"));
        this.algorithm = algId;
        this.attributes = null;
    }

    public PrivateKeyInfo() {
    }

    @Override
    public final EncodedNode toNode() {
        GuestsCallback v = new GuestsCallback(1, (byte) 0);
        // The version is always written as 0, and getInstance rejects anything else.
        v.add(new IntegerNode(0L));
        v.add(this.algorithm);
        v.add(this.privateKey);
        TaggedBase taggedBase = this.attributes;
        if (taggedBase != null) {
            // Attributes go in as an implicit [0] tag, after the three required fields.
            v.add(new ImplicitTagged(false, 0, taggedBase, 0));
        }
        return new DerSequence(v, 0);
    }

    public static PrivateKeyInfo getInstance(EncodedNode obj) {
        TaggedBase ct;
        if (obj == null) {
            return null;
        }
        SequenceNode asn1 = SequenceNode.fromObject(obj);
        PrivateKeyInfo result2 = new PrivateKeyInfo();
        Enumeration e = asn1.elements();
        // Only version 0 is accepted. Elements must come in the order version, algorithm, key.
        if (((IntegerNode) e.nextElement()).getValue().intValue() != 0) {
            throw new IllegalArgumentException("wrong version for private key info");
        }
        result2.algorithm = PrivateKeyAlgorithm.getInstance(e.nextElement());
        result2.privateKey = OctetStringBase.fromObject(e.nextElement());
        // optional tagged attributes
        if (e.hasMoreElements()) {
            TaggedNode taggedObject = (TaggedNode) e.nextElement();
            // Explicitly tagged attributes are rewrapped. ExplicitTagged gives a DerTagged, and
            // any other tagged node gives a ConstructedNode with encodedLength reset to -1.
            if (taggedObject.explicit) {
                if (taggedObject instanceof ExplicitTagged) {
                    ct = new DerTagged(taggedObject.getObject());
                } else {
                    ConstructedNode constructed = new ConstructedNode(taggedObject.getObject());
                    ct = constructed;
                    constructed.encodedLength = -1;
                }
            } else if (taggedObject.getObject() instanceof TaggedBase) {
                ct = (TaggedBase) taggedObject.getObject();
            } else if (taggedObject.getObject() instanceof SequenceNode) {
                SequenceNode v = (SequenceNode) taggedObject.getObject();
                if (taggedObject instanceof ExplicitTagged) {
                    ct = new DerTagged(v.getPayload());
                } else {
                    ConstructedNode constructed = new ConstructedNode(v.getPayload());
                    ct = constructed;
                    constructed.encodedLength = -1;
                }
            } else {
                throw new IllegalArgumentException("unknown object in getInstance: " + taggedObject.getClass().getName());
            }
            result2.attributes = ct;
        }
        return result2;
    }

    /**
     * The octet string's bytes must themselves be a valid encoding, otherwise parsing fails.
     */
    public final EncodedNode getParsedPrivateKey() throws IOException {
        byte[] octets = this.privateKey.getOctets();
        return EncodedNode.parseEncoded(octets);
    }
}
