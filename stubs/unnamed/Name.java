// Kotlin reflect (descriptors): Name, an identifier or a special name such as <init>.
package unnamed;

public final class Name {
    public final String rawName;
    public final boolean special;

    private Name(String rawName, boolean special) {
        this.rawName = rawName;
        this.special = special;
    }

    public static Name identifier(String name) {
        return new Name(name, false);
    }

    public static Name special(String name) {
        if (!name.startsWith("<")) {
            throw new IllegalArgumentException("special name must start with '<': " + name);
        }
        return new Name(name, true);
    }

    /** Name.guessByFirstCharacter: a name starting with '<' is special. */
    public static Name of(String name) {
        return name.startsWith("<") ? special(name) : identifier(name);
    }

    /** Name.isValidIdentifier: not empty, not special, and free of '.', '/' and '\\'. */
    public static boolean isValidIdentifier(String name) {
        if (name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    public String asString() {
        return rawName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Name && special == ((Name) other).special
                && rawName.equals(((Name) other).rawName);
    }

    @Override
    public int hashCode() {
        return rawName.hashCode() * 31 + (special ? 1 : 0);
    }

    @Override
    public String toString() {
        return rawName;
    }
}
