// Kotlin reflect (Java descriptors): ClassDeclaredMemberIndex of a reflected Java class (its class, fields and member names).
package unnamed;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReflectionDescriptor {
    public final JavaClass owner;

    public ReflectionDescriptor(JavaClass owner) {
        this.owner = owner;
    }

    /** Names of the declared methods. */
    public Set names() {
        LinkedHashSet names = new LinkedHashSet();
        for (java.lang.reflect.Method method : owner.javaClass.getDeclaredMethods()) {
            if (!method.isSynthetic()) {
                names.add(Name.of(method.getName()));
            }
        }
        return names;
    }

    /** Names of the declared fields. */
    public Set values() {
        LinkedHashSet names = new LinkedHashSet();
        for (Object member : owner.members()) {
            names.add(((JavaFieldRef) member).getName());
        }
        return names;
    }

    /** ReflectJavaClass: the Java class whose declared members are indexed. */
    public static final class JavaClass extends ReflectBase {
        public final Class javaClass;

        public JavaClass(Class javaClass) {
            this.javaClass = javaClass;
        }

        /** The declared fields that are not synthetic. */
        public List members() {
            ArrayList fields = new ArrayList();
            for (Field field : javaClass.getDeclaredFields()) {
                if (!field.isSynthetic()) {
                    fields.add(new JavaFieldRef(field));
                }
            }
            return fields;
        }
    }
}
