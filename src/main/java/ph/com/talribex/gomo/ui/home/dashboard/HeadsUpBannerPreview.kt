/*
 * Previews HeadsUpBanner with one fixed sample welcome message as its only text.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.Composable

@Composable
fun HeadsUpBannerPreview() {
    HeadsUpBanner(text = "Welcome to the Example Fam! Track, buy, and convert your data into vouchers and experiences!")
}
