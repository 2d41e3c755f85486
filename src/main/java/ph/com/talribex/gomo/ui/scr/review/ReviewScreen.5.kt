package ph.com.talribex.gomo.ui.scr.review

import android.net.Uri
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
import media.ImagePreview
import media.PdfOnePagePreview
import media.PdfPreview
import media.isImageFile
import media.isPdfFile
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Review block for an ID upload: type, other type and number, then tap-to-enlarge previews of the
 * ID photo and the selfie.
 */
@Composable
private fun IDReviewSimOwnerOther(upload: PHIDUpload) {
    ReviewItem(title = "Type of ID", value = upload.idType)
    Spacer(modifier = Modifier.height(10.dp))
    ReviewItem(title = "Other ID Type", value = upload.otherIDType)
    Spacer(modifier = Modifier.height(10.dp))
    ReviewItem(title = "ID Number", value = upload.idNumber)
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The label is capped at 130dp so the preview next to it gets the rest of the row.
        Text(
            text = "Photo of Your Valid ID: ",
            modifier = Modifier
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Kept per row, so opening the ID preview never opens the selfie one; it resets to false
        // when dismissed.
        var showValidIDPreview by remember {
            mutableStateOf(false)
        }
        val fileName = upload.idUploadRes?.fileName
        val fileUrl = upload.idUploadRes?.fileUrl
        // The file kind is chosen from the name, not the URL; an upload that is neither image nor
        // PDF, or has no file, shows only the label.
        if (fileName.isImageFile()) {
            GoMoImage(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = { showValidIDPreview = true }
                    ),
                model = fileUrl,
                contentScale = ContentScale.Inside
            )
            // The full-screen preview is composed only while the flag is set and a URL exists;
            // tapping the thumbnail sets the flag.
            if (showValidIDPreview && fileUrl != null) {
                ImagePreview(
                    imageUrl = fileUrl,
                    onDismissClick = { showValidIDPreview = false }
                )
            }
        } else if (fileName.isPdfFile()) {
            // The PDF thumbnail shows one page; tapping it opens the full PdfPreview below.
            PdfOnePagePreview(
                pdfUri = Uri.parse(fileUrl),
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = { showValidIDPreview = true }
                    )
            )
            if (showValidIDPreview) {
                PdfPreview(
                    pdfUri = Uri.parse(fileUrl),
                    onDismiss = { showValidIDPreview = false }
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.selfie_text),
            modifier = Modifier
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Kept separately from the ID photo flag so each preview opens and closes on its own.
        var showSelfiePreview by remember {
            mutableStateOf(false)
        }
        val fileName = upload.selfieRes?.fileName
        val fileUrl = upload.selfieRes?.fileUrl
        if (fileName.isImageFile()) {
            GoMoImage(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = { showSelfiePreview = true }
                    ),
                model = fileUrl,
                contentScale = ContentScale.Inside
            )
            if (showSelfiePreview && fileUrl != null) {
                ImagePreview(
                    imageUrl = fileUrl,
                    onDismissClick = { showSelfiePreview = false }
                )
            }
        } else if (fileName.isPdfFile()) {
            PdfOnePagePreview(
                pdfUri = Uri.parse(fileUrl),
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = { showSelfiePreview = true }
                    )
            )
            if (showSelfiePreview) {
                PdfPreview(
                    pdfUri = Uri.parse(fileUrl),
                    onDismiss = { showSelfiePreview = false }
                )
            }
        }
    }
}
