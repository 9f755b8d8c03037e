// kotlinx-metadata: KmClass, the class read from metadata (kept here as its proto and name table).
package unnamed;

public final class ClassInfo {
    public final ClassData classData;
    public final NameTable names;
    /** Read in the layout of metadata before 1.4.0. */
    public final boolean oldLayout;

    public ClassInfo(ClassData classData, NameTable names, boolean oldLayout) {
        this.classData = classData;
        this.names = names;
        this.oldLayout = oldLayout;
    }
}
