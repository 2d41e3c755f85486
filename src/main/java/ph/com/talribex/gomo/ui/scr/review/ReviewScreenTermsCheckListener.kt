/*
 * On each checkbox change, clears the unchecked-terms tip and stores the new checked value in the
 * shared state.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.runtime.MutableState

private class ReviewScreenTermsCheckListener(
    private val shouldShowTermsUnCheckTip: MutableState<Boolean>,
    private val isTermsChecked: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        shouldShowTermsUnCheckTip.value = false
        isTermsChecked.value = checked
    }
}
