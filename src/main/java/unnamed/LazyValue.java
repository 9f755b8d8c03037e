/*
 * Holds a Source and starts its computation at most once across threads. The content field starts
 * null and is filled by compareAndSet through CONTENT_UPDATER; the winning caller runs
 * ComputeBlock, and every other caller passes the stored content to ValueBlock.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * 只启动一次计算的源持有者。
 */
public final class LazyValue {

  public static final AtomicReferenceFieldUpdater CONTENT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
          LazyValue.class, Object.class, "content");

  public final Source source;
  private volatile Object content;

  public LazyValue(Source source) {
    // Calling getClass throws a NullPointerException for a null source.
    source.getClass();
    this.source = source;
    this.content = null;
  }

  /**
   * 获取值。
   *
   * @return Source
   */
  public final Source getValue() {
    try {
      EmptyContext exeContext = EmptyContext.INSTANCE;
      // A failure already recorded on the source is rethrown before any computation starts.
      if (source.failure() != null) {// 已经有错误
        throw source.failure();
      }
      ValueRef valueRef = new ValueRef();
      if ((valueRef.value = this.content) == null) {

        valueRef.value = new Computation(this);

        AtomicReferenceFieldUpdater updater = CONTENT_UPDATER;
        // Retries compareAndSet only while content is still null; once another thread stores its
        // computation, the loop ends and that content is read.
        do {
          // 只有赢得竞争的线程启动计算
          if (updater.compareAndSet(this, null, valueRef.value)) {
            Computation computation = (Computation) valueRef.value;
            return (LoadedSource) (computation.job = Closer.runBlocking(
                    exeContext,
                    CoroutineDispatchers.DEFAULT,
                    new ComputeBlock(computation.scope, computation, null, 1),
                    2
            )).value;
          }
        } while (updater.get(this) == null);

        valueRef.value = this.content;
      }
      return (LoadedSource) Closer.runBlocking(exeContext, null, new ValueBlock(valueRef, null, 0), 3).value;
    }
    catch (Throwable thrown) {
      // Rethrows any Throwable, checked ones included, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
