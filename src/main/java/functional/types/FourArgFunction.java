/*
 * Kotlin function type whose invoke takes four untyped arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface FourArgFunction extends Function {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
