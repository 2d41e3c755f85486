/*
 * Draws the gift detail screen as a full-size column with a toolbar first, then the offer details
 * once the offer state holds a value. Callbacks are passed straight through. The claim action
 * opens the modal bottom sheet using the given coroutine scope and sheet state.
 */
package ph.com.talribex.gomo.ui.priladex.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import kotlinx.coroutines.CoroutineScope

import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.priladex.showBottomSheet
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.offers.domain.OfferItem

import app.promo.PromoContent

/** Main screen content: toolbar followed by the offer details, when an offer is loaded. */
@OptIn(ExperimentalMaterialApi::class)
internal class GiftDetailContent(
  private val onBackClick: () -> Unit,
  private val offerItemDelegate: State<OfferItem?>,
  private val strapiViewModel: StrapiViewModel,
  private val onHandleUrlListener: (String) -> Unit,
  private val onFAQsListener: () -> Unit,
  private val scope: CoroutineScope,
  private val modelBottomSheetState: ModalBottomSheetState,
) {

  @Composable
  operator fun invoke() {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Toolbar
      GoMoToolbar(
        title = "",
        onLeftIconClickListener = onBackClick,
      )

      // Reading the state here makes this column recompose when an offer arrives. While the value
      // is null, only the toolbar is shown.
      offerItemDelegate.value?.let { it ->
        val htmlDetails = strapiViewModel.configs.value
        // The how-to-use text comes from the "how_to_use" entry of the configs map. It is passed
        // only when that entry is a simple content item; a missing config, a missing key or
        // another content type gives null.
        GiftOfferDetailContent(
          offerItem = it,
          howToUse = (htmlDetails?.configsMap?.get("how_to_use") as? PromoContent.SimpleContent)?.content,
          onHandleUrlListener = onHandleUrlListener,
          onClickClaimListener = { showBottomSheet(scope, modelBottomSheetState) },
          onFAQsListener = onFAQsListener,
        )
      }

    }
  }
}
