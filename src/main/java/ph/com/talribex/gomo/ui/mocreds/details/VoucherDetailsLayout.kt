/*
 * Arranges a voucher's details inside a caller's constraint layout scope, with the transfer
 * content above an avail-now area pinned to the bottom. Each call resets the scope, creates both
 * references, emits the two children, and then calls onHelpersChanged if the scope's helper hash
 * code changed during that pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ph.com.talribex.gomo.ui.mocreds.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.isDacDonation

class VoucherDetailsLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val dacOfferItem: DacOfferItemState,
    private val howToUse: String,
    private val onHandleUrlListener: (String) -> Unit,
    private val guideAnchorTarget: MutableState<Any?>,
    private val onFAQsListener: () -> Unit,
    private val availableAmount: Double,
    private val onAvailClickListener: () -> Unit,
    private val onGotoDataOfferListener: () -> Unit
) {
    @Composable
    operator fun invoke() = with(scope) {

        // This is captured before reset so that the check at the end compares against the previous
        // composition's helpers.
        val previousHelpersHashCode = scope.helpersHashCode
        // create and destroy ConstraintReferences on recompositions.
        reset()
        val (transferContent, availNow) = createRefs()

        // Content fills the space above the avail button.
        val transferContentModifier = Modifier.constrainAs(transferContent) {
            top.linkTo(parent.top)
            // Anchoring the bottom to availNow's top ties the content's vertical extent to
            // wherever the avail area ends up.
            bottom.linkTo(availNow.top)
        }
        // The anchor slot reaches the caller through guideAnchorTarget so it can be read outside
        // this layout.
        TransferContent(
            dacOfferItem = dacOfferItem.offerItem,
            howToUse = howToUse,
            modifier = transferContentModifier,
            onHandleUrlListener = onHandleUrlListener,
            onAnchorTextPositioned = { guideAnchorTarget.value = it },
            onFAQsListener = onFAQsListener,
        )

        AvailNowArea(
            isDonation = dacOfferItem.offerItem.isDacDonation,
            avail = dacOfferItem.offerItem.avail,
            availableAmount = availableAmount,
            modifier = Modifier.constrainAs(availNow) {
                // Only the bottom is constrained, so this area's height comes from its own
                // content.
                bottom.linkTo(parent.bottom)
            },
            onClickListener = { onAvailClickListener() },
            onGotoDataOfferListener = onGotoDataOfferListener
        )

        // When the helpers are unchanged, the callback is skipped, so it fires only on passes
        // where the helpers differ.
        if (scope.helpersHashCode != previousHelpersHashCode) {
            onHelpersChanged()
        }
    }
}
