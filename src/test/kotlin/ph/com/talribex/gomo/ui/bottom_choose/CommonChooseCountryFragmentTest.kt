/*
 * Opens the country list sheet over PickerHost's opener with no current choice, then scrolls to
 * "Philippines" and taps it. It checks that the name comes back under NEW_SELECTED_COUNTRY_ITEM
 * and that the opener is shown again.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.di.ChooseCountryDirections
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = PickerHostApplication::class)
class CommonChooseCountryFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theChosenCountryGoesBackToTheOpener() {
        val host = PickerHost.start()
        val nav = host.navController

        nav.navigate(ChooseCountryDirections(null))
        PickerHost.idle()
        assertEquals(R.id.commonChooseCountryFragment, nav.currentDestination?.id)

        // The list only composes rows near the screen, so onNodeWithText would miss "Philippines"
        // until it has been scrolled into view. onNode fails if more than one node carries the
        // scroll-to-node action.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Philippines"))
        compose.onNodeWithText("Philippines").performClick()
        PickerHost.idle()

        assertEquals("Philippines", PickerHost.opener(host).result?.getString(NEW_SELECTED_COUNTRY_ITEM))
        assertEquals(PickerOpenerFragment::class.java.name, (nav.currentDestination as? androidx.navigation.fragment.FragmentNavigator.Destination)?.className)
    }
}
