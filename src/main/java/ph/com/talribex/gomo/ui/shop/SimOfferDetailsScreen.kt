package ph.com.talribex.gomo.ui.shop

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem

val  previewSimOfferDetailsScreen = @Composable {
    // viewModel() is resolved when this composes, so the preview needs a ViewModelStoreOwner. The
    // cart holds one offer priced "10" with quantity 1, and every callback does nothing.
    SimOfferDetailsScreen(
            viewModel(),
            OfferCart(
                    OfferItem(
                            name = "",
                            price = "10",
                            description = "",
                            validity = "",
                            quantity = 1,
                    )
            ),
            onActionUpClicked = {},
            onNumberPickerClicked = {},
            onSuppLoadDialogRequested = {},
            onOfferDetailTileClicked = {},
    )
}
