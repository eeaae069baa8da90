/*
 * Kotlin function type whose invoke takes six untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface SixArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth);
}
