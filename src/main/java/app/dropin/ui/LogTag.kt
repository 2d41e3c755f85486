package app.dropin.ui

import app.log.LogUtil

object LogTag {
  /**
   * Computed once, on first access to LogTag.
   */
  val TAG: String = LogUtil.getTag()
}
