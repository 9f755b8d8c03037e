/*
 * Produces one of two results for a callable, chosen by kindIndex: 0 builds a parameter source,
 * and any other value returns ReflectionSupport.describe on the owner with false.
 */
package unnamed;

public final class StateFactoryProvider implements Finisher {
    public final int kindIndex;
    public final CallableImpl owner;

    public StateFactoryProvider(CallableImpl owner, int kindIndex) {
        this.kindIndex = kindIndex;
        this.owner = owner;
    }

    public final Object execute() {
        ParameterSource source;
        CallableBase callable = this.owner;
        switch (this.kindIndex) {
            case 0:
                TypeRef receiverType = callable.getInfo().signature.receiverType;
                // With a receiver type the source is built from that type, the current parameter
                // count, kind VALUE and the return value; without one it is a
                // DefaultParameterSource over the callable's info.
                if (receiverType != null) {
                    int size = callable.getInfo().getParameters().size();
                    Object value = callable.getInfo().returnInfo.getValue();
                    source = new ReceiverParameterSource(callable, receiverType, size, ParameterKind.VALUE, (ReturnInfo) value);
                } else {
                    source = new DefaultParameterSource(callable.getInfo());
                }
                return source;
            default:
                return ReflectionSupport.describe(this.owner, false);
        }
    }
}
