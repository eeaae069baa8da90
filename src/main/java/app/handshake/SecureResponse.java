/*
 * Carries McEliece-style values as a plain AsymmetricKeyParameter marked private: code, flags,
 * field, Goppa polynomial, two permutations and a caller-supplied matrix. The constructor computes
 * a second matrix and the square root matrix from the field and polynomial.
 */
package app.handshake;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

import org.spongycastle.pqc.math.linearalgebra.GF2Matrix;
import org.spongycastle.pqc.math.linearalgebra.GF2mField;
import org.spongycastle.pqc.math.linearalgebra.GoppaCode;
import org.spongycastle.pqc.math.linearalgebra.Permutation;
import org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public final class SecureResponse extends AsymmetricKeyParameter {
    public final int code;
    public final int flags;
    public final GF2mField protocol;
    public final PolynomialGF2mSmallM cipherSuite;
    public final GF2Matrix handshake;
    public final Permutation certificate;
    public final Permutation peerCertificate;
    public final GF2Matrix localCertificate;
    public final PolynomialGF2mSmallM[] cipherSuites;

    /**
     * Flags precedes code, and the last argument is stored as given; nothing checks it against the
     * localCertificate matrix computed below.
     */
    public SecureResponse(int flags, int code, GF2mField protocol, PolynomialGF2mSmallM cipherSuite, Permutation certificate, Permutation peerCertificate, GF2Matrix handshake) {
        super(true);
        this.code = code;
        this.flags = flags;
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
        this.handshake = handshake;
        this.certificate = certificate;
        this.peerCertificate = peerCertificate;
        // localCertificate holds a GF2Matrix built from protocol and cipher suite. The handshake
        // argument goes to the handshake field.
        this.localCertificate = GoppaCode.createCanonicalCheckMatrix(protocol, cipherSuite);
        // The square root matrix of the ring modulo the Goppa polynomial.
        this.cipherSuites = new PolynomialRingGF2m(protocol, cipherSuite).getSquareRootMatrix();
    }
}
