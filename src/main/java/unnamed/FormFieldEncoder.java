// Kotlin lambda `{ (k, v) -> encode(k) + "=" + encode(v) }` of the app's form bodies (a Function1 on a Map.Entry, URL-encoded UTF-8).
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Turns one map entry into the form field "key=value", encoding both sides as UTF-8 URL text. For
 * example, the entry ("a b", "x&y") gives "a+b=x%26y".
 */
public final class FormFieldEncoder implements Function1 {
    /** @param variant the index the call site passes (the compiled lambda's body number); there is one body. */
    public FormFieldEncoder(int variant) {
    }

    @Override
    public Object invoke(Object value) {
        Map.Entry entry = (Map.Entry) value;
        // The separator is added after encoding, so an '=' inside a key or value comes out as %3D
        // and is never read as the separator.
        return encode(entry.getKey()) + "=" + encode(entry.getValue());
    }

    /**
     * String.valueOf turns a null key or value into the text "null".
     */
    private static String encode(Object part) {
        try {
            return URLEncoder.encode(String.valueOf(part), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch exists only to satisfy the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }
}
