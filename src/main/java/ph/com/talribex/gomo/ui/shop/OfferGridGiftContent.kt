/*
 * Grid item content that renders GiftContent from the promo config and configuration state it
 * holds, with 10 dp of bottom padding; the item scope argument is not used.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.promo.StrapiConfigsResult
import ph.com.talribex.gomo.ui.manager.ConfigurationUiState

private class OfferGridGiftContent(
    private val strapiConfigsResult: StrapiConfigsResult,
    private val configurationUiState: ConfigurationUiState,
) : @Composable (LazyGridItemScope) -> Unit {
    /**
     * Both values are fixed when the instance is built, so the grid only shows updated configs
     * after a new instance is passed in.
     */
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        GiftContent(
            modifier = Modifier.padding(bottom = 10.dp),
            strapiConfigsResult = strapiConfigsResult,
            configurationUiState = configurationUiState,
        )
    }
}
