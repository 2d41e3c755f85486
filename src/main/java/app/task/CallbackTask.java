/*
 * Wraps a Kotlin callback as a cancelable OkHttp task that runs it once; returning -1 keeps the
 * queue from rescheduling it.
 */
package app.task;

import kotlin.Unit;
import okhttp3.internal.concurrent.Task;
import kotlin.jvm.functions.Function0;

public final class CallbackTask extends Task {
  public final Function0<Unit> callback;

  public CallbackTask(String name, Function0<Unit> callback) {
    super(name, true);
    this.callback = callback;
  }

  @Override
  public long runOnce() {
    callback.invoke();
    return -1;
  }
}
