/*
 * Builds the voucher details screen by taking the optional how-to-use text from the Strapi configs
 * in the view model and passing it, with the caller's callbacks, to VoucherDetailsScreen. The
 * avail action is the only behaviour added here: it opens a confirmation dialog fragment that
 * carries the offer ID.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentManager

import app.promo.PromoContent
import app.promo.StrapiConfigsResult

import app.offer.DacOfferItemState
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@Composable
fun VoucherDetailsContent(
    dacOfferItem: DacOfferItemState?,
    strapiViewModel: StrapiViewModel,
    availableAmount: Double = 0.00,
    shouldShowDetailsGuide: Boolean = false,
    onVoucherDetailsGuideFinished: (Boolean) -> Unit = {},
    onBackClickedListener: () -> Unit = {},
    fragmentManager: FragmentManager? = null,
    onGotoDataOfferListener: () -> Unit = {},
    onHandleUrlListener: (String) -> Unit = {},
    onFAQsListener: () -> Unit = {}
) {
    val strapiConfigsResult: StrapiConfigsResult? = strapiViewModel.configs.value
    val configsMap: Map<String, PromoContent>? = strapiConfigsResult?.configsMap
    // Each step here can yield null. A null configs result, a missing "how_to_use" key or an entry
    // that is not SimpleContent all leave howToUse null, and the screen then gets no how-to-use
    // text instead of failing.
    val howToUse = (configsMap?.get("how_to_use") as? PromoContent.SimpleContent)?.content

    VoucherDetailsScreen(
        dacOfferItem = dacOfferItem,
        availableAmount = availableAmount,
        howToUse = howToUse,
        shouldShowEyeGuide = shouldShowDetailsGuide,
        onBackClickedListener = onBackClickedListener,
        onAvailClickListener = {
            fragmentManager?.let {
                // If fragmentManager is null, the avail click does nothing. Otherwise each click
                // creates a new ExpandConfirmFragment and shows it under the tag
                // "dacVoucherConfirm".
                ExpandConfirmFragment().apply {
                    arguments = Bundle().apply {
                        // The value stored under "offer_id" is null when either dacOfferItem or
                        // its offerItem is null, so the dialog can receive no ID.
                        putString("offer_id", dacOfferItem?.offerItem?.offerID)
                    }
                }.show(it, "dacVoucherConfirm")
            }
        },
        onEyeGuideFinished = { onVoucherDetailsGuideFinished(it) },
        onGotoDataOfferListener = onGotoDataOfferListener,
        onHandleUrlListener = onHandleUrlListener,
        onFAQsListener = onFAQsListener
    )
}

@Preview
@Composable
private fun PreviewTransferDetailsContent() {
    GomoTheme {

    }
}
