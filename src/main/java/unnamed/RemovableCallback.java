/*
 * Cancelling removes every pending post of task from the owner's handler; a task already run is
 * unaffected.
 */
package unnamed;

/**
 * 移除任务
 */
public final class RemovableCallback implements Cancelable {
  public final HandlerOwner owner;

  public final Runnable task;

  @Override// 执行
  public final void cancel() {
    this.owner.handler.removeCallbacks(this.task);
  }

  public RemovableCallback(HandlerOwner owner, Runnable task) {
    this.owner = owner;
    this.task = task;
  }
}
