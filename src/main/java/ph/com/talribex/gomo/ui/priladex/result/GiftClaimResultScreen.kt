package ph.com.talribex.gomo.ui.priladex.result

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.priladex.PriladexViewModel
import ph.com.talribex.gomo.ui.priladex.dataDisplayName
import ph.com.talribex.gomo.ui.theme.purpleDeep
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Claim success: icon, message and the claimed gift, with "Back to Home" anchored at the bottom (the
 * layout ConstraintLayoutContent holds).
 */
@Composable
fun GiftClaimResultScreen(priladexViewModel: PriladexViewModel, onBackHomeClickedListener: () -> Unit) {
    GomoSurface(modifier = Modifier.fillMaxSize()) {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (body, footer) = createRefs()
            Column(
                modifier = Modifier
                    .constrainAs(body) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(70.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_priladex_success),
                    contentDescription = null,
                    modifier = Modifier.width(110.dp).height(110.dp)
                )
                Spacer(Modifier.height(40.dp))
                Text(
                    text = "Successfully claimed your gift",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    style = typography.h2,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(30.dp))
                GiftSummary(priladexViewModel)
                Spacer(Modifier.height(200.dp))
            }
            GradientButton(
                text = "Back to Home",
                modifier = Modifier
                    .constrainAs(footer) { bottom.linkTo(parent.bottom) }
                    .padding(horizontal = 20.dp),
                height = GomoButtonHeight.MEDIUM,
                onClick = onBackHomeClickedListener
            )
        }
    }
}

/** The claimed gift: the offer selected on the gift screen when Confirm was tapped. */
@Composable
fun GiftSummary(priladexViewModel: PriladexViewModel) {
    val offer by priladexViewModel.currentSelectGiftOffer.observeAsState()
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
