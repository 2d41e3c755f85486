/*
 * Holds the LogUtil.getTag() result, computed once when the object is first accessed.
 */
package dropin.ui

import com.adyen.checkout.core.log.LogUtil

object DropInLogTag {

    val TAG: String = LogUtil.getTag()
}
