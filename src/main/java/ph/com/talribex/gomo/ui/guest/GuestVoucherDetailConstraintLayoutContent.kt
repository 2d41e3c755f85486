/*
 * Lays out the guest view of a voucher offer inside a ConstraintLayoutScope supplied by the
 * caller. A toolbar is pinned to the top and a footer to the bottom, and the offer's transfer
 * content is stretched to fill the space between them. The footer holds an amount line and a login
 * button. Inputs are fixed constructor values, and calling the instance emits the layout, so it
 * must run inside the ConstraintLayout content that owns the scope.
 */
package ph.com.talribex.gomo.ui.guest

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.datetime.formatGigabytes
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.mocreds.details.TransferContent
import ph.com.talribex.gomo.ui.theme.auxiliaryYellow800
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.model.offers.domain.OfferItem
import ph.com.talribex.model.offers.domain.isDacDonation

class GuestVoucherDetailConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val onBackClickedListener: () -> Unit,
    private val voucherOfferItem: OfferItem?,
    private val howToUse: String,
    private val onHandleUrlListener: (String) -> Unit,
    private val onFAQsListener: () -> Unit,
    private val requestToLogin: () -> Unit
) {

    @Composable
    operator fun invoke() {
        val scope = scope
        // Scoping to the ConstraintLayoutScope makes createRefs and constrainAs available, since
        // both are members of that scope.
        with(scope) {
            // The transfer block references footer before the footer's own constraints are
            // declared; this works because all refs are created up front here.
            val (toolbar, transfer, footer) = createRefs()

            GoMoToolbar(
                modifier = Modifier.constrainAs(toolbar) {
                    top.linkTo(parent.top)
                },
                onLeftIconClickListener = onBackClickedListener
            )

            // With no offer, EmptyScreen is emitted in place of the transfer content and carries
            // no constraints of its own.
            voucherOfferItem?.let { offer ->
                TransferContent(
                    dacOfferItem = offer,
                    howToUse = howToUse,
                    onFAQsListener = onFAQsListener,
                    onHandleUrlListener = onHandleUrlListener,
                    modifier = Modifier.constrainAs(transfer) {
                        top.linkTo(toolbar.bottom)
                        bottom.linkTo(footer.top)
                        // The height equals the gap between the toolbar's bottom and the footer's
                        // top, so a taller footer shrinks the transfer area.
                        height = Dimension.fillToConstraints
                    }
                )
            } ?: EmptyScreen()

            Column(
                modifier = Modifier
                    .constrainAs(footer) {
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.content_margin),
                        vertical = 20.dp
                    )
            ) {
                // Empty when there is no offer or the offer has no avail value.
                val amount = voucherOfferItem?.avail?.let { formatGigabytes(it) }.orEmpty()

                // The null check is needed before reading isDacDonation on the nullable offer;
                // with no offer the text falls back to "to avail".
                val donateOrAvail = if (voucherOfferItem != null && voucherOfferItem.isDacDonation)
                    "to donate"
                else "to avail"

                // With no offer, amount is empty, so the text becomes " to avail" with a leading
                // space.
                Text(
                    text = "$amount $donateOrAvail",
                    modifier = Modifier.fillMaxWidth(),
                    style = typography.h4,
                    textAlign = TextAlign.End,
                    color = auxiliaryYellow800
                )
                Spacer(Modifier.height(dimensionResource(id = R.dimen.content_margin)))
                // Clicking the button calls requestToLogin directly, whether or not an offer is
                // present.
                GradientButton(
                    text = "Log in to convert",
                    modifier = Modifier,
                    height = GomoButtonHeight.MEDIUM,
                    onClick = requestToLogin
                )
            }
        }
    }

}
