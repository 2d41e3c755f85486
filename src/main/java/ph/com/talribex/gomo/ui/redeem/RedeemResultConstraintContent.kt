/*
 * Renders the screen shown after a successful redemption. RedeemResultScreen creates a full-size
 * ConstraintLayout and hands its scope to RedeemResultConstraintContent. That content pins a
 * scrollable column to the top: a globe image, a heading, a bordered card and a note. It pins a
 * back button to the bottom. The card shows the name and timestamp of the redeemed item through
 * redeemResultSurfaceContent, read from the view model's redeemResult, which must already hold a
 * Succeed value when this composes.
 */
package ph.com.talribex.gomo.ui.redeem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.datetime.DateFormatPattern
import app.datetime.DateFormatter
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.fillMaxSize
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.theme.auxiliaryPeri800
import ph.com.talribex.gomo.ui.theme.mainPink800
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Kept as a top-level value, so constrainAs receives the same lambda instance on every
 * recomposition; it anchors the column's top to the parent's top.
 */
private val redeemResultTopConstraint: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
}

/**
 * Anchors the back button's bottom edge to the parent's bottom edge, keeping it fixed below the
 * scrolling content.
 */
private val redeemResultBottomConstraint: ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
}

@Composable
internal fun RedeemResultConstraintContent(
    constraintLayoutScope: ConstraintLayoutScope,
    onChainLayoutRegenerated: () -> Unit,
    viewModel: RedeemViewModel,
    onBackClickedListener: () -> Unit
) {
    with(constraintLayoutScope) {
        // Clears the scope's earlier state before new references are created, so composing this
        // content into the same scope again starts clean.
        reset()

        val (contentBox, buttonBackHome) = createRefs()

        // The as-cast throws ClassCastException unless redeemResult currently holds
        // RedeemResult.Succeed, so this content may only be shown after a successful redemption.
        val succeedResult = viewModel.redeemResult.value as RedeemResult.Succeed

        // verticalScroll lets the column scroll when the image, heading, card and note are taller
        // than the screen.
        Column(
            modifier = Modifier
                .constrainAs(contentBox, redeemResultTopConstraint)
                .verticalScroll(rememberScrollState())
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.inner_padding)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(50.dp))

            Image(
                painter = painterResource(id = R.drawable.img_globe),
                contentDescription = null
            )
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.inner_padding)))

            Text(
                text = "Successful redemption!",
                color = Color.White,
                fontSize = 36.sp,
                textAlign = TextAlign.Center,
                style = typography.h2
            )
            Spacer(modifier = Modifier.height(30.dp))

            // One value serves as the card's side margin, its corner radius and its inner padding.
            val outerPadding = 20.dp

            // The padding before the border insets the card 20 dp from the column's sides; the
            // padding after it leaves 20 dp between the 2 dp pink-to-peri gradient outline and the
            // text inside.
            Surface(
                modifier = Modifier
                    .padding(horizontal = outerPadding)
                    .border(
                        2.dp,
                        brush = Brush.horizontalGradient(
                            listOf(mainPink800, auxiliaryPeri800)
                        ),
                        shape = RoundedCornerShape(outerPadding)
                    )
                    .padding(outerPadding)
            ) {
                redeemResultSurfaceContent(succeedResult)
            }

            Text(
                text = "You can confirm provisioning of the freebie by checking \"My Referrals\" on the Home section.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(outerPadding),
                color = Color.White,
                fontSize = 17.sp,
                style = typography.body1
            )
        }

        // Maps the screen the user came from to the label of the back button. For example,
        // REFERRAL gives "Back to My Referrals".
        val redeemSource =
            when (viewModel.redeemSource) {
                RedeemSource.VOUCHER -> "Vouchers & Passes"
                RedeemSource.REFERRAL -> "My Referrals"
            }

        GradientButton(
            text = "Back to $redeemSource",
            modifier = Modifier
                .constrainAs(buttonBackHome, redeemResultBottomConstraint)
                .padding(horizontal = 20.dp),
            height = GomoButtonHeight.MEDIUM,
            onClick = onBackClickedListener
        )
    }
}

/** The redeemed freebie's name and when it was redeemed. */
@Composable
private fun redeemResultSurfaceContent(result: RedeemResult.Succeed) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = result.info.name, color = Color.White, style = typography.h4)
        // Formats the redemption time with the shared short date-time pattern.
        Text(text = DateFormatter.formatTimestamp(result.info.time, DateFormatPattern.ShortDateTimePattern.INSTANCE), color = Color.White, style = typography.body1)
    }
}

/** The successful redemption screen over [RedeemResultConstraintContent]. */
@Composable
internal fun RedeemResultScreen(viewModel: RedeemViewModel, onBackPressed: () -> Unit) {
    ConstraintLayout(Modifier.fillMaxSize()) {
        // Passes this layout's own scope, so the content's references belong to it;
        // onChainLayoutRegenerated is given an empty lambda.
        RedeemResultConstraintContent(this, {}, viewModel, onBackPressed)
    }
}
