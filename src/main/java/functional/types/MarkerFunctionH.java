/*
 * Kotlin function marker interface that declares no methods of its own.
 */
package functional.types;

import kotlin.Function;

public interface MarkerFunctionH extends Function {}
