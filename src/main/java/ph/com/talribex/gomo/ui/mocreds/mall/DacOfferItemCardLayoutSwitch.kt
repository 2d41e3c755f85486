/*
 * Chooses which offer-card body to compose for a DacOfferItemState. It tests the offer's type
 * flags in a fixed order and composes the matching layout with the same state.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

import androidx.compose.runtime.Composable
import app.offer.DacOfferItemState
import ph.com.talribex.model.offers.domain.isDacCallAndText
import ph.com.talribex.model.offers.domain.isDacContentOffer
import ph.com.talribex.model.offers.domain.isDacDonation
import ph.com.talribex.model.offers.domain.isDacRoaming
import ph.com.talribex.model.offers.domain.isDacUNLIData
import ph.com.talribex.model.offers.domain.isDacVoucher

class DacOfferItemCardLayoutSwitch(
    private val dacOfferItem: DacOfferItemState
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The first true flag wins, so an offer matching several types gets the earliest branch;
        // reordering these checks changes which layout such offers show.
        when {
            dacOfferItem.offerItem.isDacVoucher -> {
                VoucherLayout(dacOfferItem)
            }
            dacOfferItem.offerItem.isDacDonation -> {
                DonationLayout(dacOfferItem)
            }
            dacOfferItem.offerItem.isDacUNLIData -> {
                UNLIDataLayout(dacOfferItem)
            }
            dacOfferItem.offerItem.isDacContentOffer -> {
                ContentOfferLayout(dacOfferItem)
            }
            dacOfferItem.offerItem.isDacRoaming -> {
                RoamingDataLayout(dacOfferItem)
            }
            // If this last flag is also false, the else branch composes nothing and the card body
            // stays empty.
            dacOfferItem.offerItem.isDacCallAndText -> {
                CallAndTextLayout(dacOfferItem)
            }
            else -> {
            }
        }
    }
}
