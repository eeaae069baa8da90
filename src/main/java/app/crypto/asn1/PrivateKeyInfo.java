/*
 * ASN.1 private-key container made of a version integer fixed at 0, an AlgorithmIdentifier, the
 * key's DER bytes in an octet string, and an optional attribute set. The two-argument constructor
 * encodes the given key into the octet string. toASN1Primitive writes the four parts in order, and
 * getInstance parses that same layout. getParsedPrivateKey decodes the octets back into an
 * ASN1Primitive.
 */
package app.crypto.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1OctetString;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.ASN1TaggedObject;
import org.spongycastle.asn1.BERSet;
import org.spongycastle.asn1.DEROctetString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.asn1.DERSet;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.x509.AlgorithmIdentifier;

import java.io.IOException;
import java.util.Enumeration;

public final class PrivateKeyInfo extends ASN1Object {
    public ASN1Set attributes;
    public AlgorithmIdentifier algorithm;
    public ASN1OctetString privateKey;

    public PrivateKeyInfo(AlgorithmIdentifier algId, ASN1Encodable privateKey) throws IOException {
        // The key is kept as its DER bytes rather than as an object, and getParsedPrivateKey
        // reverses this. An encoding failure surfaces as the constructor's IOException.
        this.privateKey = new DEROctetString(privateKey.toASN1Primitive().getEncoded("DER"));
        this.algorithm = algId;
        this.attributes = null;
    }

    public PrivateKeyInfo() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        // The version is always written as 0, which is the only value getInstance accepts.
        v.add(new ASN1Integer(0L));
        v.add(this.algorithm);
        v.add(this.privateKey);
        ASN1Set taggedBase = this.attributes;
        if (taggedBase != null) {
            // Implicit tagging (false) replaces the SET tag with [0]. The non-explicit branches in
            // getInstance read this form back.
            v.add(new DERTaggedObject(false, 0, taggedBase));
        }
        return new DERSequence(v);
    }

    public static PrivateKeyInfo getInstance(ASN1Encodable obj) {
        ASN1Set ct;
        if (obj == null) {
            return null;
        }
        ASN1Sequence asn1 = ASN1Sequence.getInstance(obj);
        PrivateKeyInfo result2 = new PrivateKeyInfo();
        Enumeration e = asn1.getObjects();
        // The first element must be an ASN1Integer or the cast throws ClassCastException. intValue
        // keeps only the low 32 bits, so a version of 2^32 also passes as 0.
        if (((ASN1Integer) e.nextElement()).getValue().intValue() != 0) {
            throw new IllegalArgumentException("wrong version for private key info");
        }
        result2.algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        result2.privateKey = ASN1OctetString.getInstance(e.nextElement());
        // optional tagged attributes
        if (e.hasMoreElements()) {
            // Any fourth element must be a tagged object, or this cast throws ClassCastException.
            ASN1TaggedObject taggedObject = (ASN1TaggedObject) e.nextElement();
            // Explicitly tagged attributes are rewrapped. A DER tagged object gives a DERSet, and
            // any other tagged object gives a BERSet.
            if (taggedObject.isExplicit()) {
                if (taggedObject instanceof DERTaggedObject) {
                    ct = new DERSet(taggedObject.getObject());
                } else {
                    ct = new BERSet(taggedObject.getObject());
                }
            } else if (taggedObject.getObject() instanceof ASN1Set) {
                ct = (ASN1Set) taggedObject.getObject();
            } else if (taggedObject.getObject() instanceof ASN1Sequence) {
                ASN1Sequence v = (ASN1Sequence) taggedObject.getObject();
                if (taggedObject instanceof DERTaggedObject) {
                    ct = new DERSet(v.toArray());
                } else {
                    ct = new BERSet(v.toArray());
                }
            } else {
                throw new IllegalArgumentException("unknown object in getInstance: " + taggedObject.getClass().getName());
            }
            result2.attributes = ct;
        }
        return result2;
    }

    public final ASN1Primitive getParsedPrivateKey() throws IOException {
        // ASN1Primitive.fromByteArray throws IOException if the octets are not valid ASN.1.
        byte[] octets = this.privateKey.getOctets();
        return ASN1Primitive.fromByteArray(octets);
    }
}
