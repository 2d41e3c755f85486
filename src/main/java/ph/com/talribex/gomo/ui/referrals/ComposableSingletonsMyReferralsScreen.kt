package ph.com.talribex.gomo.ui.referrals

import androidx.compose.runtime.Composable

// Shows the referrals screen with every argument left at its default.
internal val defaultMyReferralsScreen: @Composable () -> Unit = {
    MyReferralsScreen()
}
