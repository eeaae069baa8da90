/*
 * Declares the queries a type checker makes over type markers: tests on types and constructors,
 * indexed access to arguments and parameters, bound and nullability conversions, capture handling
 * and supertype lookup. Several methods return a raw Set, List or Collection, so callers must cast
 * the elements. The void methods return nothing to the caller, so their effect lies entirely in
 * the implementation.
 */
package typesystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.X_2;
import kotlin.reflect.jvm.internal.impl.types.B_2;
import kotlin.reflect.jvm.internal.impl.types.O_2;
import kotlin.reflect.jvm.internal.impl.types.U_2;
import kotlin.reflect.jvm.internal.impl.types.W_2;
import kotlin.reflect.jvm.internal.impl.types.checker.j;
import kotlin.reflect.jvm.internal.impl.types.g0_2;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;
import kotlin.reflect.jvm.internal.impl.types.n_2;
import kotlin.reflect.jvm.internal.impl.types.r_2;

/**
 * Queries and conversions over the type markers used during type checking.
 */
public interface TypeSystemContext {

    boolean isDenotable(TypeConstructorMarker constructor);

    O_2 projectedTypeConstructor(TypeMarker type);

    /**
     * Pairs with sizeOf to walk an ArgumentList by index.
     */
    TypeArgumentMarker getTypeArgument(ArgumentList arguments, int index);

    boolean isMarkedNullable(SimpleTypeMarker type);

    /**
     * argumentCount and getArgumentOf give the same indexed walk directly on a simple type.
     */
    int argumentCount(SimpleTypeMarker type);

    ArgumentList getArgumentsOf(TypeMarker type);

    boolean isEqualTypeConstructors(TypeMarker first, TypeMarker second);

    boolean isClassifierSubtype(X_2 parameter, TypeConstructorMarker constructor);

    boolean isStarArgument(TypeArgumentMarker argument);

    boolean isUnresolved(TypeMarker type);

    B_2 approximateType(SimpleTypeMarker type);

    boolean isErrorTypeConstructor(TypeConstructorMarker constructor);

    boolean isNothing(TypeMarker type);

    TypeVariance getVarianceOf(TypeArgumentMarker argument);

    W_2 asTypeProjection(SimpleTypeMarker type);

    void forceCheck(TypeMarker type);

    B_2 lowerTypeOf(r_2 type);

    boolean hasFlexibleNullability(TypeMarker type);

    TypeVariance getVarianceOfClassifier(X_2 parameter);

    boolean isUnitType(TypeMarker type);

    boolean isCapturedStar(CapturedTypeMarker type);

    int sizeOf(ArgumentList arguments);

    void registerTypeCheck(TypeMarker type);

    B_2 withNullability(TypeMarker type, boolean nullable);

    CaptureStatus captureStatusOf(CapturedTypeMarker type);

    O_2 getTypeConstructor(SimpleTypeMarker type);

    B_2 lowerBoundOfFlexible(n_2 type);

    /**
     * The raw Set leaves element types unchecked, so each supertype must be cast.
     */
    Set supertypesOf(TypeMarker type);

    void assertSubtype(TypeMarker type, TypeConstructorMarker constructor);

    g0_2 typeAsCapture(CapturedTypeMarker type);

    boolean isTypeCapturable(g0_2 type);

    TypeMarker approximateCapturedTop(TypeMarker type);

    kotlin.reflect.jvm.internal.impl.types.checker.b_2 forkTypeChecker(TypeMarker type);

    boolean isSingleClassifier(TypeConstructorMarker constructor);

    g0_2 asUnwrappedType(SimpleTypeMarker type);

    n_2 asFlexibleType(TypeMarker type);

    boolean isIntersectionEmpty(TypeConstructorMarker constructor);

    /**
     * Returns a raw List, so the caller casts each element.
     */
    List possibleIntegerTypes(SimpleTypeMarker type);

    boolean isClassType(SimpleTypeMarker type);

    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    /**
     * Returns a raw Collection, so the caller casts each element.
     */
    Collection possibleSubtypes(TypeConstructorMarker constructor);

    B_2 captureFrom(TypeMarker type, CaptureStatus status);

    boolean isCapturedTypeArgument(TypeMarker type);

    B_2 upperBoundOfRaw(r_2 type);

    CapturedTypeMarker asCapturedType(TypeMarker type);

    /**
     * Pairs with getParameterAt to walk a constructor's parameters by index.
     */
    int parametersCount(TypeConstructorMarker constructor);

    X_2 getParameterAt(TypeConstructorMarker constructor, int index);

    boolean capturedTypeDoesNotEqualAnything(CapturedTypeMarker type);

    B_2 lowerBoundOf(SimpleTypeMarker type);

    boolean isTypeParameter(TypeConstructorMarker constructor);

    U_2 toTypeVariable(kotlin.reflect.jvm.internal.impl.resolve.calls.inference.b_2 variable);

    void markNotNull(SimpleTypeMarker type);

    boolean isSameTypeKey(TypeConstructorMarker first, TypeConstructorMarker second);

    boolean isInlineable(TypeConstructorMarker constructor);

    TypeArgumentMarker getArgumentOf(SimpleTypeMarker type, int index);

    boolean isSimpleType(TypeMarker type);

    boolean isStubType(SimpleTypeMarker type);

    j typeCheckState(CapturedTypeMarker type);

    B_2 upperBoundOf(SimpleTypeMarker type);

    r_2 getCaptured(SimpleTypeMarker type);

    /**
     * Takes a concrete ArrayList rather than a List, so callers must build that type.
     */
    g0_2 intersectTypes(ArrayList types);

    List supertypesOfClassifier(TypeConstructorMarker constructor);

    /**
     * Unlike getArgumentOf, this accepts any TypeMarker, not only a simple type.
     */
    TypeArgumentMarker getArgumentAt(TypeMarker type, int index);

    g0_2 getArgumentType(TypeArgumentMarker argument);

    /**
     * The result is a SimpleTypeMarker, so it can go straight back into the simple-type queries
     * declared here.
     */
    SimpleTypeMarker originalTypeOf(SimpleTypeMarker type);
}
