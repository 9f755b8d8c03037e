/*
 * Declares operations over opaque type references: building and converting types between nullable,
 * not-null, captured, flexible and simple forms. It also covers reading constructors, supertypes,
 * parameters, arguments and variance, and yes-or-no checks such as nullability, error, stub,
 * intersection and integer-literal. No behavior is defined here, so each result depends on the
 * implementation. Several methods take or return raw collections, so element types are not checked
 * at compile time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeSystem {

    CapturedConstructorRef capturedConstructorOf(CapturedTypeRef type);

    NotNullTypeRef asNotNullType(SimpleTypeRef type);

    /**
     * The raw ArrayList means nothing at compile time limits what the list holds.
     */
    TypeRef combineTypes(ArrayList types);

    TypeArgumentRef asTypeArgument(TypeRef type);

    TypeRef makeNullable(TypeRef type);

    TypeArgumentRef projectionOf(CapturedConstructorRef constructor);

    boolean isSameSimpleType(SimpleTypeRef first, SimpleTypeRef second);

    /**
     * This returns a raw Collection, so callers must cast each element themselves.
     */
    Collection componentsOf(SimpleTypeRef type);

    TypeParameterRef parameterAt(TypeConstructorRef constructor, int index);

    boolean isNullable(TypeRef type);

    boolean isClassConstructor(TypeConstructorRef constructor);

    boolean isSameConstructor(TypeConstructorRef first, TypeConstructorRef second);

    boolean isMarkedNullable(SimpleTypeRef type);

    boolean isStubType(SimpleTypeRef type);

    boolean isSingleClassifierType(SimpleTypeRef type);

    TypeArgumentRef argumentAt(SimpleTypeRef type, int index);

    VarianceKind varianceOf(TypeParameterRef parameter);

    boolean isErrorType(TypeRef type);

    /**
     * It returns nothing, so like verifySimpleType, checkType and bindConstructor, it can act only
     * through exceptions or side effects.
     */
    void checkSimpleType(SimpleTypeRef type);

    FlexibleTypeRef asFlexibleType(TypeRef type);

    SimpleTypeRef asSimpleType(TypeRef type);

    TypeRef lowerTypeOf(CapturedTypeRef type);

    TypeConstructorRef constructorOf(TypeRef type);

    /**
     * This is also a raw Collection, with no element type enforced.
     */
    Collection supertypesOf(TypeConstructorRef constructor);

    boolean isInterface(TypeConstructorRef constructor);

    TypeConstructorRef simpleConstructorOf(SimpleTypeRef type);

    CaptureStatusKind captureStatusOf(CapturedTypeRef type);

    boolean isDynamic(TypeRef type);

    TypeRef withoutAnnotations(TypeRef type);

    boolean hasFlexibleNullability(TypeRef type);

    boolean dependsOn(TypeParameterRef parameter, TypeConstructorRef constructor);

    boolean isDenotable(TypeConstructorRef constructor);

    void verifySimpleType(SimpleTypeRef type);

    SimpleTypeRef originalOf(SimpleTypeRef type);

    int parameterCount(TypeConstructorRef constructor);

    SimpleTypeRef lowerBoundOf(TypeRef type);

    CapturedTypeRef asCapturedType(SimpleTypeRef type);

    SimpleTypeRef makeSimpleNullable(SimpleTypeRef type);

    boolean isNothingConstructor(TypeConstructorRef constructor);

    /**
     * This takes a FlexibleTypeRef, while lowerBoundOf accepts any TypeRef; upperBound and
     * upperBoundOf split the same way.
     */
    SimpleTypeRef lowerBound(FlexibleTypeRef type);

    SimpleTypeRef upperBound(FlexibleTypeRef type);

    boolean isProjectionNotNull(CapturedTypeRef type);

    int argumentCount(TypeRef type);

    boolean isAnyConstructor(TypeConstructorRef constructor);

    boolean hasCapturedProjection(CapturedTypeRef type);

    boolean isIntegerLiteral(SimpleTypeRef type);

    SimpleTypeRef upperBoundOf(TypeRef type);

    /**
     * This indexes a TypeArgumentListRef, such as the one argumentsOf returns, while argumentAt
     * and typeArgumentAt index a type directly.
     */
    TypeArgumentRef argumentFromList(TypeArgumentListRef arguments, int index);

    boolean isIntersection(TypeConstructorRef constructor);

    CapturedTypeRef captureFrom(CaptureSource source);

    TypeArgumentRef typeArgumentAt(TypeRef type, int index);

    boolean isDefinitelyNotNull(SimpleTypeRef type);

    boolean isStarProjection(TypeArgumentRef argument);

    boolean isTypeVariable(TypeRef type);

    int sizeOf(TypeArgumentListRef arguments);

    BuiltIns getBuiltIns();

    VarianceKind varianceOfArgument(TypeArgumentRef argument);

    boolean isFlexible(TypeRef type);

    void checkType(TypeRef type);

    TypeRef typeOf(TypeArgumentRef argument);

    void bindConstructor(SimpleTypeRef type, TypeConstructorRef constructor);

    boolean isFinalClass(TypeConstructorRef constructor);

    TypeArgumentListRef argumentsOf(SimpleTypeRef type);

}
