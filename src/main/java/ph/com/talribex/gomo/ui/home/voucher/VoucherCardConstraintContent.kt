/*
 * Lays out one voucher card inside a ConstraintLayout scope passed in by the caller. On the left
 * is a surface with a pink-purple gradient border that hosts VoucherCardContent; on the right is
 * an 80dp white box that centres the offer image. VoucherCardIconConstraint stretches the surface
 * from the parent start to the box, so the surface takes whatever width the box leaves. Each
 * invoke() records the scope's helper hash, resets the scope, builds its refs and children, and
 * then calls onHelpersChanged if the hash has changed. The suppression lets this file read that
 * scope member.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ph.com.talribex.gomo.ui.home.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape4
import ph.com.talribex.gomo.ui.theme.white
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.filter.VoucherUiOrder

class VoucherCardConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val modifier: Modifier,
    private val voucherUiOrder: VoucherUiOrder
) {

    @Composable
    operator fun invoke() {
        with(scope) {
            // The hash is read before reset() so that the check at the end compares against the
            // state this composition started from.
            val helpersHashCode = scope.helpersHashCode
            reset()

            val (surface, icon) = createRefs()
            // Because icon is the key, a new constraint object is built only when the icon
            // reference changes.
            val voucherCardSurfaceConstraint = remember(icon) {
                VoucherCardIconConstraint(icon)
            }
            // Only the start corners are rounded (10dp top-start and bottom-start), meeting the
            // box's end-only rounding. The modifier argument goes to VoucherCardContent, not to
            // this Surface.
            Surface(
                modifier = Modifier
                    .constrainAs(
                        surface,
                        constrainBlock = voucherCardSurfaceConstraint::invoke
                    )
                    .offsetGradientBorder(
                        brush = GomoTheme.colors.gradientPinkPurple,
                        borderSize = 1.dp,
                        shape = RoundedCornerShape(10.dp, 0.dp, 0.dp, 10.dp),
                        orientation = Orientation.Horizontal
                    )
                    .fillMaxHeight(),
                shape = RoundedCornerShape(10.dp, 0.dp, 0.dp, 10.dp),
                content = {
                    VoucherCardContent(modifier, voucherUiOrder).invoke()
                }
            )

            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .constrainAs(icon, VoucherCardConstrainEnd::invoke)
                    .width(80.dp)
                    .clip(RoundedCornerShape(0.dp, 10.dp, 10.dp, 0.dp))
                    .background(white),
                contentAlignment = Alignment.Center
            ) {
                // A null or empty offerImage gives an empty url. Otherwise the CDN base is put in
                // front, so "x.png" becomes cdnUrl + "x.png".
                GoMoImage(
                    modifier = Modifier
                        .width(32.dp)
                        .height(32.dp)
                        .clip(cardShape4),
                    url = if (voucherUiOrder.orderSummary?.offer?.offerImage.isNullOrEmpty()){
                        ""
                    }else{
                        //concat string
                        StrapiViewModel.cdnUrl + voucherUiOrder.orderSummary?.offer?.offerImage
                    },
                    null,
                    placeholder = R.drawable.default_int,
                    contentScale = ContentScale.Crop,
                )
            }

            if (scope.helpersHashCode != helpersHashCode) onHelpersChanged.invoke()
        }
    }
}
