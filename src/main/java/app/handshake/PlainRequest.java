package app.handshake;

import org.spongycastle.pqc.crypto.mceliece.McElieceCCA2KeyParameters;

import org.spongycastle.pqc.math.linearalgebra.GF2Matrix;

public final class PlainRequest extends McElieceCCA2KeyParameters {
    public final int code;
    public final int flags;
    public final GF2Matrix protocol;

    /**
     * The parameter named protocol is a GF2Matrix (the generator matrix), not a field.
     */
    public PlainRequest(int code, int flags, GF2Matrix protocol, String name) {
        super(false, name);
        this.code = code;
        this.flags = flags;
        // Keeps a new GF2Matrix built from the argument, not the argument itself.
        this.protocol = new GF2Matrix(protocol);
    }
}
