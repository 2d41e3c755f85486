/*
 * Scrolls to the anchor for a guide step. Step 0 brings the banner anchor into view, and any other
 * step, negatives included, brings the referral anchor into view. bringIntoView suspends, so it is
 * launched in the given scope and invoke returns at once.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class HomeScreen1_2_3(
    private val scope: CoroutineScope,
    private val bannerBaselineRequester: BringIntoViewRequester,
    private val referralBaselineRequester: BringIntoViewRequester,
) : (Int) -> Unit {
    override fun invoke(step: Int) {
        scope.launch {
            when (step) {
                0 -> bannerBaselineRequester.bringIntoView()
                else -> referralBaselineRequester.bringIntoView()
            }
        }
    }
}
