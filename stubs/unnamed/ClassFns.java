// Kotlin reflect: toJavaClass(ClassDescriptor) and the array class of a component class.
package unnamed;

import java.lang.reflect.Array;

public final class ClassFns {
    private ClassFns() {
    }

    /** The loaded Java class of a class descriptor, or null when it cannot be found. */
    public static Class runtimeClassOf(ClassDescriptor descriptor) {
        // Only descriptors of this interface resolve here, and they are loaded through this
        // class's own class loader.
        if (!(descriptor instanceof ClassDescriptorBase)) {
            return null;
        }
        String name = ((ClassDescriptorBase) descriptor).fqName().asString();
        // Nested classes: a.B.C is tried as a.B.C, then a.B$C, then a$B$C.
        while (true) {
            try {
                return Class.forName(name, false, ClassFns.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                int dot = name.lastIndexOf('.');
                if (dot < 0) {
                    return null;
                }
                name = name.substring(0, dot) + '$' + name.substring(dot + 1);
            }
        }
    }

    public static Class arrayClassOf(Class componentType) {
        return Array.newInstance(componentType, 0).getClass();
    }
}
