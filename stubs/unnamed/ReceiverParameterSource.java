// Kotlin reflect: a parameter built from a callable's extension receiver type.
package unnamed;

public final class ReceiverParameterSource extends ParameterSource {
    public final CallableBase callable;
    public final TypeRef type;
    public final int index;
    public final ParameterKind kind;
    public final ReturnInfo returnInfo;

    public ReceiverParameterSource(CallableBase callable, TypeRef type, int index, ParameterKind kind, ReturnInfo returnInfo) {
        this.callable = callable;
        this.type = type;
        this.index = index;
        this.kind = kind;
        this.returnInfo = returnInfo;
    }
}
