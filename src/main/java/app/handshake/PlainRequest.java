package app.handshake;

import base.Request;

import model.Handshake;

public final class PlainRequest extends Request {
    public final int code;
    public final int flags;
    public final Handshake protocol;

    /**
     * The parameter named protocol is a Handshake, not a Protocol.
     */
    public PlainRequest(int code, int flags, Handshake protocol, String name) {
        super(false, name);
        this.code = code;
        this.flags = flags;
        // Keeps a new Handshake built from the argument, not the argument itself.
        this.protocol = new Handshake(protocol);
    }
}
