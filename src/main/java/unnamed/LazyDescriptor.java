package unnamed;

import java.util.Map;

public class LazyDescriptor implements AnnotatedDescriptor
{
    /**
     * Names the delegated "type" property for the lazy lookup in type().
     */
    public static final PropertyRef[] DELEGATED_PROPERTIES = {new ReadOnlyPropertyRef(LazyDescriptor.class, "type", "getType()Lorg/jetbrains/kotlin/types/SimpleType;", 0)};


    public final Element element;
    public final SourceMarker annotations;
    public final NotNullLazyValue typeValue;
    public final AnnotationArgument annotationTarget;

    public LazyDescriptor(TypeContext c, AnnotationWrapper typeReference, Element element) {
        ResolverComponents components = (ResolverComponents) c.components;
        this.element = element;
        // Without a type reference, the source is SourceMarker.NONE.
        this.annotations = typeReference != null ? SourceElements.sourceOf(typeReference) : SourceMarker.NONE;
        SourceSet sourceSet = components.sourceSet;
        // The type is not computed here; typeValue builds it on first access to type().
        IndexedSupplier typeFactory = new IndexedSupplier(9, c, this, false);
        this.typeValue = new NotNullLazyValue(sourceSet, typeFactory);
        if (typeReference != null) {
            // Only the first argument is kept, or null when there are none.
            this.annotationTarget = (AnnotationArgument) IterableHelpers.firstOrNull(typeReference.getArguments());
        } else {
            this.annotationTarget = null;
        }
    }

    @Override
    public final SourceMarker source() {
        return this.annotations;
    }

    @Override
    public final Element element() {
        return this.element;
    }

    @Override
    public Map argumentValues() {
        // Always an empty map; this descriptor carries no argument values.
        return NoEntries.INSTANCE;
    }

    @Override
    public final TypeRef type() {
        Object value = LangSupport.delegateValue(this.typeValue, DELEGATED_PROPERTIES[0]);
        // The lazily computed value must be a PlainType, or this cast throws.
        return (PlainType) value;
    }
}
