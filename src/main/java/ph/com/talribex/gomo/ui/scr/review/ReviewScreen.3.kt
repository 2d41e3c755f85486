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
import preview.ImagePreview
import preview.PdfOnePagePreview
import preview.PdfPreview
import preview.isImageFile
import preview.isPdfFile
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.theme.typography

// Part of the ID review screen: it shows the passport, address proof, school ID
// and selfie rows, each with its file preview.
@Composable
private fun IDReviewForeignerStudent(upload: ForeignerStudentResidentIDUpload) {

    ReviewItem("Passport Number", upload.passportNumber)

    Spacer(modifier = Modifier.height(10.dp))

    // Passport
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "Photo of Your Passport: ",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The flag is remembered across recompositions, and each row keeps its own, so tapping one
        // document never opens another row's preview.
        var showPassportPreview by remember { mutableStateOf(false) }

        val fileName = upload.passportRes?.fileName
        val fileUrl = upload.passportRes?.fileUrl
        // A name that passes neither the image nor the PDF check leaves the row with only its
        // label and spacer.
        if (fileName.isImageFile()) {
            // The thumbnail takes the width left after the label and the 10dp spacer, at a fixed
            // 150dp height. ContentScale.Inside only scales an image down to fit and never
            // enlarges it.
            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showPassportPreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            // The tap flag alone does not open the preview. A URL must also exist, since fileUrl
            // comes from a nullable result, while GoMoImage above accepts it as nullable data.
            if (showPassportPreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    // The dismiss callback clears the flag so that the next tap on the thumbnail
                    // opens the preview again.
                    showPassportPreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            // This branch relies on fileUrl being set whenever the file name is a PDF, because the
            // !! throws on null. After it, fileUrl is smart-cast to non-null.
            val uri = fileUrl!!.toUri()
            PdfOnePagePreview(
                uri = uri,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showPassportPreview = true }
            )
            if (showPassportPreview) {
                // The earlier !! has already made fileUrl non-null here, so no null check is
                // needed before toUri().
                PdfPreview(uri = fileUrl.toUri()) {
                    showPassportPreview = false
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))
    // Address
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "Proof of Address in the Philippines*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showAddressPreview by remember { mutableStateOf(false) }

        // This follows the same image/PDF rules as the passport row, with its own preview flag.
        val fileName = upload.addressProofRes?.fileName
        val fileUrl = upload.addressProofRes?.fileUrl
        if (fileName.isImageFile()) {

            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showAddressPreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            if (showAddressPreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    showAddressPreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            val uri = fileUrl!!.toUri()
            PdfOnePagePreview(uri = uri, modifier = Modifier.fillMaxWidth().height(150.dp).clickable { showAddressPreview = true })
            if (showAddressPreview) {
                PdfPreview(uri = fileUrl.toUri()) {
                    showAddressPreview = false
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))
    // School ID
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "School Registration or School ID*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showSchoolIDPreview by remember { mutableStateOf(false) }

        // This follows the same image/PDF rules as the passport row, with its own preview flag.
        val fileName = upload.schoolRegistrationRes?.fileName
        val fileUrl = upload.schoolRegistrationRes?.fileUrl
        if (fileName.isImageFile()) {

            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showSchoolIDPreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            if (showSchoolIDPreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    showSchoolIDPreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            val uri = fileUrl!!.toUri()
            PdfOnePagePreview(uri = uri, modifier = Modifier.fillMaxWidth().height(150.dp).clickable { showSchoolIDPreview = true })
            if (showSchoolIDPreview) {
                PdfPreview(uri = fileUrl.toUri()) {
                    showSchoolIDPreview = false
                }
            }
        }

    }

    Spacer(modifier = Modifier.height(10.dp))
    // Selfie
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            stringResource(id = R.string.submit_document_item2),
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showSelfiePreview by remember { mutableStateOf(false) }

        // This follows the same image/PDF rules as the passport row, with its own preview flag.
        val fileName = upload.selfieRes?.fileName
        val fileUrl = upload.selfieRes?.fileUrl
        if (fileName.isImageFile()) {

            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showSelfiePreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            if (showSelfiePreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    showSelfiePreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            val uri = fileUrl!!.toUri()
            PdfOnePagePreview(uri = uri, modifier = Modifier.fillMaxWidth().height(150.dp).clickable { showSelfiePreview = true })
            if (showSelfiePreview) {
                PdfPreview(uri = fileUrl.toUri()) {
                    showSelfiePreview = false
                }
            }
        }

    }
}
