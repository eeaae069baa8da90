/*
 * Kotlin function type whose invoke takes three untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface ThreeArgFunction extends Function {
    Object invoke(Object first, Object second, Object third);
}
