// Kotlin reflect: the descriptor data of a reflected callable (signature, value parameters, lazily computed return info).
package unnamed;

import java.util.List;

public final class CallableInfo {
    public final Signature signature;
    public final List parameters;
    /** Computes the ReturnInfo on first use. */
    public final kotlin.Lazy returnInfo;

    public CallableInfo(Signature signature, List parameters, kotlin.Lazy returnInfo) {
        this.signature = signature;
        this.parameters = parameters;
        this.returnInfo = returnInfo;
    }

    public List getParameters() {
        return parameters;
    }

    /** The callable's name and its extension receiver type (null when it has none). */
    public static final class Signature {
        public final String name;
        public final TypeRef receiverType;

        public Signature(String name, TypeRef receiverType) {
            this.name = name;
            this.receiverType = receiverType;
        }
    }
}
