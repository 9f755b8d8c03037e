// Play Core tasks: TaskExecutors (MAIN_THREAD runs listeners on the main looper).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class Schedulers {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final Executor MAIN_THREAD = MAIN::post;

    private Schedulers() {
    }
}
