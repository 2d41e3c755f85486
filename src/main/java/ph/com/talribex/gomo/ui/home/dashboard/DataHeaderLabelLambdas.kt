/*
 * Exposes both data header label previews as composable lambda values; invoking the empty one
 * renders nothing.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

val dataHeaderLabelEmptyPreviewLambda: @Composable () -> Unit = { DataHeaderLabelEmptyPreview() }
val dataHeaderLabelUnlimitedPreviewLambda: @Composable () -> Unit =
    { DataHeaderLabelUnlimitedPreview() }
