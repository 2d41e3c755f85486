@file:JvmName("ReviewScreenKt")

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
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import ph.com.talribex.gomo.ui.theme.typography
import preview.ImagePreview
import preview.PdfOnePagePreview
import preview.PdfPreview
import preview.isImageFile
import preview.isPdfFile

@Composable
private fun IDReviewForeignerWorking(foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload) {

    ReviewItem("Passport Number", foreignerWorkingResidentIDUpload.passportNumber)

    Spacer(Modifier.height(10.dp))

    // Label is capped at 130dp and the thumbnail at 150dp, so with the 10dp gap a row needs at
    // most 130 + 10 + 150 = 290dp.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Text(
            text = "Photo of Your Passport: ",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(Modifier.width(10.dp))
        // Remembered inside this Row, so the flag survives recomposition and each document row
        // keeps its own open or closed state.
        var showPassportPreview by remember {
            mutableStateOf(false)
        }
        if (showPassportPreview) ImagePreview(
            modifier = Modifier.fillMaxWidth(),
            imageUrl = "",
            onClose = { showPassportPreview = false })
        val fileName = foreignerWorkingResidentIDUpload.passportRes?.fileName
        val fileUrl = foreignerWorkingResidentIDUpload.passportRes?.fileUrl
        // There is no else branch, so a file name that matches neither check shows only the label.
        when {
            isImageFile(fileName) -> {
                GoMoImage(
                    url = fileUrl,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showPassportPreview = true
                        }
                )
                // ImagePreview takes a non-null URL while GoMoImage accepts a nullable one. With a
                // null URL a tap still sets the flag, but no preview opens.
                if (showPassportPreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showPassportPreview = false
                    })
            }
            isPdfFile(fileName) -> {
                // A file name recognised as PDF must come with a URL, because a null URL throws
                // here.
                val uri = fileUrl!!.toUri()
                PdfOnePagePreview(
                    uri = uri,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showPassportPreview = true
                        }
                )
                // After the !! above, fileUrl is smart-cast to non-null, so it is converted again
                // here without a check.
                if (showPassportPreview) PdfPreview(
                    uri = fileUrl.toUri(),
                    onClose = { showPassportPreview = false }
                )
            }
        }
    }

    Spacer(Modifier.height(10.dp))

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Text(
            text = "Proof of Address in the Philippines*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(Modifier.width(10.dp))
        // Separate from the passport flag, so opening one document's preview never opens
        // another's.
        var showAddressPreview by remember {
            mutableStateOf(false)
        }
        val fileName = foreignerWorkingResidentIDUpload.addressProofRes?.fileName
        val fileUrl = foreignerWorkingResidentIDUpload.addressProofRes?.fileUrl
        when {
            isImageFile(fileName) -> {
                GoMoImage(
                    url = fileUrl,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showAddressPreview = true
                        }
                )
                // Same null guard as the passport row, since the thumbnail takes a nullable URL
                // and the preview does not.
                if (showAddressPreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showAddressPreview = false
                    })
            }
            isPdfFile(fileName) -> {
                // A PDF-named address proof must carry a URL, because a null URL throws here.
                val uri = fileUrl!!.toUri()
                PdfOnePagePreview(
                    uri = uri,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showAddressPreview = true
                        }
                )
                if (showAddressPreview) PdfPreview(
                    uri = fileUrl.toUri(),
                    onClose = { showAddressPreview = false }
                )
            }
        }
    }

    Spacer(Modifier.height(10.dp))

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Text(
            text = "Alien Employment Permit:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(Modifier.width(10.dp))
        var showPermitPreview by remember {
            mutableStateOf(false)
        }
        val fileName = foreignerWorkingResidentIDUpload.aepCardRes?.fileName
        val fileUrl = foreignerWorkingResidentIDUpload.aepCardRes?.fileUrl
        when {
            isImageFile(fileName) -> {
                GoMoImage(
                    url = fileUrl,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showPermitPreview = true
                        }
                )
                if (showPermitPreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showPermitPreview = false
                    })
            }
            isPdfFile(fileName) -> {
                // A PDF-named permit must carry a URL, because a null URL throws here.
                val uri = fileUrl!!.toUri()
                PdfOnePagePreview(
                    uri = uri,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showPermitPreview = true
                        }
                )
                if (showPermitPreview) PdfPreview(
                    uri = fileUrl.toUri(),
                    onClose = { showPermitPreview = false }
                )
            }
        }
    }

    Spacer(Modifier.height(10.dp))

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Text(
            text = stringResource(id = R.string.with_foreigner_working_selfie_title),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(Modifier.width(10.dp))
        var showSelfiePreview by remember {
            mutableStateOf(false)
        }
        val fileName = foreignerWorkingResidentIDUpload.selfieRes?.fileName
        val fileUrl = foreignerWorkingResidentIDUpload.selfieRes?.fileUrl
        when {
            isImageFile(fileName) -> {
                GoMoImage(
                    url = fileUrl,
                    contentScale = ContentScale.Inside,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showSelfiePreview = true
                        }
                )
                if (showSelfiePreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showSelfiePreview = false
                    })
            }
            isPdfFile(fileName) -> {
                // A PDF-named selfie must carry a URL, because a null URL throws here.
                val uri = fileUrl!!.toUri()
                PdfOnePagePreview(
                    uri = uri,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showSelfiePreview = true
                        }
                )
                if (showSelfiePreview) PdfPreview(
                    uri = fileUrl.toUri(),
                    onClose = { showSelfiePreview = false }
                )
            }
        }
    }
}
