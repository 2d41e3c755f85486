/*
 * A bottom sheet for choosing between male and female, capped at three quarters of the screen
 * height. It reads the current gender from the view model's LiveData to mark the selected option.
 * A tap writes the choice back through updateGender and then calls requestToHide so the caller can
 * dismiss the sheet. The default viewModel() call returns the instance scoped to the nearest
 * ViewModelStoreOwner.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.BottomText
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.ui.theme.typography

@Composable
fun BottomChooseGenderScreen(
    viewModel: FillApplicationInfoViewModel = viewModel(),
    requestToHide: () -> Unit = {}
) {
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // screenHeightDp is already in dp, so an 800dp screen caps the sheet at 600dp; heightIn sets
    // only a maximum, so shorter content keeps its natural height.
    BottomSheetSurface(modifier = Modifier.heightIn(max = (screenHeight * 0.75).dp)) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            Text(
                "Gender", style = typography.h3.copy(
                    fontWeight = FontWeight.Normal
                )
            )
            Spacer(modifier = Modifier.height(20.dp))
            // observeAsState starts from the LiveData's current value, or null if none is set, in
            // which case neither option shows as selected.
            val gender by viewModel.gender.observeAsState()
            // The view model is updated before requestToHide, so the choice is stored even if
            // hiding removes this composable.
            BottomText(
                text = Gender.MALE.text,
                isSelected = gender == Gender.MALE,
                onClick = {
                    viewModel.updateGender(Gender.MALE)
                    requestToHide()
                }
            )
            BottomText(
                text = Gender.FEMALE.text,
                isSelected = gender == Gender.FEMALE,
                onClick = {
                    viewModel.updateGender(Gender.FEMALE)
                    requestToHide()
                }
            )
        }

    }
}




@Preview
@Composable
private fun PreviewBottomChooseGenderScreen() {
    GomoTheme {

    }
}
