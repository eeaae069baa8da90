/*
 * Holds a code, a flags value and a new GF2Matrix built from the given one, as an asymmetric key
 * parameter marked not private.
 */
package app.handshake;

import org.spongycastle.crypto.params.AsymmetricKeyParameter;

import org.spongycastle.pqc.math.linearalgebra.GF2Matrix;

public final class PlainResponse extends AsymmetricKeyParameter {
    public final int code;
    public final int flags;
    public final GF2Matrix protocol;

    /**
     * Flags comes before code here.
     */
    public PlainResponse(int flags, int code, GF2Matrix protocol) {
        super(false);
        this.code = code;
        this.flags = flags;
        this.protocol = new GF2Matrix(protocol);
    }
}
