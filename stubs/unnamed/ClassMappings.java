// Kotlin reflect (platform): JavaToKotlinClassMap.mapKotlinToJava (Kotlin built-in classes and the Java classes they stand for).
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ClassMappings {
    private static final Map<FqNameRef, MappedClassId> KOTLIN_TO_JAVA = new HashMap<>();

    static {
        plain("kotlin.Any", "java.lang.Object");
        plain("kotlin.String", "java.lang.String");
        plain("kotlin.CharSequence", "java.lang.CharSequence");
        plain("kotlin.Throwable", "java.lang.Throwable");
        plain("kotlin.Cloneable", "java.lang.Cloneable");
        plain("kotlin.Number", "java.lang.Number");
        plain("kotlin.Comparable", "java.lang.Comparable");
        plain("kotlin.Enum", "java.lang.Enum");
        plain("kotlin.Annotation", "java.lang.annotation.Annotation");
        collection("Iterable", "java.lang.Iterable", "MutableIterable");
        collection("Iterator", "java.util.Iterator", "MutableIterator");
        collection("Collection", "java.util.Collection", "MutableCollection");
        collection("List", "java.util.List", "MutableList");
        collection("Set", "java.util.Set", "MutableSet");
        collection("ListIterator", "java.util.ListIterator", "MutableListIterator");
        collection("Map", "java.util.Map", "MutableMap");
        collection("Map.Entry", "java.util.Map.Entry", "MutableMap.MutableEntry");
    }

    private ClassMappings() {
    }

    private static void plain(String kotlinName, String javaName) {
        KOTLIN_TO_JAVA.put(new FqNameRef(kotlinName), new MappedClassId(new ClassIdentifier(new FqName(javaName)), null));
    }

    private static void collection(String readOnly, String javaName, String mutable) {
        MappedClassId mapped = new MappedClassId(new ClassIdentifier(new FqName(javaName)),
                new FqName("kotlin.collections." + mutable));
        KOTLIN_TO_JAVA.put(new FqNameRef("kotlin.collections." + readOnly), mapped);
        KOTLIN_TO_JAVA.put(new FqNameRef("kotlin.collections." + mutable), mapped);
    }

    /** The Java class id for a Kotlin class name, or null (also for a null name). */
    public static MappedClassId mapToJava(FqNameRef kotlinName) {
        // Only these java.lang and collection names are mapped, so primitive wrappers,
        // kotlin.Nothing and function types give null here, unlike the library's map.
        return kotlinName == null ? null : KOTLIN_TO_JAVA.get(kotlinName);
    }
}
