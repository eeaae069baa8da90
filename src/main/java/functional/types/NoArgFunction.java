/*
 * Kotlin function type whose invoke takes no arguments and returns an object.
 */
package functional.types;

import kotlin.Function;

public interface NoArgFunction extends Function {
    Object invoke();
}
