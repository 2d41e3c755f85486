/*
 * Holds a single log tag used by the dialog listeners.
 */
package app.dropin.ui

import com.adyen.checkout.core.log.LogUtil

object LogTag {
  /**
   * Computed once, when the object is first accessed.
   */
  val TAG: String = LogUtil.getTag()
}
