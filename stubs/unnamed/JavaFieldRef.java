// Kotlin reflect (runtime structure): ReflectJavaField, a Java field seen through reflection.
package unnamed;

import java.lang.reflect.Field;

public final class JavaFieldRef extends ReflectBase {
    public final Field field;

    public JavaFieldRef(Field field) {
        this.field = field;
    }

    public Name getName() {
        return Name.identifier(field.getName());
    }
}
