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
import helpers.putOffsetY
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

/**
 * Each field is keyed by a string such as "FS_PASSPORT_NUMBER". That key must be the same in
 * errorStateMap, scrollToPositionMap and the selectorIdType passed to onChooseClick, or errors and
 * scroll targets will not match their fields.
 */
@Composable
private fun ForeignerStudentResidentIDUploadSection(
    upload: ForeignerStudentResidentIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, selectorIdType: String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: Map<String, Float>
) {

    // Any focus change, gained or lost, resets this field's error to EnterError(false). Typing
    // never clears it by itself.
    GoMoTextField(
        value = upload.passportNumberField,
        onValueChange = { enteredText ->
            val transformedText = enteredText.formatToIDNumber()
            if (transformedText.length <= 50) {
                // Check the length after formatting. An edit that would go over 50 characters is
                // dropped whole and the previous value stays, so nothing is cut short.
                upload.passportNumberField = transformedText
            }
        },
        modifier = Modifier
            .onGloballyPositioned { layoutCoordinates ->
                layoutCoordinates.putOffsetY(scrollToPositionMap, "FS_PASSPORT_NUMBER")
            }
            .onFocusChanged { errorStateMap["FS_PASSPORT_NUMBER"] = EnterError(false) },
        isErrorField = errorStateMap["FS_PASSPORT_NUMBER"]?.isError ?: false,
        labelTextField = "Passport Number*",
        errorMessageTextField = errorStateMap["FS_PASSPORT_NUMBER"]?.errorMessage ?: "",
        errorTextPadding = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // The key is also the selectorIdType, so the caller knows which slot the chosen file belongs
    // to. passportRes may still be null here. The error clears on click, before any file is
    // picked.
    ClickToChooseText(
        textLabel = "Photo of Your Passport*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            layoutCoordinates.putOffsetY(
                scrollToPositionMap,
                "FS_PASSPORT_UPLOAD"
            )
        },
        fileName = upload.passportRes?.fileNameField,
        onClick = {
            onChooseClick(upload.passportRes, "FS_PASSPORT_UPLOAD")
            errorStateMap["FS_PASSPORT_UPLOAD"] = EnterError(false)
        },
        isErrorField = errorStateMap["FS_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMessageTextField = errorStateMap["FS_PASSPORT_UPLOAD"]?.errorMessage,
        errorPadding = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    ClickToChooseText(
        textLabel = "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            layoutCoordinates.putOffsetY(
                scrollToPositionMap,
                "FS_ADDRESS_PROOF"
            )
        },
        fileName = upload.addressProofRes?.fileNameField,
        onClick = {
            onChooseClick(upload.addressProofRes, "FS_ADDRESS_PROOF")
            errorStateMap["FS_ADDRESS_PROOF"] = EnterError(false)
        },
        isErrorField = errorStateMap["FS_ADDRESS_PROOF"]?.isError ?: false,
        errorMessageTextField = errorStateMap["FS_ADDRESS_PROOF"]?.errorMessage,
        errorPadding = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    ClickToChooseText(
        textLabel = "School Registration or School ID*",
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            layoutCoordinates.putOffsetY(
                scrollToPositionMap,
                "FS_SCHOOL_ID"
            )
        },
        fileName = upload.schoolRegistrationRes?.fileNameField,
        onClick = {
            onChooseClick(upload.schoolRegistrationRes, "FS_SCHOOL_ID")
            errorStateMap["FS_SCHOOL_ID"] = EnterError(false)
        },
        isErrorField = errorStateMap["FS_SCHOOL_ID"]?.isError ?: false,
        errorMessageTextField = errorStateMap["FS_SCHOOL_ID"]?.errorMessage,
        errorPadding = Modifier.padding(top = 10.dp)
    )

    Spacer(Modifier.height(20.dp))

    // The selfie goes through onSelfieChooseClick rather than onChooseClick, so no key or existing
    // resource is passed. Only its error entry is reset here.
    ClickToChooseText(
        textLabel = stringResource(R.string.sim_details_screen_field_selfie_with_id),
        modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
            layoutCoordinates.putOffsetY(
                scrollToPositionMap,
                "FS_SELFIE"
            )
        },
        fileName = upload.selfieRes?.fileNameField,
        iconNotUploaded = R.drawable.selfie_with_id,
        onClick = {
            onSelfieChooseClick()
            errorStateMap["FS_SELFIE"] = EnterError(false)
        },
        isErrorField = errorStateMap["FS_SELFIE"]?.isError ?: false,
        errorMessageTextField = errorStateMap["FS_SELFIE"]?.errorMessage,
        errorPadding = Modifier.padding(top = 10.dp)
    )
}
