package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.helpers.LayoutHelpers
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

/**
 * Renders the three uploads for a person of concern. Each field uses one string key in both
 * errorStateMap and scrollToPositionMap, so a field flagged in error can be scrolled to by the
 * same key.
 */
@Composable
private fun PersonsOfConcernIDUploadSection(upload: PersonsOfConcernIDUpload,
                                            onSelfieChooseClick: () -> Unit,
                                            onChooseClick: (UploadRes?, String) -> Unit,
                                            errorStateMap: MutableMap<String, EnterError>,
                                            scrollToPositionMap: MutableMap<String, Float>) {
    val formattedAttachedFileNameTravel = upload.travelOrAdmissionDocIssuedRes?.fileNameField

    // Its Y offset is re-recorded on every layout pass, so the map keeps the latest position. With
    // no error entry, the field shows as valid.
    ClickToChooseText(label = "Travel or Admission Document issued*",
            modifier = Modifier
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
                    },
            attachedFileName = formattedAttachedFileNameTravel,
            invalid = errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"]?.isError
                    ?: false,
            errorMessage = errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"]?.errorMessage,
            errorModifier = Modifier.padding(top = 10.dp),
            onClick = {
                onChooseClick(upload.travelOrAdmissionDocIssuedRes, "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED")
                errorStateMap["PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"] = EnterError(false)
            })

    Spacer(modifier = Modifier.height(20.dp))

    val formattedAttachedFileName = upload.addressProofRes?.fileNameField

    //Address Proof
    ClickToChooseText(label = "Proof of Address in the Philippines*",
        modifier = Modifier
            .onGloballyPositioned { coordinates: LayoutCoordinates ->
                LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_ADDRESS_PROOF")
            },
        attachedFileName = formattedAttachedFileName,
        invalid = errorStateMap["PC_ADDRESS_PROOF"]?.isError
            ?: false,
        errorMessage = errorStateMap["PC_ADDRESS_PROOF"]?.errorMessage,
        errorModifier = Modifier.padding(top = 10.dp),
        onClick = {
            onChooseClick(upload.addressProofRes, "PC_ADDRESS_PROOF")
            errorStateMap["PC_ADDRESS_PROOF"] = EnterError(false)
        })

    Spacer(modifier = Modifier.height(20.dp))

    // Selfie goes through its own callback, with no UploadRes or key passed.
    val formattedAttachedFileNameSelfie = upload.selfieRes?.fileNameField

    //Selfie
    ClickToChooseText(label = stringResource(id = R.string.selfie),
            modifier = Modifier
                    .onGloballyPositioned { coordinates: LayoutCoordinates ->
                        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PC_SELFIE")
                    },
            attachedFileName = formattedAttachedFileNameSelfie,
            errorMessage = errorStateMap["PC_SELFIE"]?.errorMessage,
            errorModifier = Modifier.padding(top = 10.dp),
            icon = R.drawable.ic_photo_camera,
            invalid = errorStateMap["PC_SELFIE"]?.isError
                    ?: false,
            onClick = {
                onSelfieChooseClick()
                errorStateMap["PC_SELFIE"] = EnterError(false)
            })
}

/**
 * Keeps only ASCII letters and digits, so "AB-12 34" becomes "AB1234". Accented letters are
 * dropped too, and an empty string stays empty.
 */
private fun String.formatToIDNumber(): String {
    val regex = "[^a-zA-Z0-9]*".toRegex()
    return regex.replace(this, "")
}
