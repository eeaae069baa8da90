/*
 * Unchecked exception type that adds no fields or constructors of its own.
 */
package com.ixvelia.utils.htmlspanner.exception;

public class ParsingCancelledException extends RuntimeException {
}
