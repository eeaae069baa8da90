package callback;

/**
 * Result listener handed to a dialog together with the screen it answers to: kind names the
 * dialog (11 = the login guide's invite-code dialog), host is the screen.
 */
public final class GuestsCallback {
    public final Object host;
    public final int kind;

    public GuestsCallback(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
