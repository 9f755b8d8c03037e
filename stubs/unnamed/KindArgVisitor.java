// Kotlin reflect (metadata): the visitor of the pre-1.0 header annotations' arguments (version, data, strings) into a HeaderReader.
package unnamed;

public final class KindArgVisitor implements AnnotationVisitor {
    public final int mode;
    public final HeaderReader reader;

    public KindArgVisitor(int mode, HeaderReader reader) {
        this.mode = mode;
        this.reader = reader;
    }

    @Override
    public void visit(String name, Object value) {
        if (name == null) {
            return;
        }
        switch (name) {
            case "version":
                if (value instanceof int[]) {
                    reader.versionArray = (int[]) value;
                }
                break;
            case "data":
            case "filePartClassNames":
                if (value instanceof String[]) {
                    reader.data = (String[]) value;
                }
                break;
            case "strings":
                if (value instanceof String[]) {
                    reader.strings = (String[]) value;
                }
                break;
            default:
                break;
        }
    }
}
