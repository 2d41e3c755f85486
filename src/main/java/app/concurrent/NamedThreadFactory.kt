/*
 * Creates threads that all carry one fixed name and the daemon flag chosen at construction.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory : ThreadFactory {
  val threadName: String
  val daemon: Boolean

  constructor(threadName: String, daemon: Boolean) {
    this.threadName = threadName
    this.daemon = daemon
  }

  override fun newThread(runnable: Runnable): Thread {
    return Thread(runnable, threadName).apply { isDaemon = daemon }
  }
}
