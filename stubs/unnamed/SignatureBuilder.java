// Kotlin reflect (Java type enhancement): PredefinedEnhancementInfo's signature builder (a type with its qualifiers per position).
package unnamed;

public interface SignatureBuilder {
    void visit(String internalName, FlagValue[] qualifiers);
}
