/*
 * Shows the details of one voucher order in a scrolling column, picking what to draw from the view
 * model's filter UI state. VoucherDetailsScreen collects filterUiState and checks loading, then
 * error, then empty. Only when voucher orders are present does it look up the order by orderId and
 * pass it to DetailsContent. DetailsContent reads the order summary and its offer, falling back to
 * empty strings for missing values, and forwards link taps through onHandleUrlListener. Ticking
 * the used box first updates the order object in place and then reports the change to the view
 * model.
 */
package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import app.filter.VoucherUiOrder

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.common.voucher.TitleWithContent
import ph.com.talribex.gomo.ui.common.voucher.VoucherCodeSection
import ph.com.talribex.gomo.ui.components.EmptyScreen
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.ui.components.NetworkErrorScreen
import ph.com.talribex.gomo.ui.components.calImageWidth
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.ProductType
import ph.com.talribex.model.offers.domain.noRaffleProduct

/**
 * Builds the image, headings, voucher code and text sections for one order. Each text section goes
 * through noRaffleProduct(ProductType.VOUCHER), so a null at any step of the chain yields an empty
 * string rather than a missing section.
 */
@Composable
private fun DetailsContent(
    model: VoucherViewModel,
    voucherOrder: VoucherUiOrder,
    modifier: Modifier = Modifier,
    onHandleUrlListener: (String) -> Unit = {}
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Spacer(Modifier.height(10.dp))
        val height20 = 20.dp
        val height15 = 15.dp
        // The URL is an empty string when offerImage is null or empty. Otherwise it is cdnUrl
        // followed directly by the image path, so an image path "a.png" becomes cdnUrl plus
        // "a.png" with no separator added here.
        GoMoImage(
            modifier = Modifier
                .width(calImageWidth())
                .align(Alignment.CenterHorizontally)
                .aspectRatio(1f)
                .background(white, RoundedCornerShape(21.dp)),
            url = if (voucherOrder.orderSummary?.offer?.offerImage.isNullOrEmpty()) ""
            else "${StrapiViewModel.cdnUrl}${voucherOrder.orderSummary?.offer?.offerImage}",
            error = R.drawable.placeholder_image_v5,
            contentScale = ContentScale.Fit,
            shape = RoundedCornerShape(20.dp)
        )

        Spacer(Modifier.height(height20))

        // The partner name comes from the voucher product of the offer, not from the offer itself,
        // and is empty when the offer has no such product.
        Text(
            text = voucherOrder.orderSummary?.offer?.noRaffleProduct(
                ProductType.VOUCHER
            )?.partnerName ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = typography.h3
        )

        Spacer(Modifier.height(5.dp))

        Text(
            text = voucherOrder.orderSummary?.offer?.displayName ?: "",
            modifier = Modifier.align(Alignment.CenterHorizontally),
            style = typography.body1
        )

        Spacer(Modifier.height(height20))

        // The code from the order summary wins. The order's own voucherCode is used only when the
        // summary's is null, and an empty string when both are null.
        VoucherCodeSection(
            voucherCode = voucherOrder.orderSummary?.voucherCode
                ?: voucherOrder.voucherCode
                ?: "",
            used = voucherOrder.isUsed(),
            onUsedChecked = {
                (voucherOrder).apply {
                    // Both the used field and usedState are set before the view model is told. If
                    // orderSummary or its orderId is null, the view model receives an empty string
                    // as the order id.
                    used = it
                    usedState.value = it
                }
                model.onChangeVoucherUsed(it, voucherOrder.orderSummary?.orderId ?: "")
            })

        Spacer(Modifier.height(height20))

        TitleWithContent(
            "Voucher Details",
            voucherOrder.orderSummary?.offer?.noRaffleProduct(
                ProductType.VOUCHER
            )?.description ?: "",
            onHandleUrlListener = onHandleUrlListener
        )

        Spacer(Modifier.height(height15))

        TitleWithContent(
            "Terms and Conditions",
            voucherOrder.orderSummary?.offer?.noRaffleProduct(ProductType.VOUCHER)?.termsAndConditions ?: "",
            onHandleUrlListener = onHandleUrlListener
        )

        Spacer(Modifier.height(height15))

        TitleWithContent(
            "How to Use",
            voucherOrder.orderSummary?.offer?.noRaffleProduct(
                ProductType.VOUCHER
            )?.howToUse ?: "",
            onHandleUrlListener = onHandleUrlListener
        )

        Spacer(Modifier.height(height15))

        TitleWithContent(
            "Partner Details",
            voucherOrder.orderSummary?.offer?.noRaffleProduct(
                ProductType.VOUCHER
            )?.partnerDetails ?: "",
            onHandleUrlListener = onHandleUrlListener
        )

        // The trade permit line and its extra spacer appear only when the permit is non-null and
        // non-empty. Otherwise the layout goes straight to the closing spacer.
        voucherOrder.orderSummary?.offer?.dtiTradePermit?.let {
            if (it.isNotEmpty()) {
                Spacer(Modifier.height(height20))

                Text(
                    text = it,
                    style = typography.body1
                )
            }
        }

        Spacer(Modifier.height(height15))
    }
}

@Composable
fun VoucherDetailsScreen(
    voucherViewModel: VoucherViewModel,
    orderId: String,
    onBackClick: () -> Unit,
    onHandleUrlListener: (String) -> Unit = {}
) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        // collectAsState recomposes this surface whenever filterUiState emits a new value.
        val filterUiState by voucherViewModel.filterUiState.collectAsState()

        // Branch order sets priority: loading hides any error, and an error hides the empty state.
        // When none of these holds and voucherOrders is null, the surface stays blank.
        when {
            filterUiState.loading -> LoadingScreen()
            filterUiState.error != null -> NetworkErrorScreen()
            filterUiState.isEmpty -> EmptyScreen()
            filterUiState.voucherOrders != null -> {
                // If no order matches orderId, nothing is drawn even though orders were loaded.
                voucherViewModel.getVoucherOrderWithOrderId(orderId)?.let {
                    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                        DetailsContent(
                            model = voucherViewModel,
                            voucherOrder = it,
                            onHandleUrlListener = onHandleUrlListener,
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
fun PreviewVoucherDetailsScreen() {
    // The preview wraps the content in GomoTheme so that theme values such as typography resolve
    // when it renders.
    GomoTheme {
        VoucherOrderDetailsComposables.content()
    }
}
