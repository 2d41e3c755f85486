/*
 * A cancelable OkHttp task that sends one ping frame on its HTTP/2 connection each time it runs.
 */
package app.timer;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.http2.Http2Connection;

public final class ExpiringTask extends Task {

    public final Http2Connection owner;

    public ExpiringTask(String str, Http2Connection taskController) {
        super(str, true);
        this.owner = taskController;
    }

    @Override
    public final long runOnce() {
        // Sends a ping that is not an acknowledgement, with payloads 2 and 0.
        this.owner.writePing(false, 2, 0);
        // Returning -1 tells the task runner not to schedule this task again.
        return -1L;
    }
}
