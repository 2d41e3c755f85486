/*
 * Handles a tap on the terms text by finding a URL-tagged annotation that covers the tapped
 * offset; when its item is TermsAndConditions, it calls the supplied viewer.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.ui.text.AnnotatedString

private class ReviewScreenLinkClickListener(
    private val termsString: AnnotatedString,
    private val viewTermsAndConditions: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        termsString
            .getStringAnnotations(
                tag = "URL",
                start = offset,
                end = offset,
            )
            .firstOrNull()
            ?.let {
                when (it.item) {
                    "TermsAndConditions" -> viewTermsAndConditions()
                }
            }
    }
}
