// Kotlin reflect (metadata): the visitor of kotlin.Metadata's arguments (k, mv, d1, d2, xs, xi) into a HeaderReader.
package unnamed;

public class MetadataArgVisitor implements AnnotationVisitor {
    public final int mode;
    public final HeaderReader reader;

    public MetadataArgVisitor(int mode, HeaderReader reader) {
        this.mode = mode;
        this.reader = reader;
    }

    @Override
    public void visit(String name, Object value) {
        name = metadataName(name);
        if (name == null) {
            return;
        }
        switch (name) {
            case "k":
                if (value instanceof Integer) {
                    reader.kind = HeaderKind.getById((Integer) value);
                }
                break;
            case "mv":
                if (value instanceof int[]) {
                    reader.versionArray = (int[]) value;
                }
                break;
            case "d1":
                if (value instanceof String[]) {
                    reader.data = (String[]) value;
                }
                break;
            case "d2":
                if (value instanceof String[]) {
                    reader.strings = (String[]) value;
                }
                break;
            case "xs":
                if (value instanceof String && !((String) value).isEmpty()) {
                    reader.extraString = (String) value;
                }
                break;
            case "xi":
                if (value instanceof Integer) {
                    reader.extraInt = (Integer) value;
                }
                break;
            // An argument named pn ends up here and is dropped, whereas Kotlin reflect keeps the
            // pn string as the package name.
            default:
                break;
        }
    }

    /** The kotlin.Metadata argument a name stands for, or null to skip it. */
    protected String metadataName(String name) {
        return name;
    }
}
