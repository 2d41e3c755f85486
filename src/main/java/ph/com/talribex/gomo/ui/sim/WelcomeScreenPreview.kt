/*
 * Previews WelcomeScreen with a StrapiViewModel from viewModel() and three no-op lambdas as its
 * callbacks, the same setup as the offer-guide preview.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.viewmodel.compose.viewModel

import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@Preview(showBackground = true)
@Composable
private fun WelcomeScreenPreview() {
    WelcomeScreen(viewModel<StrapiViewModel>(), {}, {}, {})
}
