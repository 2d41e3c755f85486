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
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.sim.address.EnterError

// Composable section for foreign tourist ID uploads: the passport number field,
// the document pickers and the selfie picker, each tracking its error state and
// scroll position.
@Composable
private fun ForeignerTouristIDUploadSection(
    foreignerTouristIDUpload: ForeignerTouristIDUpload,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: Map<String, Float>
) {
    // If there is no entry for the key, the message falls back to an empty string.
    var passportNumberErrorMessage = errorStateMap["FT_PASSPORT_NUMBER"]?.errorMessage.orEmpty()
    // Each input records its Y offset in scrollToPositionMap under the same key it uses in
    // errorStateMap. An error entry can therefore be paired with the on-screen position of its
    // field.
    GoMoTextField(
        value = foreignerTouristIDUpload.passportNumberField,
        onValueChange = {
            val formatted = formatToIDNumber(it)
            // Limit to 50 characters
            if (formatted.length <= 50) {
                // The 50-character limit applies to the formatted value, not the raw input. An
                // edit that would exceed it is dropped entirely, so the field keeps its previous
                // text.
                foreignerTouristIDUpload.passportNumberField = formatted
            }
        },
        isError = errorStateMap["FT_PASSPORT_NUMBER"]?.isError ?: false,
        label = "Passport Number*",
        modifier = Modifier
            .onGloballyPositioned { coordinates ->
                LayoutHelpers.putOffsetY(
                    coordinates,
                    scrollToPositionMap,
                    "FT_PASSPORT_NUMBER"
                )
            }
            .onFocusChanged {
                // This fires on any focus change, whether focus is gained or lost. Either way it
                // replaces the stored error with a non-error entry, so the message disappears as
                // soon as the user touches the field.
                errorStateMap["FT_PASSPORT_NUMBER"] = EnterError(false)
            },
        errorMsg = passportNumberErrorMessage,
        paddingValues = Modifier.padding(top = 10.dp)
    )

    // The document pickers pass their current UploadRes, which is null until a file is set,
    // together with their key. The error is cleared when the picker is opened, before any file is
    // chosen.
    Spacer(modifier = Modifier.height(20.dp))
    //passport upload
    ClickToChooseText(
        labelText = "Photo of Your Valid ID*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_PASSPORT_UPLOAD"
            )
        },
        fileName = foreignerTouristIDUpload.passportRes?.fileNameField,
        onChooseClick = {
            onChooseClick(foreignerTouristIDUpload.passportRes, "FT_PASSPORT_UPLOAD")
            errorStateMap["FT_PASSPORT_UPLOAD"] = EnterError(false)
        },
        isError = errorStateMap["FT_PASSPORT_UPLOAD"]?.isError ?: false,
        errorMsg = errorStateMap["FT_PASSPORT_UPLOAD"]?.errorMessage,
        paddingValues = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))
    //proof of address upload
    ClickToChooseText(
        labelText = "Proof of Address in the Philippines*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_ADDRESS_PROOF"
            )
        },
        fileName = foreignerTouristIDUpload.addressProofRes?.fileNameField,
        onChooseClick = {
            onChooseClick(foreignerTouristIDUpload.addressProofRes, "FT_ADDRESS_PROOF")
            errorStateMap["FT_ADDRESS_PROOF"] = EnterError(false)
        },
        isError = errorStateMap["FT_ADDRESS_PROOF"]?.isError ?: false,
        errorMsg = errorStateMap["FT_ADDRESS_PROOF"]?.errorMessage,
        paddingValues = Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))
    //departure ticket upload
    ClickToChooseText(
        labelText = "Departure Ticket*",
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_DEPARTURE_TICKET"
            )
        },
        fileName = foreignerTouristIDUpload.departureTicketRes?.fileNameField,
        onChooseClick = {
            onChooseClick(foreignerTouristIDUpload.departureTicketRes, "FT_DEPARTURE_TICKET")
            errorStateMap["FT_DEPARTURE_TICKET"] = EnterError(false)
        },
        isError = errorStateMap["FT_DEPARTURE_TICKET"]?.isError ?: false,
        errorMsg = errorStateMap["FT_DEPARTURE_TICKET"]?.errorMessage,
        paddingValues = Modifier.padding(top = 10.dp)
    )

    // The selfie goes through onSelfieChooseClick, so unlike the other pickers no UploadRes or key
    // is handed over.
    Spacer(modifier = Modifier.height(20.dp))
    //selfie upload
    ClickToChooseText(
        labelText = stringResource(R.string.label_user_selfie),
        modifier = Modifier.onGloballyPositioned { coordinates ->
            LayoutHelpers.putOffsetY(
                coordinates,
                scrollToPositionMap,
                "FT_SELFIE"
            )
        },
        fileName = foreignerTouristIDUpload.selfieRes?.fileNameField,
        imageVec = R.drawable.ic_user_upload,
        onChooseClick = {
            onSelfieChooseClick()
            errorStateMap["FT_SELFIE"] = EnterError(false)
        },
        isError = errorStateMap["FT_SELFIE"]?.isError ?: false,
        errorMsg = errorStateMap["FT_SELFIE"]?.errorMessage,
        paddingValues = Modifier.padding(top = 10.dp)
    )
}
