/*
 * Tap handler for the terms text: it looks up the URL-tagged annotation at the tapped offset and,
 * if its item is TermsAndConditions, calls viewTermsAndConditions.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.ui.text.AnnotatedString

internal class ReviewScreen6_1_5_1_1_1_1(
    private val termsString: AnnotatedString,
    private val viewTermsAndConditions: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // Start and end are both the offset, so only an annotation that covers the tapped
        // character matches; a tap anywhere else gives an empty list and nothing happens.
        termsString.getStringAnnotations("URL", offset, offset).firstOrNull()
            ?.also {
                if (it.item == "TermsAndConditions") {
                    viewTermsAndConditions()
                }
            }
    }

}
