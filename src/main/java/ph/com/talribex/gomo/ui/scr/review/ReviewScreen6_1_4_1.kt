/*
 * Function object that, when invoked, hides the terms-unchecked tip by setting the shared flag to
 * false.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.MutableState

internal class ReviewScreen6_1_4_1(
    private val shouldShowTermsUnCheckTipDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowTermsUnCheckTipDelegate.value = false
    }

}
