package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import pager.PagerContentScope

/**
 * The index must lie within data, or data[index] throws.
 */
class IntroductionPagerItem(private val data: List<StepInstruction>) {

    @Composable
    operator fun invoke(scope: PagerContentScope, index: Int) {
        return IntroductionContent(index, data[index])
    }

}
