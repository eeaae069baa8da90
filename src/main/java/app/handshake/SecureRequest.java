package app.handshake;

import base.Request;

import app.request.RequestDispatcher;

import indicator.CrashReportBuilder;

import model.Certificate;
import model.CipherSuite;
import model.Handshake;
import model.Protocol;

public final class SecureRequest extends Request {
    public final int code;
    public final int flags;
    public final Protocol protocol;
    public final CipherSuite cipherSuite;
    public final Handshake handshake;
    public final Certificate certificate;
    public final CipherSuite[] cipherSuites;

    public SecureRequest(int code, int flags, Protocol protocol, CipherSuite cipherSuite, Certificate certificate, String name) {
        // Passes true to the base request to mark this variant as secure. PlainRequest passes
        // false.
        super(true, name);
        this.code = code;
        this.flags = flags;
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
        // Derived from the protocol and cipher suite given here, so it always matches the fields
        // set above.
        this.handshake = CrashReportBuilder.buildHandshake(protocol, cipherSuite);
        this.certificate = certificate;
        // The dispatcher's state must be a CipherSuite array, or this cast throws
        // ClassCastException and construction fails.
        this.cipherSuites = (CipherSuite[]) new RequestDispatcher(protocol, cipherSuite).state;
    }
}
