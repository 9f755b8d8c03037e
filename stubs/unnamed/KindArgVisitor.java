// Kotlin reflect (metadata): the visitor of the pre-1.0 header annotations' arguments (version, data, strings) into a HeaderReader.
package unnamed;

public final class KindArgVisitor extends MetadataArgVisitor {
    public KindArgVisitor(int mode, HeaderReader reader) {
        super(mode, reader);
    }

    /** version, data (or filePartClassNames) and strings read as mv, d1 and d2; the rest is skipped. */
    @Override
    protected String metadataName(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case "version":
                return "mv";
            case "data":
            case "filePartClassNames":
                return "d1";
            case "strings":
                return "d2";
            default:
                return null;
        }
    }
}
