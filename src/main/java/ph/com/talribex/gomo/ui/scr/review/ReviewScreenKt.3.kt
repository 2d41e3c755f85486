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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.R
import preview.ImagePreview
import preview.PdfOnePagePreview
import preview.PdfPreview
import preview.isImageFile
import preview.isPdfFile
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Emits its children straight into the caller's layout with no container of its own, so the
 * vertical spacers assume a column-like parent.
 */
@Composable
private fun IDReviewParent(item: PHIDUpload) {
    ReviewItem("Type of ID", item.idType)
    Spacer(modifier = Modifier.height(10.dp))
    ReviewItem("ID Number", item.idNumber)
    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // Capping the label at 130dp leaves the rest of the row for the thumbnail.
        Text(
            text = "Photo of Your Valid ID: ",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        // Each row keeps its own flag, so the ID and selfie previews open separately; remember
        // keeps it across recompositions but not across a configuration change.
        val showPreview = remember { mutableStateOf(false) }
        val hasIdUpload = item.idUploadRes

        val filename = hasIdUpload?.fileName
        val url = hasIdUpload?.fileUrl

        // When the file name is null or is neither an image nor a PDF, only the label shows in
        // this row.
        if(filename.isImageFile()){
            GoMoImage(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable {
                        showPreview.value = true
                    },
                imageUrl = url,
                contentScale = ContentScale.Inside,
            )

            // The full preview needs a URL, so tapping a tile without one sets the flag but opens
            // nothing.
            if(showPreview.value && url != null){
                ImagePreview(imageUrl = url, close = {
                    showPreview.value = false
                })
            }

        } else if(filename.isPdfFile()){
            val file = Uri.parse(url)
            PdfOnePagePreview(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable {
                        showPreview.value = true
                    },
                uri = file
            )

            if(showPreview.value){
                // The close callback clears the flag, which removes the full-screen preview on the
                // next recomposition.
                PdfPreview(uri = Uri.parse(url)) {
                    showPreview.value = false
                }
            }
        }




    }

    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.upload_photo_label),
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        // Separate from the ID row's flag, so opening one preview never opens the other.
        val showPreview = remember { mutableStateOf(false) }
        val hasSelfieUpload = item.selfieRes
        val filename = hasSelfieUpload?.fileName
        val url = hasSelfieUpload?.fileUrl

        if(filename.isImageFile()){
            GoMoImage(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable {
                        showPreview.value = true
                    },
                imageUrl = url,
                contentScale = ContentScale.Inside,
            )

            if(showPreview.value && url != null){
                ImagePreview(imageUrl = url, close = {
                    showPreview.value = false
                })
            }

        } else if(filename.isPdfFile()){
            val file = Uri.parse(url)
            PdfOnePagePreview(
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable {
                        showPreview.value = true
                    },
                uri = file
            )

            if(showPreview.value){
                PdfPreview(uri = Uri.parse(url)) {
                    showPreview.value = false
                }
            }
        }
    }

}
