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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.datetime.ImagePreview
import app.datetime.PdfOnePagePreview
import app.datetime.PdfPreview
import app.datetime.isImageFile
import app.datetime.isPdfFile
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.theme.typography

// ID review rows for a foreign resident: passport, address proof, ACR card and selfie,
// each showing the uploaded file with a full-size preview on tap.
@Composable
private fun IDReviewForeignerResident(
    upload: ForeignerResidentIDUpload
) {
    ReviewItem("Passport Number", upload.passportNumber)
    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The label is capped at 130dp wide so the thumbnail, which fills the remaining width,
        // always has room.
        Text(
            "Photo of Your Passport: ",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))

        // Each row keeps its own preview flag, remembered across recompositions. It starts false,
        // so nothing opens until the user taps the thumbnail.
        var showPassportPreview by remember {
            mutableStateOf(false)
        }

        val showPassport = upload.passportRes?.fileName
        val passportUrl = upload.passportRes?.fileUrl
        // The name is checked as an image first, then as a PDF. If it matches neither, the when
        // has no else branch, so the row shows only its label.
        when {
            showPassport.isImageFile() -> {
                // The thumbnail is fixed at 150dp high, and ContentScale.Inside scales large
                // images down without enlarging small ones.
                GoMoImage(
                    Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showPassportPreview = true
                        },
                    passportUrl,
                    contentScale = ContentScale.Inside
                )
                // The thumbnail may receive a null URL, and tapping it still sets the flag. The
                // full-size preview opens only once a URL exists.
                if (showPassportPreview && passportUrl != null) {
                    // The dismiss callback clears the flag, so the preview closes and a later tap
                    // can open it again.
                    ImagePreview(url = passportUrl) {
                        showPassportPreview = false
                    }
                }

            }
            // A PDF name must come with a URL, because the !! throws a NullPointerException when
            // fileUrl is null. After that call, passportUrl is smart-cast to non-null, which is
            // why the preview below needs no null check.
            isPdfFile(uri = showPassport) -> {
                PdfOnePagePreview(
                    uri = passportUrl!!.toUri(),
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showPassportPreview = true
                        }
                )
                if (showPassportPreview) {
                    PdfPreview(uri = passportUrl.toUri()) {
                        showPassportPreview = false
                    }
                }
            }
        }
    }

    // These 10dp spacers separate the rows vertically, and the 10dp width spacers inside each row
    // separate the label from the file.
    Spacer(modifier = Modifier.height(10.dp))

    // This row uses the same image-or-PDF pattern with its own flag. A PDF address proof with a
    // null URL throws at the !! below.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "Proof of Address in the Philippines*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showAddressPreview by remember {
            mutableStateOf(false)
        }

        val showAddress = upload.addressProofRes?.fileName
        val addressUrl = upload.addressProofRes?.fileUrl
        when {
            showAddress.isImageFile() -> {
                GoMoImage(
                    Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showAddressPreview = true
                        },
                    addressUrl,
                    contentScale = ContentScale.Inside
                )
                if (showAddressPreview && addressUrl != null) {
                    ImagePreview(url = addressUrl) {
                        showAddressPreview = false
                    }
                }

            }
            isPdfFile(uri = showAddress) -> {
                PdfOnePagePreview(
                    uri = addressUrl!!.toUri(),
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showAddressPreview = true
                        }
                )
                if (showAddressPreview) {
                    PdfPreview(uri = addressUrl.toUri()) {
                        showAddressPreview = false
                    }
                }
            }
        }

    }

    Spacer(modifier = Modifier.height(10.dp))

    // This row uses the same pattern for the ACRI card, with a separate flag so its preview opens
    // independently.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "Alien Certificate of Registration (ACRI) Card*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showRegistrationCardPreview by remember {
            mutableStateOf(false)
        }

        val showRegistration = upload.acriCardRes?.fileName
        val registrationUrl = upload.acriCardRes?.fileUrl
        when {
            showRegistration.isImageFile() -> {
                GoMoImage(
                    Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showRegistrationCardPreview = true
                        },
                    registrationUrl,
                    contentScale = ContentScale.Inside
                )
                if (showRegistrationCardPreview && registrationUrl != null) {
                    ImagePreview(url = registrationUrl) {
                        showRegistrationCardPreview = false
                    }
                }

            }
            isPdfFile(uri = showRegistration) -> {
                PdfOnePagePreview(
                    uri = registrationUrl!!.toUri(),
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showRegistrationCardPreview = true
                        }
                )
                if (showRegistrationCardPreview) {
                    PdfPreview(uri = registrationUrl.toUri()) {
                        showRegistrationCardPreview = false
                    }
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    // This row uses the same pattern for the selfie. Its label comes from a string resource,
    // unlike the hard-coded labels above.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            stringResource(R.string.foreign_resident_id_photo_view),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))

        var showSelfiePreview by remember {
            mutableStateOf(false)
        }

        val showSelfie = upload.selfieRes?.fileName
        val selfieUrl = upload.selfieRes?.fileUrl
        when {
            showSelfie.isImageFile() -> {
                GoMoImage(
                    Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showSelfiePreview = true
                        },
                    selfieUrl,
                    contentScale = ContentScale.Inside
                )
                if (showSelfiePreview && selfieUrl != null) {
                    ImagePreview(url = selfieUrl) {
                        showSelfiePreview = false
                    }
                }

            }
            isPdfFile(uri = showSelfie) -> {
                PdfOnePagePreview(
                    uri = selfieUrl!!.toUri(),
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .clickable {
                            showSelfiePreview = true
                        }
                )
                if (showSelfiePreview) {
                    PdfPreview(uri = selfieUrl.toUri()) {
                        showSelfiePreview = false
                    }
                }
            }
        }
    }
}
