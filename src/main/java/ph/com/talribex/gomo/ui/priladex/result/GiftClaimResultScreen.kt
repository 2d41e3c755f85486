/*
 * Shows the outcome of a gift claim. A full-size surface holds a constraint layout whose children
 * come from ConstraintLayoutContent. GiftSummary renders the offer held in
 * PriladexViewModel.currentSelectGiftOffer, so it needs the same view model instance the gift
 * screen wrote to.
 */
package ph.com.talribex.gomo.ui.priladex.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.priladex.dataDisplayName
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Claim success: ConstraintLayoutContent's icon, message and claimed gift, with "Back to Home" at
 * the bottom.
 */
@Composable
fun GiftClaimResultScreen(priladexViewModel: PriladexViewModel, onBackHomeClickedListener: () -> Unit) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // The layout scope is passed in as this, so ConstraintLayoutContent can create
            // references and constraints inside this ConstraintLayout.
            ConstraintLayoutContent(this, onBackHomeClickedListener, priladexViewModel).Content()
        }
    }
}

/** The claimed gift: the offer selected on the gift screen when Confirm was tapped. */
@Composable
fun GiftSummary(priladexViewModel: PriladexViewModel) {
    // observeAsState yields null until the LiveData holds a value, and recomposes on each later
    // change.
    val offer by priladexViewModel.currentSelectGiftOffer.observeAsState()
    // Nothing is drawn while no offer is selected.
    offer?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(purpleDeep, RoundedCornerShape(10.dp))
                .padding(10.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = it.dataDisplayName(), textAlign = TextAlign.Center, style = typography.h4)
        }
    }
}
