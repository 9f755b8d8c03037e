// Kotlin reflect: CallerImpl, a caller of a Java member that checks the argument count against its parameter types.
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class MemberCaller {
    public final Member member;
    /** Leading types (such as the receiver's class) followed by the member's own parameter types. */
    public final List parameterTypes;

    public MemberCaller(Member member, List leadingTypes) {
        this.member = member;
        ArrayList types = new ArrayList(leadingTypes);
        if (member instanceof Method) {
            types.addAll(Arrays.asList(((Method) member).getGenericParameterTypes()));
        } else if (member instanceof Constructor) {
            types.addAll(Arrays.asList(((Constructor) member).getGenericParameterTypes()));
        }
        this.parameterTypes = types;
    }

    public abstract Object call(Object[] args) throws IllegalAccessException, InvocationTargetException;

    /** Fails unless exactly one argument is given per parameter type. */
    public final void checkArgCount(int count) {
        if (parameterTypes.size() != count) {
            throw new IllegalArgumentException("Callable expects " + parameterTypes.size() + " arguments, but "
                    + count + " were provided.");
        }
    }
}
