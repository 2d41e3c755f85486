/*
 * Opens the gender sheet through its global direction over PickerHost's opener with "Male" already
 * chosen. It then taps "Female" through the Compose rule and checks that the label itself comes
 * back under NEW_SELECTED_GENDER_ITEM and that the sheet closes.
 */
package ph.com.talribex.gomo.ui.bottom_choose

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.di.ChooseGenderDirections
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.R

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonBottomChooseGenderFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theChosenGenderGoesBackToTheOpener() {
        val host = PickerHost.start()
        val nav = host.navController

        nav.navigate(ChooseGenderDirections("Male"))
        PickerHost.idle()
        assertEquals(R.id.commonBottomChooseGenderFragment, nav.currentDestination?.id)

        // The empty rule finds the sheet's Compose content in whichever activity is showing. The
        // idle that follows lets the result and the pop reach the opener.
        compose.onNodeWithText("Female").performClick()
        PickerHost.idle()

        assertEquals("Female", PickerHost.opener(host).result?.getString(NEW_SELECTED_GENDER_ITEM))
        assertEquals(PickerOpenerFragment::class.java.name, (nav.currentDestination as? androidx.navigation.fragment.FragmentNavigator.Destination)?.className)
    }
}
