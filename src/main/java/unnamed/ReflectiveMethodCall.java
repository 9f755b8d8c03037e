/*
 * Invokes an instance method reflectively, treating the first argument as the receiver and passing
 * the rest as the method's arguments.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/* Reflective instance method call: the first argument is the receiver, the rest are passed on. */
public final class ReflectiveMethodCall extends MemberCaller {
  public ReflectiveMethodCall(Method method) {
    // The declaring class is given as the single leading parameter type, standing for the
    // receiver.
    super(method, CollectionsKt.listOf(method.getDeclaringClass()));
  }

  @Override
  public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
    checkArgCount(args.length);
    Object receiver = args[0];
    Object[] rest;
    // For example, args [obj, 5, "x"] calls the method on obj with (5, "x"); with only a receiver
    // the method gets no arguments.
    if (args.length <= 1) {
      rest = new Object[0];
    } else {
      rest = ArraysKt.copyOfRange(args, 1, args.length);
    }
    return ((Method) member).invoke(receiver, Arrays.copyOf(rest, rest.length));
  }
}
