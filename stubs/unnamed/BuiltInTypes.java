// Kotlin reflect (built-ins): the class ids of Kotlin's primitive built-in classes, with their JVM primitive classes.
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BuiltInTypes {
    public static final Map<ClassIdentifier, Class> CLASS_IDS;

    static {
        LinkedHashMap<ClassIdentifier, Class> ids = new LinkedHashMap<>();
        ids.put(new ClassIdentifier(new Element("kotlin.Boolean")), boolean.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Char")), char.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Byte")), byte.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Short")), short.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Int")), int.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Float")), float.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Long")), long.class);
        ids.put(new ClassIdentifier(new Element("kotlin.Double")), double.class);
        CLASS_IDS = Collections.unmodifiableMap(ids);
    }

    private BuiltInTypes() {
    }
}
