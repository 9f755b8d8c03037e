// Protobuf (as shaded in Kotlin metadata): GeneratedMessageLite.ExtendableBuilder's extension set.
package unnamed;

public class ExtensionBuilder {
    public ExtensionFieldSet extensions = ExtensionFieldSet.EMPTY;
    public boolean extensionsMutable;
}
