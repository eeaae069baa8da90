/*
 * Contract for building Java security keys from ASN.1 key structures: a PublicKey from
 * SubjectPublicKeyInfo, a PrivateKey from PrivateKeyInfo.
 */
package crypto.keys;

import app.crypto.asn1.PrivateKeyInfo;

import org.spongycastle.asn1.x509.SubjectPublicKeyInfo;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyProvider {

    public PublicKey createPublicKey(SubjectPublicKeyInfo keyRequest) throws IOException;

    public PrivateKey createPrivateKey(PrivateKeyInfo privateKeyInfo) throws IOException, CloneNotSupportedException;

}
