/*
 * Wraps the review content in a full-width surface with 20 dp padding and 20 dp rounded corners.
 * On each composition it passes the terms viewer, shared submit status, both terms states and both
 * callbacks, in that order, to ReviewScreen6_1_5_1.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GomoSurface

/**
 * The MutableState and ScrSubmitStatus objects come from the caller, so any change made through
 * them inside the content is seen by the caller through the same objects.
 */
internal class ReviewScreenSurface(
    private val viewTermsAndConditions: () -> Unit,
    private val dirty: Int,
    private val submitStatus: ScrSubmitStatus,
    private val isTermsChecked: MutableState<Boolean>,
    private val shouldShowTermsUnCheckTip: MutableState<Boolean>,
    private val onSubmitClickListener: () -> Unit,
    private val onStartCountdownListener: (Long) -> Unit
) {
    @Composable
    operator fun invoke() {
        GomoSurface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            shape = RoundedCornerShape(20.dp),
        ) {
            ReviewScreen6_1_5_1(
                viewTermsAndConditions,
                submitStatus,
                isTermsChecked,
                shouldShowTermsUnCheckTip,
                onSubmitClickListener,
                onStartCountdownListener
            )
        }
    }
}
