package com.telriren;

/** A class of the SDK's core that could not be loaded. */
public final class ClassLoadException extends Exception {
    public ClassLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
