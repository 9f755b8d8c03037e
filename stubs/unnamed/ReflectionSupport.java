// Kotlin reflect: ReflectionObjectRenderer, the text form of a reflected callable.
package unnamed;

public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    /** "receiver.name(p1, p2)"; the receiver part only with withReceiver and when there is one. */
    public static String describe(CallableBase callable, boolean withReceiver) {
        CallableInfo info = callable.getInfo();
        StringBuilder out = new StringBuilder();
        if (withReceiver && info.signature.receiverType != null) {
            out.append(info.signature.receiverType).append('.');
        }
        out.append(info.signature.name).append('(');
        int index = 0;
        for (Object parameter : info.getParameters()) {
            if (index++ > 0) {
                out.append(", ");
            }
            out.append(parameter);
        }
        // Unlike kotlin-reflect's renderer, which adds a "fun " prefix and a ": ReturnType"
        // suffix, this stub adds neither.
        return out.append(')').toString();
    }
}
