/*
 * ASN.1 structure made of an integer, a set, an ExtendedSequence, an optional set and a final set,
 * encoded as a definite-length sequence in that order. It has no constructor arguments and no
 * parser, so callers assign the public fields before encoding. The optional set, when non-null, is
 * written with an implicit [0] tag between the ExtendedSequence and the last set.
 */
package app.crypto.asn1;

import org.spongycastle.asn1.ASN1Encodable;
import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1Object;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Set;
import org.spongycastle.asn1.DERTaggedObject;
import org.spongycastle.asn1.DLSequence;

public final class TbsCertificate extends ASN1Object implements ASN1Encodable {
    public ASN1Integer serialNumber;
    public ASN1Set signature;
    public ExtendedSequence issuer;
    public ASN1Set issuerUniqueId;
    public ASN1Set subject;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(this.serialNumber);
        v.add(this.signature);
        v.add(this.issuer);
        ASN1Set constructedNode = this.issuerUniqueId;
        if (constructedNode != null) {
            v.add(new DERTaggedObject(false, 0, constructedNode));
        }
        v.add(this.subject);
        return new DLSequence(v);
    }
}
