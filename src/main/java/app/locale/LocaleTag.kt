/*
 * Holds a log tag that LogUtil.getTag computes once, when the object initializes.
 */
package app.locale

import com.adyen.checkout.core.log.LogUtil.getTag

object LocaleTag {
    val TAG: String = getTag()
}
