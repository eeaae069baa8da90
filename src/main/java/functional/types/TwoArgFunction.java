/*
 * Kotlin function type whose invoke takes two untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface TwoArgFunction extends Function {
    Object invoke(Object first, Object second);
}
