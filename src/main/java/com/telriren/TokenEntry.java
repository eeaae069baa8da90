package com.telriren;

/** A token with the time it expires (ms) and its status (0 when valid). */
public final class TokenEntry {
    public final String token;
    public final long expiresAt;
    public final int status;

    public TokenEntry(String token, long expiresAt, int status) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.status = status;
    }

    /** "token,expiresAt,status", the form the token cache reads back. */
    @Override
    public String toString() {
        return token + "," + expiresAt + "," + status;
    }
}
