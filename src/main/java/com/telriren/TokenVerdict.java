package com.telriren;

/** What the server said of a token. */
public enum TokenVerdict {
    NOT_CHECKED,
    ACCEPTED,
    REJECTED
}
