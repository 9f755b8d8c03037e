// Kotlin reflect (built-ins): the class ids of Kotlin's primitive built-in classes, with their JVM primitive classes.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BuiltInTypes {
    public static final Map<ClassIdentifier, Class> CLASS_IDS;

    static {
        LinkedHashMap<ClassIdentifier, Class> ids = new LinkedHashMap<>();
        ids.put(new ClassIdentifier(new FqName("kotlin.Boolean")), boolean.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Char")), char.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Byte")), byte.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Short")), short.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Int")), int.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Float")), float.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Long")), long.class);
        ids.put(new ClassIdentifier(new FqName("kotlin.Double")), double.class);
        CLASS_IDS = Collections.unmodifiableMap(ids);
    }

    private BuiltInTypes() {
    }
}
