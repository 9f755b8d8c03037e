// Ktor: ContentType, a media type with parameters, e.g. "text/plain; charset=UTF-8".
package unnamed;

public final class ContentType {
    public final String value;

    public ContentType(String value) {
        this.value = value;
    }

    /** The value of the named parameter, or null. */
    public String parameter(String name) {
        String[] parts = value.split(";");
        for (int i = 1; i < parts.length; i++) {
            String part = parts[i].trim();
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(name)) {
                String v = part.substring(eq + 1).trim();
                return v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"") ? v.substring(1, v.length() - 1) : v;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Compares raw text, so spacing or parameter order count; Ktor compares parsed type,
        // subtype and parameters.
        return other instanceof ContentType && value.equalsIgnoreCase(((ContentType) other).value);
    }

    @Override
    public int hashCode() {
        return value.toLowerCase().hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
