/*
 * Holds the single DeepLinkAction that DeepLinkHandler passes to its callback.
 */
package ph.com.talribex.gomo.ui.base

data class DeepLinkObject(
    val deepLinkAction: DeepLinkAction
)
