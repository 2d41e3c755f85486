package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.LayoutHelpers
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

// Upload section for foreign working residents: passport number, passport photo,
// proof of address, alien employment permit and selfie.
@Composable
private fun ForeignerWorkingResidentIDUploadSection(
    foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (upload: UploadRes?, key: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError?>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    GoMoTextField(
        modifier = Modifier
            .onGloballyPositioned {
                // This key also names the field's entry in errorStateMap. The two maps use the
                // same keys, so renaming one key means renaming it in both maps.
                LayoutHelpers.putOffsetY(
                    coordinates = it,
                    map = scrollToPositionMap,
                    key = "FW_PASSPORT_NUMBER"
                )
            }
            .onFocusChanged {
                // Any focus change, gained or lost, clears this field's error, so the error
                // disappears as soon as the user returns to the field.
                errorStateMap["FW_PASSPORT_NUMBER"] = EnterError(false)
            },
        text = foreignerWorkingResidentIDUpload.passportNumberField,
        onValueChange = {
            val input = it.formatToIDNumber()
            if (input.length <= 50) {
                // The length check runs on the formatted text. An edit that would make it longer
                // than 50 characters is dropped whole, so the field keeps its previous value.
                foreignerWorkingResidentIDUpload.passportNumberField = input
            }
        },
        placeholder = "Passport Number*",
        errorText = errorStateMap["FW_PASSPORT_NUMBER"]?.isError ?: false,
        errorText2 = errorStateMap["FW_PASSPORT_NUMBER"]?.errorMessage ?: "",
        containerModifier = Modifier.padding(top = 10.dp)
    )

    // Each upload block follows the same steps: spacer, position key, callback with the same key,
    // then clearing that key's error.
    Spacer(modifier = Modifier.height(20.dp))

    // The current passportRes is passed on, and it is null until a file is picked. The error is
    // cleared on every click, even if no file ends up being chosen.
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                map = scrollToPositionMap,
                key = "FW_PASSPORT_UPLOAD"
            )
        },
        title = "Photo of Your Passport*",
        subTitle = foreignerWorkingResidentIDUpload.passportRes?.fileNameField,
        onClick = {
            onChooseClick(foreignerWorkingResidentIDUpload.passportRes, "FW_PASSPORT_UPLOAD")
            errorStateMap["FW_PASSPORT_UPLOAD"] = EnterError(false)
        },
        error = errorStateMap["FW_PASSPORT_UPLOAD"]?.isError ?: false,
        errMessage = errorStateMap["FW_PASSPORT_UPLOAD"]?.errorMessage,
        modifier2 = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                map = scrollToPositionMap,
                key = "FW_ADDRESS_PROOF"
            )
        },
        title = "Proof of Address in the Philippines*",
        subTitle = foreignerWorkingResidentIDUpload.addressProofRes?.fileNameField,
        onClick = {
            onChooseClick(foreignerWorkingResidentIDUpload.addressProofRes, "FW_ADDRESS_PROOF")
            errorStateMap["FW_ADDRESS_PROOF"] = EnterError(false)
        },
        error = errorStateMap["FW_ADDRESS_PROOF"]?.isError ?: false,
        errMessage = errorStateMap["FW_ADDRESS_PROOF"]?.errorMessage,
        modifier2 = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                map = scrollToPositionMap,
                key = "FW_AEP"
            )
        },
        title = "Alien Employment Permit*",
        subTitle = foreignerWorkingResidentIDUpload.aepCardRes?.fileNameField,
        onClick = {
            onChooseClick(foreignerWorkingResidentIDUpload.aepCardRes, "FW_AEP")
            errorStateMap["FW_AEP"] = EnterError(false)
        },
        error = errorStateMap["FW_AEP"]?.isError ?: false,
        errMessage = errorStateMap["FW_AEP"]?.errorMessage,
        modifier2 = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))

    // The selfie uses its own callback, which gets no resource or key. Only FW_SELFIE is cleared
    // here.
    ClickToChooseText(
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(
                coordinates = it,
                map = scrollToPositionMap,
                key = "FW_SELFIE"
            )
        },
        title = stringResource(R.string.selfie_with_valid_official_id),
        rightBottomIcon = R.drawable.ic_camera,
        subTitle = foreignerWorkingResidentIDUpload.selfieRes?.fileNameField,
        onClick = {
            onSelfieChooseClick()
            errorStateMap["FW_SELFIE"] = EnterError(false)
        },
        error = errorStateMap["FW_SELFIE"]?.isError ?: false,
        errMessage = errorStateMap["FW_SELFIE"]?.errorMessage,
        modifier2 = Modifier.padding(top = 10.dp)
    )
}
