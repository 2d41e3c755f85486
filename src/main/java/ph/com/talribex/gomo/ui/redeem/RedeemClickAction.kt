package ph.com.talribex.gomo.ui.redeem

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Holds the State, not its value, so each click reads the code current at that moment.
 */
internal class RedeemClickAction(
    private val viewModel: RedeemViewModel,
    private val code: State<String?>,
    private val showEnterCode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // A blank code only flags the input instead of being redeemed.
        when {
            code.value.isNullOrEmpty() -> { showEnterCode.value = true }
            else -> { viewModel.redeem(code.value ?: "") }
        }
    }
}
