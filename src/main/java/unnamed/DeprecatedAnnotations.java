package unnamed;

import java.util.Map;

public abstract class DeprecatedAnnotations {
    public static final ClassName MESSAGE_KEY = ClassName.of("message");
    public static final ClassName REPLACE_WITH_KEY = ClassName.of("replaceWith");
    public static final ClassName LEVEL_KEY = ClassName.of("level");
    public static final ClassName EXPRESSION_KEY = ClassName.of("expression");
    public static final ClassName IMPORTS_KEY = ClassName.of("imports");

    /**
     * Builds Deprecated(message, ReplaceWith(expression, imports), level). The level string is
     * used as the enum entry name exactly as given.
     */
    public static final AnnotationElement createDeprecatedAnnotation(AnnotationBuilder annotationBuilder, String message, String replaceWithExpression, String level) {
        Element replaceWithName = ElementConstants.REPLACE_WITH;
        // The imports argument is always an empty array.
        Map replaceWithArgs = MapUtils.mapOf(new ChannelSpec(EXPRESSION_KEY, new StringValue(replaceWithExpression)), new ChannelSpec(IMPORTS_KEY, new ArrayValue(DefaultValues.INSTANCE, new ArrayValueSource(annotationBuilder, 0))));
        AnnotationElement replaceWithAnnotation = new AnnotationElement(annotationBuilder, replaceWithName, replaceWithArgs);
        
        Element deprecatedName = ElementConstants.DEPRECATED;
        Element levelClass = ElementConstants.DEPRECATION_LEVEL;
        Map deprecatedArgs = MapUtils.mapOf(new ChannelSpec(MESSAGE_KEY, new StringValue(message)), new ChannelSpec(REPLACE_WITH_KEY, new ReplaceWithValue(replaceWithAnnotation)), new ChannelSpec(LEVEL_KEY, new EnumValue(new ClassReference(levelClass.parent(), levelClass.path.shortName()), ClassName.of(level))));
        
        return new AnnotationElement(annotationBuilder, deprecatedName, deprecatedArgs);
    }
}
