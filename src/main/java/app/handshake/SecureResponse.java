package app.handshake;

import base.Response;

import app.request.RequestDispatcher;

import indicator.CrashReportBuilder;

import model.Certificate;
import model.CipherSuite;
import model.Handshake;
import model.Protocol;

public final class SecureResponse extends Response {
    public final int code;
    public final int flags;
    public final Protocol protocol;
    public final CipherSuite cipherSuite;
    public final Handshake handshake;
    public final Certificate certificate;
    public final Certificate peerCertificate;
    public final Handshake localCertificate;
    public final CipherSuite[] cipherSuites;

    /**
     * Takes flags before code. SecureRequest takes them in the opposite order, so swapped
     * arguments compile without error.
     */
    public SecureResponse(int flags, int code, Protocol protocol, CipherSuite cipherSuite, Certificate certificate, Certificate peerCertificate, Handshake handshake) {
        super(true);
        this.code = code;
        this.flags = flags;
        this.protocol = protocol;
        this.cipherSuite = cipherSuite;
        this.handshake = handshake;
        this.certificate = certificate;
        this.peerCertificate = peerCertificate;
        // localCertificate holds a Handshake built from protocol and cipher suite. The handshake
        // argument goes to the handshake field.
        this.localCertificate = CrashReportBuilder.buildHandshake(protocol, cipherSuite);
        // The dispatcher's state must be a CipherSuite array, or this cast throws
        // ClassCastException.
        this.cipherSuites = (CipherSuite[]) new RequestDispatcher(protocol, cipherSuite).state;
    }
}
