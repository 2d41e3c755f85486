/*
 * Lays out the text of a promo card as a padded column with three parts: a fixed validity label,
 * an optional row for the promo's own data, and a row for local data. Each row pairs a 20dp icon,
 * which GoMoImage loads from a URL, with a text field from ActivePromosResult.
 */
package ph.com.talribex.gomo.ui.home.promos

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.home.dashboard.ActivePromosResult
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import ph.com.talribex.model.balance.HasExpiryVolumeBalance

@Composable
internal fun BalancePromoContent(activePromosResult: ActivePromosResult) {
    Column(
        modifier = Modifier.padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(5.dp, Alignment.Top),
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = "Valid Until:", style = typography.body1)
        // The safe cast gives null when balanceType is not a HasExpiryVolumeBalance, and null
        // never equals "Roaming". So the row is hidden only for an expiring balance whose dataName
        // is exactly "Roaming", and any other balance type shows it.
        if ((activePromosResult.balanceType as? HasExpiryVolumeBalance)?.dataName != "Roaming") {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
                verticalAlignment = Alignment.CenterVertically
            ) {
                GoMoImage(
                    modifier = Modifier.size(20.dp),
                    url = (activePromosResult.balanceType as? HasExpiryVolumeBalance)?.dataIcon ?: "",
                    contentScale = ContentScale.FillWidth
                )
                Text(text = activePromosResult.roamingDataText, style = typography.body1)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The URL for this icon comes from StrapiViewModel.activeCdnUrl, not from
            // activePromosResult.
            GoMoImage(
                modifier = Modifier.size(20.dp),
                url = StrapiViewModel.activeCdnUrl,
                contentScale = ContentScale.FillWidth
            )
            Text(text = activePromosResult.localDataText, style = typography.body1)
        }
    }
}
