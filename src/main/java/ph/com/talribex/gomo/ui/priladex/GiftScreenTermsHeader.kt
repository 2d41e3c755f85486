/*
 * Draws a lazy-grid item with terms and conditions taken from the "priladex" entry in
 * strapiViewModel's current configs. The heading and the text appear only when that text is
 * non-empty, and the bottom spacer is always drawn.
 */
package ph.com.talribex.gomo.ui.priladex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.promo.PromoContent

import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

class GiftScreenTermsHeader(private val strapiViewModel: StrapiViewModel) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top){
            // A null anywhere along this lookup chain yields null, which hides the terms block.
            val termsAndCondition = StrapiViewModel.getConfig<PromoContent.PriladexDataContent>("priladex", strapiViewModel.configs.value)?.priladexData?.termsAndConditions
            if (termsAndCondition.isNullOrEmpty().not()){
                Text(text = "Terms and Conditions", style = typography.h4)
                Spacer(Modifier.height(5.dp))
                Text(text = termsAndCondition ?: "", style = typography.body1)
            }
            // Keeps the column at least 106 dp tall even when no terms are shown.
            Spacer(Modifier.height(106.dp))

        }
    }
}
