package unnamed;

/**
 * @param underlyingPropertyName  name of the property that holds the underlying value of the inline class
 * @param underlyingType          type of the underlying value
 */
public final class InlineClassRepresentation extends ClassRepresentation {

    public final Name underlyingPropertyName;
    public final ClassDescriptor underlyingType;

    /**
     * Both values are stored as given, with no null checks.
     */
    public InlineClassRepresentation(Name underlyingPropertyName, ClassDescriptor underlyingType) {
        super();

        this.underlyingPropertyName = underlyingPropertyName;
        this.underlyingType = underlyingType;
    }

    @Override
    public final String toString() {
        // Lists both fields in declaration order, in the form Name(field=value, ...).
        return "InlineClassRepresentation(underlyingPropertyName=" + underlyingPropertyName + ", underlyingType=" + underlyingType + ")";
    }
}
