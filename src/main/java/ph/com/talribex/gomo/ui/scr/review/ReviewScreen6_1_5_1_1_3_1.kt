/*
 * Cancel click handler that only sets the shared tip-visible flag to false, leaving the submit
 * count and the terms flag unchanged.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.MutableState

internal class ReviewScreen6_1_5_1_1_3_1(
    private val shouldShowTermsUnCheckTipDelegate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldShowTermsUnCheckTipDelegate.value = false
    }

}
