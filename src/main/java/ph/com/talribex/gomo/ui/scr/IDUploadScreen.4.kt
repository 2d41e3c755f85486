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
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

// Foreigner resident ID upload section: lays out the passport number field and the
// document pickers and keeps their error states and scroll positions in sync.
@Composable
private fun ForeignerResidentIDUploadSection(
    upload: ForeignerResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (res: UploadRes?, key: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: MutableMap<String, Float>
) {
    // Each input uses one string key in both errorStateMap and scrollToPositionMap, so a renamed
    // key must change in every place here. A missing entry reads as no error.
    GoMoTextField(
        value = upload.passportNumberField,
        onValueChange = { it: String ->
            val formattedID = formatToIDNumber(it)
            // Passport numbers longer than 50 characters are ignored
            if (formattedID.length <= 50) {
                // The length check runs on the formatted value, so an edit whose formatted result
                // passes 50 characters is dropped whole and the field keeps its last value rather
                // than being cut short.
                upload.passportNumberField = formattedID
            }
        },
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "FR_PASSPORT_NUMBER")
            }
            .onFocusChanged { errorStateMap["FR_PASSPORT_NUMBER"] = EnterError(false) },
        hint = "Passport Number*",
        isError = errorStateMap["FR_PASSPORT_NUMBER"]?.isError ?: false,
        errorMessage = errorStateMap["FR_PASSPORT_NUMBER"]?.errorMessage ?: "",
        errorModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // The error clears as soon as the picker is tapped, whether or not a file is then chosen.
    ClickToChooseText(
        "Photo of Your Passport*",
        modifier = Modifier.onGloballyPositioned {
            // Records this picker's Y offset on every layout pass, so the stored position follows
            // the current layout.
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_PASSPORT_UPLOAD")
        },
        text = upload.passportRes?.fileNameField,
        isError = errorStateMap["FR_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessage = errorStateMap["FR_PASSPORT_UPLOAD"]?.errorMessage,
        onClick = {
            onChooseClick(upload.passportRes, "FR_PASSPORT_UPLOAD")
            errorStateMap["FR_PASSPORT_UPLOAD"] = EnterError(false)
        },
        errorModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    ClickToChooseText(
        "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_ADDRESS_PROOF")
        },
        text = upload.addressProofRes?.fileNameField,
        isError = errorStateMap["FR_ADDRESS_PROOF"]?.isError ?: false,
        errorMessage = errorStateMap["FR_ADDRESS_PROOF"]?.errorMessage,
        onClick = {
            onChooseClick(upload.addressProofRes, "FR_ADDRESS_PROOF")
            errorStateMap["FR_ADDRESS_PROOF"] = EnterError(false)
        },
        errorModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    ClickToChooseText(
        "Alien Certificate of Registration (ACRI) Card*",
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_ACRI_CARD")
        },
        text = upload.acriCardRes?.fileNameField,
        isError = errorStateMap["FR_ACRI_CARD"]?.isError ?: false,
        errorMessage = errorStateMap["FR_ACRI_CARD"]?.errorMessage,
        onClick = {
            onChooseClick(upload.acriCardRes, "FR_ACRI_CARD")
            errorStateMap["FR_ACRI_CARD"] = EnterError(false)
        },
        errorModifier = Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    // The selfie goes through onSelfieChooseClick, which gets neither selfieRes nor the
    // "FR_SELFIE" key. Only its error entry uses that key here.
    ClickToChooseText(
        stringResource(R.string.take_a_selfie),
        modifier = Modifier.onGloballyPositioned {
            LayoutHelpers.putOffsetY(it, scrollToPositionMap, "FR_SELFIE")
        },
        text = upload.selfieRes?.fileNameField,
        leadingIcon = R.drawable.img_camera,
        onClick = {
            onSelfieChooseClick()
            errorStateMap["FR_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FR_SELFIE"]?.isError ?: false,
        errorMessage = errorStateMap["FR_SELFIE"]?.errorMessage,
        errorModifier = Modifier.padding(top = 10.dp)
    )
}
