/*
 * ASN.1 pair of an object identifier and an optional TbsCertificate, encoded as a definite-length
 * sequence with the identifier first. With a null TbsCertificate, the sequence holds only the
 * identifier. TbsCertificate in turn holds an ExtendedSequence as its issuer, so the two types
 * nest within each other.
 */
package app.crypto.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DLSequence;

public final class ExtendedSequence extends ASN1Object implements ASN1Encodable {
    public final ASN1ObjectIdentifier header;
    public final TbsCertificate extension;

    public ExtendedSequence(ASN1ObjectIdentifier header, TbsCertificate extension) {
        this.header = header;
        this.extension = extension;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.header);
        TbsCertificate ext = this.extension;
        if (ext != null) {
            // optional extension goes in as an explicit [0] tag
            v.add(new DERTaggedObject(true, 0, ext));
        }
        return new DLSequence(v);
    }
}
