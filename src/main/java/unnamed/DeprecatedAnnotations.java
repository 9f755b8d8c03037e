/*
 * Builds a Deprecated annotation element with message, replaceWith and level arguments, nesting a
 * ReplaceWith annotation as the replaceWith value. The argument names are shared Name constants,
 * so every built annotation uses the same keys.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class DeprecatedAnnotations {
    public static final Name MESSAGE_KEY = Name.of("message");
    public static final Name REPLACE_WITH_KEY = Name.of("replaceWith");
    public static final Name LEVEL_KEY = Name.of("level");
    public static final Name EXPRESSION_KEY = Name.of("expression");
    public static final Name IMPORTS_KEY = Name.of("imports");

    public static final AnnotationElement createDeprecatedAnnotation(AnnotationBuilder annotationBuilder, String message, String replaceWithExpression, String level) {
        FqName replaceWithName = ElementConstants.REPLACE_WITH;
        // The ReplaceWith arguments are the given expression and an empty imports array, so no
        // imports are ever recorded.
        Map replaceWithArgs = MapUtils.mapOf(new ChannelSpec(EXPRESSION_KEY, new StringValue(replaceWithExpression)), new ChannelSpec(IMPORTS_KEY, new ArrayValue(CollectionsKt.emptyList(), new ArrayValueSource(annotationBuilder, 0))));
        AnnotationElement replaceWithAnnotation = new AnnotationElement(annotationBuilder, replaceWithName, replaceWithArgs);
        
        FqName deprecatedName = ElementConstants.DEPRECATED;
        FqName levelClass = ElementConstants.DEPRECATION_LEVEL;
        // The level is an enum value whose class is given by the DEPRECATION_LEVEL name's parent
        // and short name, with the entry named by the level string exactly as passed; for example,
        // level "ERROR" gives an entry named ERROR.
        Map deprecatedArgs = MapUtils.mapOf(new ChannelSpec(MESSAGE_KEY, new StringValue(message)), new ChannelSpec(REPLACE_WITH_KEY, new ReplaceWithValue(replaceWithAnnotation)), new ChannelSpec(LEVEL_KEY, new EnumValue(new ClassReference(levelClass.parent(), levelClass.path.shortName()), Name.of(level))));
        
        return new AnnotationElement(annotationBuilder, deprecatedName, deprecatedArgs);
    }
}
