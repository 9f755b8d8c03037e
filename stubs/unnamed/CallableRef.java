// Kotlin reflect: KCallableImpl (a reflected function or constructor), with the Java member it calls.
package unnamed;

import java.lang.reflect.Member;

public interface CallableRef extends TypeParameterOwner {
    /** The Java method, constructor or field behind it, or null. */
    Member javaMember();
}
