/*
 * Wraps one annotation instance so its elements can be read back as typed argument objects.
 * Equality and hashing use the identity of the wrapped annotation.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class AnnotationWrapper extends ReflectBase {
   public final Annotation annotation;

   public AnnotationWrapper(final Annotation annotation) {
      this.annotation = annotation;
   }

   public final ArrayList getArguments() {
      try {
         Annotation annotation = this.annotation;
         // Each declared method of the annotation's type is one element, so invoking it with no
         // arguments yields that element's value.
         Method[] methods = JvmFns.javaClass(JvmFns.annotationClass(annotation)).getDeclaredMethods();
         ArrayList arguments = new ArrayList(methods.length);

         for (Method method : methods) {
            Object value = method.invoke(annotation);
            Name name = Name.identifier(method.getName());
            Class valueClass = value.getClass();
            // Checks run in order: enum, nested annotation, object array, class, then literal.
            // Primitive arrays such as int[] are not Object[], so they become literal arguments.
            arguments.add(Enum.class.isAssignableFrom(valueClass) ? new EnumArgument(name, (Enum) value)
                  : value instanceof Annotation ? new AnnotationArgument(name, (Annotation) value)
                  : value instanceof Object[] ? new ArrayArgument(name, (Object[]) value)
                  : value instanceof Class ? new ClassArgument(name, (Class) value) : new LiteralArgument(name, value));
         }

         return arguments;
      } catch (ReflectiveOperationException e) {
         // Reflection failures leave here unchecked and unwrapped, so the method declares no
         // checked exceptions.
         throw sneakyThrow(e);
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof AnnotationWrapper) {
         // Two wrappers are equal only when they hold the very same annotation instance, which
         // matches the identity hash code below.
         if (this.annotation == ((AnnotationWrapper) other).annotation) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return System.identityHashCode(this.annotation);
   }

   @Override
   public final String toString() {
      return AnnotationWrapper.class.getName() + ": " + this.annotation;
   }

   // Rethrows a checked exception without declaring or wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
