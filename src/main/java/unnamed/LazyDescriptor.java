/*
 * Describes one annotation by its qualified name, with a source marker and the annotation's first
 * argument taken from an optional annotation wrapper. Its type is not built in the constructor: a
 * supplier is wrapped in a NotNullLazyValue from the resolver's storage manager, and type() reads
 * it through LangSupport.delegateValue. argumentValues returns an empty map whatever arguments the
 * annotation has.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public class LazyDescriptor implements AnnotatedDescriptor
{
    /**
     * Describes the read-only type property for the delegate lookup in type(); index 0 is its only
     * entry.
     */
    public static final PropertyRef[] DELEGATED_PROPERTIES = {new ReadOnlyPropertyRef(LazyDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)};


    public final FqName element;
    public final SourceMarker source;
    public final NotNullLazyValue typeValue;
    public final AnnotationArgument firstArgument;

    public LazyDescriptor(TypeContext context, AnnotationWrapper annotation, FqName element) {
        ResolverComponents components = (ResolverComponents) context.components;
        this.element = element;
        // Without an annotation, the source is SourceMarker.NONE.
        this.source = annotation != null ? SourceElements.sourceOf(annotation) : SourceMarker.NONE;
        StorageManager sourceSet = components.sourceSet;
        IndexedSupplier typeFactory = new IndexedSupplier(9, context, this, false);
        this.typeValue = new NotNullLazyValue(sourceSet, typeFactory);
        if (annotation != null) {
            // firstOrNull gives null when the annotation has no arguments, the same value as when
            // there is no annotation.
            this.firstArgument = (AnnotationArgument) CollectionsKt.firstOrNull(annotation.getArguments());
        } else {
            this.firstArgument = null;
        }
    }

    @Override
    public final SourceMarker source() {
        return this.source;
    }

    @Override
    public final FqName element() {
        return this.element;
    }

    @Override
    public Map argumentValues() {
        return MapsKt.emptyMap();
    }

    @Override
    public final TypeRef type() {
        Object value = LangSupport.delegateValue(this.typeValue, DELEGATED_PROPERTIES[0]);
        // The lazy value's result is cast to PlainType, so a supplier that yields anything else
        // makes this throw ClassCastException.
        return (PlainType) value;
    }
}
