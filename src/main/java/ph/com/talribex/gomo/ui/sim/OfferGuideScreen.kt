/*
 * Builds the SIM offer guide screen as a Compose layout: a back toolbar, a banner image whose URL
 * comes from the Strapi configs, then a row of two cards. Both cards open different flows through
 * callbacks the caller passes in, so the screen keeps no navigation state of its own. The Strapi
 * configs arrive as LiveData, and each new emission recomposes the screen and looks the banner up
 * again.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoSurface
import ph.com.talribex.gomo.ui.components.offsetGradientBorder
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.cardShape
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.promo.PromoContent

@Composable
fun OfferGuideScreen(
  strapiViewModel: StrapiViewModel,
  onKeepExistingNumberSelect: () -> Unit,
  onBuySimSelect: () -> Unit,
  onBackClick: () -> Unit
) {
  // The observed value can be null before the LiveData first emits, so the lookup below has to
  // accept a missing configs value.
  val strapiConfigsResult = strapiViewModel.configs.observeAsState()
  GomoSurface {
    Column(verticalArrangement = Arrangement.Top) {
      GoMoToolbar(
        title = stringResource(R.string.sim_order_title),
        onLeftIconClickListener = { onBackClick() }
      )
      Spacer(Modifier.height(20.dp))
      // The lookup is typed and returns a nullable value; the elvis below turns a missing banner
      // into an empty URL string.
      val topSimGuide: PromoContent.SimpleContent? =
        StrapiViewModel.getConfig<PromoContent.SimpleContent>("gomo_sim_top", strapiConfigsResult.value)
      // Clip comes after padding, so the card shape rounds the inset image and not the padded
      // area.
      GoMoImage(
        modifier = Modifier.fillMaxWidth()
          .padding(start = 20.dp, top = 0.dp,end = 20.dp, bottom = 30.dp)
          .clip(cardShape),
        url = topSimGuide?.content ?: "",
        contentDescription = null,
        placeholder = R.drawable.ic_gomo_sim_top,
        contentScale = ContentScale.FillWidth
      )
      // Each card takes weight 1f, so the two cards share the row width equally after the 20dp
      // spacer between them.
      Row(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
      ) {
        // The gradient border is applied before the click modifier, and tapping anywhere on the
        // card calls onKeepExistingNumberSelect.
        Card(
          modifier = Modifier
            .offsetGradientBorder(
              brush = GomoTheme.colors.gradientPinkPurple,
              shape = cardShape,
              orientation = Orientation.Horizontal
            )
            .weight(1f)
            .clickable { onKeepExistingNumberSelect() },
          backgroundColor = Color.Black,
          shape = cardShape
        ) {}
        Spacer(Modifier.width(20.dp))
        // Mirrors the first card, but a tap calls onBuySimSelect.
        Card(
          modifier = Modifier
            .offsetGradientBorder(
              brush = GomoTheme.colors.gradientPinkPurple,
              shape = cardShape,
              orientation = Orientation.Horizontal
            )
            .weight(1f)
            .clickable { onBuySimSelect() },
          backgroundColor = Color.Black,
          shape = cardShape
        ) {}
      }
    }
  }
}

@Composable
@Preview
fun OfferGuideScreenPreview() {
  GomoTheme { }
}
