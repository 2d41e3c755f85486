/*
 * Pairs a nullable title with a nullable message as a value.
 */
package ph.com.talribex.gomo.ui.inbox

data class PreviewMessage(
    val title: String?,
    val message: String?
)
