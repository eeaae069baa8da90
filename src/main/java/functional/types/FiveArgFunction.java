/*
 * Kotlin function type whose invoke takes five untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface FiveArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
