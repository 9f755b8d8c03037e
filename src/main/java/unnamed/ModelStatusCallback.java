package unnamed;

/** Answers a "voiceModelState" call with the status map the voice model check reports. */
public final class ModelStatusCallback implements VoiceCallback {
    public final MethodResult result;
    public final int kind;

    public ModelStatusCallback(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object status) {
        result.success(status);
        return null;
    }
}
