/*
 * Scrolls the banner into view when the baseline is 6, or the referral section when it is 7; any
 * other value does nothing.
 */
package ph.com.talribex.gomo.ui.home

import androidx.compose.foundation.relocation.BringIntoViewRequester

internal suspend fun bringBaselineIntoView(
    baseline: Int,
    bannerRequester: BringIntoViewRequester,
    referralRequester: BringIntoViewRequester
) {
    when (baseline) {
        6 -> bannerRequester.bringIntoView()
        7 -> referralRequester.bringIntoView()
        else -> Unit
    }
}
