/*
 * Holds one logging tag from LogUtil.getTag(), computed once when the object initializes.
 */
package payment

import com.adyen.checkout.core.log.LogUtil

internal object ActionTags {
    internal val tag: String = LogUtil.getTag()
}
