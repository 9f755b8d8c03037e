package unnamed;

/** A task success listener that hands the result to a function (kind 7: a pack states query). */
public final class ResultWrapper implements Task.OnSuccess {
    public final VoiceCallback function;

    public ResultWrapper(int kind, VoiceCallback function) {
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
