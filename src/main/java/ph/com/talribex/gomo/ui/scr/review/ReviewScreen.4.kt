package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.theme.typography
import preview.ImagePreview
import preview.PdfOnePagePreview
import preview.PdfPreview
import preview.isImageFile
import preview.isPdfFile

/**
 * Emits several siblings with no container of its own, so the caller's layout decides how they
 * stack.
 */
@Composable
fun IDReviewSimOwnerLocal(upload: PHIDUpload) {
    ReviewItem("Type of ID", upload.idType)
    Spacer(Modifier.height(10.dp))
    ReviewItem("ID Number", upload.idNumber)
    Spacer(Modifier.height(10.dp))
    Row(Modifier.fillMaxWidth(), Arrangement.Start) {
        // Capping the label at 130dp leaves the rest of the row for the 150dp-high thumbnail.
        Text(
            "Photo of Your Valid ID: ",
            Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(Modifier.width(10.dp))

        // Held with remember, so the open state survives recomposition but not recreation of the
        // composition.
        var showIDPreview by remember { mutableStateOf(false) }
        val idUploadRes = upload.idUploadRes
        val idFileName = idUploadRes?.fileName
        val idFileUrl = idUploadRes?.fileUrl
        // A file name that matches neither check leaves the space beside the label empty.
        if (isImageFile(idFileName)) {
            GoMoImage(
                Modifier.height(150.dp).fillMaxWidth().clickable { showIDPreview = true },
                idFileUrl,
                contentScale = ContentScale.Inside
            )
            // The thumbnail can render with a null URL, but the full preview needs a non-null one.
            if (showIDPreview && idFileUrl != null) {
                ImagePreview(
                    uriInput = idFileUrl
                ) {
                    // Resetting the flag on dismiss lets a later tap on the thumbnail open the
                    // preview again.
                    showIDPreview = false
                }
            }
        } else if (isPdfFile(idFileName)) {
            PdfOnePagePreview(
                Modifier.height(150.dp).fillMaxWidth().clickable { showIDPreview = true },
                uri = idFileUrl!!.toUri()
            )
            // The earlier non-null assertion smart-casts idFileUrl, so no null check is needed
            // here.
            if (showIDPreview) {
                PdfPreview(
                    uri = idFileUrl.toUri()
                ) {
                    showIDPreview = false
                }
            }
        }
    }
    Spacer(Modifier.height(10.dp))
    Row(Modifier.fillMaxWidth(), Arrangement.Start) {
        Text(
            stringResource(R.string.photo_of_you_with_id),
            Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(Modifier.width(10.dp))
        // A separate flag lets the selfie preview open independently of the ID preview.
        var showSelfiePreview by remember { mutableStateOf(false) }
        val selfieRes = upload.selfieRes
        val selfieFileName = selfieRes?.fileName
        val selfieFileUrl = selfieRes?.fileUrl
        if (isImageFile(selfieFileName)) {
            GoMoImage(
                Modifier.height(150.dp).fillMaxWidth().clickable { showSelfiePreview = true },
                selfieFileUrl,
                contentScale = ContentScale.Inside
            )
            if (showSelfiePreview && selfieFileUrl != null) {
                ImagePreview(
                    uriInput = selfieFileUrl
                ) {
                    showSelfiePreview = false
                }
            }
        } else if (isPdfFile(selfieFileName)) {
            val url = selfieFileUrl!!.toUri()
            PdfOnePagePreview(
                Modifier.height(150.dp).fillMaxWidth().clickable { showSelfiePreview = true },
                uri = url
            )
            if (showSelfiePreview) {
                PdfPreview(
                    uri = selfieFileUrl.toUri()
                ) {
                    showSelfiePreview = false
                }
            }
        }
    }
}
