package ph.com.talribex.gomo.ui.scr

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import compressor.ImageCompressor
import compressor.ImageScaleFilter
import app.compose.helpers.LayoutHelpers
import imagequality.quality
import imagesize.applyDefaultSize
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.ClickToChooseText
import ph.com.talribex.gomo.ui.components.GoMoTextField
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.scr.resource.IDType
import ph.com.talribex.gomo.ui.sim.address.EnterError

@Composable
private fun PHIDUploadSection(
    phIDUpload: PHIDUpload,
    onIDTypeClick: () -> Unit,
    onSelfieChooseClick: () -> Unit,
    onChooseClick: (UploadRes?, String) -> Unit,
    errorStateMap: MutableMap<String, EnterError>,
    scrollToPositionMap: Map<String, Float>
) {
    val label = "Type of ID*"
    val currentValue = phIDUpload.idTypeField
    val icon = R.drawable.ic_add_photo
    
    //get error state for idTypField
    val isError = errorStateMap["PH_ID_TYPE"]?.isError ?: false
    val errorMsg = errorStateMap["PH_ID_TYPE"]?.errorMessage
    
    // Records this field's Y offset under the same key its error uses in errorStateMap; the two
    // keys must stay equal.
    val idTypModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_ID_TYPE")
    }
    
    ClickToChooseText(
        label,
        idTypModifier,
        currentValue,
        null,
        icon,
        {
            onIDTypeClick()
            // Opening the picker clears this field's error right away, before any type is chosen.
            errorStateMap["PH_ID_TYPE"] = EnterError(isError = false)
        },
        false,
        isError,
        errorMsg, Modifier.padding(top = 10.dp)
    )
    Spacer(modifier = Modifier.height(20.dp))
    
    // Matches on the type's name string, so the extra field shows only while that exact name is
    // selected.
    if (phIDUpload.idTypeField == IDType.OTHER_ID.typeName) {
        val otherIDTypeField = phIDUpload.otherIDTypeField
        //get error state for otherIDTypeField
        val isOtherIDError = errorStateMap["PH_OTHER_ID_TYPE"]?.isError ?: false
        val otherIDErrorMsg = errorStateMap["PH_OTHER_ID_TYPE"]?.errorMessage
        val otherIDTypeModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
            LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_OTHER_ID_TYPE")
        }
        GoMoTextField(
            value = otherIDTypeField,
            onValueChange = remember(phIDUpload) {
                { value: String ->
                    if (value.length <= 255) {
                        phIDUpload.otherIDTypeField = value
                    }
                }
            },
            modifier = otherIDTypeModifier,
            label = "Other ID Type*",
            isError = isOtherIDError,
            errorMessage = otherIDErrorMsg,
            outerModifier = Modifier.padding(top = 10.dp),
            onFocusChange = { focus ->
                if (focus) errorStateMap["PH_OTHER_ID_TYPE"] =
                    EnterError(isError = false)
                
            },
        )
        Spacer(modifier = Modifier.height(20.dp))
    }
    
    val idNumberField = phIDUpload.idNumberField
    //get error state for idNumberField
    val isIDNumError = errorStateMap["PH_ID_NUMBER"]?.isError ?: false
    val idNumErrorMsg = errorStateMap["PH_ID_NUMBER"]?.errorMessage
    val idNumModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_ID_NUMBER")
    }
    GoMoTextField(
        value = idNumberField,
        onValueChange = remember(phIDUpload) {
            { input: String ->
                val filtered = formatToIDNumber(input)
                val value = filtered
                // The 50-character limit applies to the filtered text, and longer results are
                // rejected whole.
                if (value.length <= 50) {
                    phIDUpload.idNumberField = value
                }
            }
        },
        modifier = idNumModifier,
        label = "ID Number*",
        isError = isIDNumError,
        errorMessage = idNumErrorMsg,
        outerModifier = Modifier.padding(top = 10.dp),
        onFocusChange = { focus ->
            if (focus) errorStateMap["PH_ID_NUMBER"] =
                EnterError(isError = false)
            
        },
    )
    
    Spacer(modifier = Modifier.height(20.dp))

    val idImageRes = phIDUpload.idUploadRes
    val idImageModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_UPLOAD_ID")
    }
    //get error state for idImageRes
    val isIDImageError = errorStateMap["PH_UPLOAD_ID"]?.isError ?: false
    val idImageErrorMsg = errorStateMap["PH_UPLOAD_ID"]?.errorMessage
    
    ClickToChooseText(
        "Photo of Your Valid ID*",
        idImageModifier,
        idImageRes?.fileNameField,
        null,
        icon = 0,
        {
            // The key tells the caller which slot the chosen image fills.
            onChooseClick(phIDUpload.idUploadRes, "PH_UPLOAD_ID")
            errorStateMap["PH_UPLOAD_ID"] = EnterError(isError = false)
        },
        false,
        isIDImageError,
        idImageErrorMsg,
        Modifier.padding(top = 10.dp)
    )

    Spacer(modifier = Modifier.height(20.dp))
    
    //take a selfie
    val selfieRes = phIDUpload.selfieRes
    val selfieImageModifier = Modifier.onGloballyPositioned { coordinates: LayoutCoordinates ->
        LayoutHelpers.putOffsetY(coordinates, scrollToPositionMap, "PH_SELFIE")
    }
    //get error state for selfieRes
    val isSelfieImageError = errorStateMap["PH_SELFIE"]?.isError ?: false
    val selfieImageErrorMsg = errorStateMap["PH_SELFIE"]?.errorMessage
    
    ClickToChooseText(
        stringResource(R.string.take_a_selfie_upper),
        selfieImageModifier,
        selfieRes?.fileNameField,
        null,
        R.drawable.ic_document_show,
        {
            onSelfieChooseClick()
            errorStateMap["PH_SELFIE"] = EnterError(isError = false)
        },
        false,
        isSelfieImageError,
        selfieImageErrorMsg,
        Modifier.padding(top = 10.dp)
    )
}

// Picks quality by file size; files over 8 MB are also scaled and skip the default size.
fun configCompression(fileSize: Long, compression: ImageCompressor) {
    when {
        // Sizes are byte counts in MiB steps: up to 6 MiB (6291456) gives quality 80, so does zero
        // or any smaller value.
        fileSize <= 6291456L -> {
            compression.quality = 80
        }
        // Example: a 7 MiB file (7340032 bytes) gets quality 40, then falls through to
        // applyDefaultSize.
        fileSize > 6291456L && fileSize <= 8388608L -> {
            compression.quality = 40
        }
        fileSize > 8388608L && fileSize <= 10485760L -> {
            // Above 8 MiB the scale filter is added instead of the default size; the return below
            // keeps applyDefaultSize from also running.
            compression.addFilter(ImageScaleFilter())
            compression.quality = 80
            return
        }
        else -> {
            // Anything over 10 MiB, with no upper bound, is scaled and gets quality 60.
            compression.addFilter(ImageScaleFilter())
            compression.quality = 60
            return
        }
    }
    // Reached only from the two branches at or below 8 MiB.
    compression.applyDefaultSize()
}
