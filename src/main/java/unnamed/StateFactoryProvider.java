package unnamed;

/**
 * kindIndex 0 builds a parameter source for owner. Any other value asks ReflectionSupport to
 * describe owner with false.
 */
public final class StateFactoryProvider implements Finisher {
    public final int kindIndex;
    public final CallableImpl owner;

    public StateFactoryProvider(CallableImpl owner, int kindIndex) {
        this.kindIndex = kindIndex;
        this.owner = owner;
    }

    public final Object execute() {
        ParameterSource source;
        int kind = this.kindIndex;
        CallableBase callable = this.owner;
        switch (kind) {
            case 0:
                TypeRef receiverType = callable.getInfo().signature.receiverType;
                // A receiver type selects ReceiverParameterSource, built from the parameter count
                // and the return info. Without one, the default source wraps the info.
                if (receiverType != null) {
                    int size = callable.getInfo().getParameters().size();
                    Object value = callable.getInfo().returnInfo.getValue();
                    ParameterKind parameterKind = ParameterKind.VALUE;
                    source = new ReceiverParameterSource(callable, receiverType, size, parameterKind, (ReturnInfo) value);
                } else {
                    source = new DefaultParameterSource(callable.getInfo());
                }
                return source;
            default:
                return ReflectionSupport.describe(this.owner, false);
        }
    }
}
