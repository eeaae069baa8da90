/*
 * Bundles McElieceCCA2 key parameters marked private: code, flags, a GF2mField, a Goppa polynomial
 * and a permutation stored as given. The constructor derives a canonical check matrix and a square
 * root matrix from the field and polynomial, so callers supply neither.
 */
package app.handshake;

import org.spongycastle.pqc.crypto.mceliece.McElieceCCA2KeyParameters;

import org.spongycastle.pqc.math.linearalgebra.GF2Matrix;
import org.spongycastle.pqc.math.linearalgebra.GF2mField;
import org.spongycastle.pqc.math.linearalgebra.GoppaCode;
import org.spongycastle.pqc.math.linearalgebra.Permutation;
import org.spongycastle.pqc.math.linearalgebra.PolynomialGF2mSmallM;
import org.spongycastle.pqc.math.linearalgebra.PolynomialRingGF2m;

public final class SecureRequest extends McElieceCCA2KeyParameters {
    public final int code;
    public final int flags;
    public final GF2mField protocol;
    public final PolynomialGF2mSmallM cipherSuite;
    public final GF2Matrix handshake;
    public final Permutation certificate;
    public final PolynomialGF2mSmallM[] cipherSuites;

    public SecureRequest(int code, int flags, GF2mField protocol, PolynomialGF2mSmallM cipherSuite, Permutation certificate, String name) {
        super(true, name);
        this.code = code;
        this.flags = flags;
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
        // Derived here rather than passed in, so it always matches the field and polynomial given
        // to this constructor.
        this.handshake = GoppaCode.createCanonicalCheckMatrix(protocol, cipherSuite);
        this.certificate = certificate;
        // The square root matrix of the ring modulo the Goppa polynomial.
        this.cipherSuites = new PolynomialRingGF2m(protocol, cipherSuite).getSquareRootMatrix();
    }
}
