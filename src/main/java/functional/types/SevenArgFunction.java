/*
 * Kotlin function type whose invoke takes seven untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface SevenArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh);
}
