/*
 * Maps a click offset in the terms text to an action. It checks only the first "URL" annotation
 * that covers that offset, and only an annotation whose item is "PrivacyPolicy" fires the privacy
 * listener.
 */
package ph.com.talribex.gomo.ui.account.address

import androidx.compose.ui.text.AnnotatedString

internal class PrivacyLinkClickAction(
    private val termsString: AnnotatedString,
    private val onPrivacyClickListener: () -> Unit,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        termsString.getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let { item ->
                when (item.item) {
                    "PrivacyPolicy" -> onPrivacyClickListener.invoke()
                }
            }
    }
}
