package app.handshake;

import base.Response;

import model.Handshake;

public final class PlainResponse extends Response {
    public final int code;
    public final int flags;
    public final Handshake protocol;

    /**
     * Takes flags before code, the reverse of PlainRequest's order.
     */
    public PlainResponse(int flags, int code, Handshake protocol) {
        super(false);
        this.code = code;
        this.flags = flags;
        this.protocol = new Handshake(protocol);
    }
}
