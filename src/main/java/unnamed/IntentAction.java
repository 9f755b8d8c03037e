package unnamed;

import android.content.Intent;

/**
 * 意图动作。
 */
public final class IntentAction extends Action {
  /**
   * 意图变量。
   */
  public final Intent intent;

  /**
   * 执行动作。
   */
  @Override
  public final void execute() {
    if (this.intent != null) {
      throw null;
    }
  }

  /**
   * 构造方法。
   *
   * @param intent           意图对象。
   * @param executionContext 此时的执行上下文。
   */
  public IntentAction(Intent intent, ExecutionContext executionContext) {
    this.intent = intent;
  }

}
