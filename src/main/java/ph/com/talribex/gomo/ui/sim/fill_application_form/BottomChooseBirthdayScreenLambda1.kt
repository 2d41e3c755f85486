/*
 * Stores a composable lambda that shows the birthday bottom screen without arguments.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import androidx.compose.runtime.Composable

internal val BottomChooseBirthdayScreenLambda1 = @Composable {
    BottomChooseBirthdayScreen()
}
