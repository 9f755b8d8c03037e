// Ktor: the job-completion lambdas merged into one class (the int picks the body); 2 closes the channel with the job's failure, or normally.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionHandler implements Function1 {
    public final int id;
    public final Object target;

    public CompletionHandler(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public Object invoke(Object cause) {
        ((ByteChannel) target).close((Throwable) cause);
        return Unit.INSTANCE;
    }
}
