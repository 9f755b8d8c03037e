/*
 * Wraps a SimpleType to mark it as definitely not nullable, and builds not-null versions of other
 * types. Simple types lose their nullability and are wrapped only when they need it. Flexible
 * types have both bounds handled separately, then recombined with their enhancement. Substitution
 * rebuilds the wrapper around the substituted delegate. Asking for a nullable version returns the
 * nullable delegate instead of the wrapper.
 */
package unnamed;

public final class NotNullableTypeWrapper extends UnwrappedType implements TypeUnwrapper {
   public final SimpleType type;

   @Override
   public final SimpleType getDelegate() {
      return this.type;
   }

   @Override
   public final UnwrappedType replaceDelegate(SimpleType delegate) {
      return new NotNullableTypeWrapper(delegate);
   }

   @Override
   public final boolean isDynamic() {
      return false;
   }

   @Override
   public final ResolvedType unwrapNullability(TypeBase nullableType) {
      ResolvedType unwrapped = nullableType.unwrap();
      if (!TypeUtils.needsNotNullWrapper(unwrapped) && !TypeUtils.isNullableType(unwrapped)) {
         return unwrapped;
      } else {
         if (unwrapped instanceof SimpleType) {
            SimpleType simple = (SimpleType) unwrapped;
            SimpleType notNull = simple.withNullability(false);
            // Nullability is dropped first, and the wrapper is added only when the original type
            // requires it.
            return TypeUtils.needsNotNullWrapper(simple) ? new NotNullableTypeWrapper(notNull) : notNull;
         } else if (unwrapped instanceof FlexibleType) {
            FlexibleType flexible = (FlexibleType) unwrapped;
            SimpleType lower = flexible.lowerBound.withNullability(false);
            SimpleType upper = flexible.upperBound.withNullability(false);
            if (TypeUtils.needsNotNullWrapper(flexible.lowerBound)) {
               lower = new NotNullableTypeWrapper(lower);
            }

            if (TypeUtils.needsNotNullWrapper(flexible.upperBound)) {
               upper = new NotNullableTypeWrapper(upper);
            }

            // The two bounds are rebuilt as a flexible type, and the original type's enhancement
            // is carried over to it.
            return TypeEnhancement.wrapEnhancement(Closer.flexibleOf(lower, upper), TypeEnhancement.getEnhancement(unwrapped));
         } else {
            DiagnosticCollector.fail();
            return null;
         }
      }
   }

   @Override
   public final SimpleType withNullability(boolean newNullability) {
      // Requesting nullable yields the nullable delegate and drops the wrapper; requesting
      // not-null returns this unchanged.
      return newNullability ? this.getDelegate().withNullability(true) : this;
   }

   @Override
   public final SimpleType substitute(TypeSubstitution replacement) {
      return new NotNullableTypeWrapper(this.type.substitute(replacement));
   }

   @Override
   public final ResolvedType substituteTypes(TypeSubstitution substitution) {
      return new NotNullableTypeWrapper(this.type.substitute(substitution));
   }

   @Override
   public final boolean isMarkedNullable() {
      return false;
   }

   public NotNullableTypeWrapper(SimpleType type) {
      super();
      this.type = type;
   }
}
