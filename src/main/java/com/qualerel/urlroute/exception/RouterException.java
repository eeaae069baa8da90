package com.qualerel.urlroute.exception;

/**
 * Base of every failure while a route is resolved or opened; Router hands it to the route's
 * ActionCall instead of throwing it to the caller.
 */
public class RouterException extends Exception {
    public RouterException(String message) {
        super(message);
    }

    public RouterException(Throwable cause) {
        super(cause);
    }
}
