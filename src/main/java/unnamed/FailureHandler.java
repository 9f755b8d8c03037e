package unnamed;

/** A failed pack states query reports the pack as "unavailable" with no bytes. */
public final class FailureHandler implements Task.OnFailure {
    public final VoiceCallback callback;
    public final String packName;

    public FailureHandler(VoiceCallback callback, String packName) {
        this.callback = callback;
        this.packName = packName;
    }

    @Override
    public void onFailure(Exception e) {
        callback.invoke(VoskModelManager.buildPackStatus(packName, null));
    }
}
