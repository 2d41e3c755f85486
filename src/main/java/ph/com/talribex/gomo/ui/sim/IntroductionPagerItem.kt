/*
 * Renders one pager page by passing the data entry at that index to IntroductionContent, so the
 * index must be within data's bounds.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerScope as PagerContentScope

class IntroductionPagerItem(private val data: List<StepInstruction>) {

    @Composable
    operator fun invoke(scope: PagerContentScope, index: Int) {
        return IntroductionContent(index, data[index])
    }

}
