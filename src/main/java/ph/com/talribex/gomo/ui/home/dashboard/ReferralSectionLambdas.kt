/*
 * Wraps the referral section preview in a composable lambda value for reuse.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

val referralSectionPreviewLambda: @Composable () -> Unit = { ReferralSectionPreview() }
