package unnamed;

import kotlin.jvm.functions.Function1;

/** A task success listener that hands the result to a function (kind 7: a pack states query). */
public final class ResultWrapper implements Task.OnSuccess {
    public final Function1 function;

    public ResultWrapper(int kind, Function1 function) {
        this.function = function;
    }

    @Override
    public void onSuccess(Object result) {
        function.invoke(result);
    }
}
