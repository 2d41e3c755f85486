/*
 * Keeps a single LogUtil-derived logging tag, set once at object initialization.
 */
package payment

import com.adyen.checkout.core.log.LogUtil

internal object ComponentTags {
    internal val tag: String = LogUtil.getTag()
}
