package ph.com.talribex.gomo.ui.scr.review

import filepreview.ImagePreview
import filepreview.PdfOnePagePreview
import filepreview.PdfPreview
import filepreview.isImageFile
import filepreview.isPdfFile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.GridCells
import androidx.compose.foundation.lazy.LazyVerticalGrid
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.PersonsOfConcernIDUpload
import ph.com.talribex.gomo.ui.theme.typography

/**
 * Review screen for a foreigner person-of-concern upload. Back sits in the top bar, confirm in the
 * bottom bar, and the upload is displayed read-only with no edit action.
 */
@Composable
fun ForeignerPersonOfConcernIDReviewComposable(
    toolbarTitle: String = "",
    upload: PersonsOfConcernIDUpload,
    confirm: () -> Unit,
    back: () -> Unit
) = Scaffold(topBar = {
    UnaccountedInsetScaffold(title = toolbarTitle, back = back, accent = true)
}, bottomBar = {
    ReviewDetailScreenBottomBar(confirm = confirm)
}, content = { topbar ->
    ReviewDetailScreen(mPadding = topbar) {

        IDReviewForeignerPersonOfConcern(personsOfConcernIDUpload = upload)

    }
})

@Composable
@Preview(showBackground = true)
fun PreviewForeignerPersonOfConcernIDReviewComposable() = OfcReviewThemePreview {
    ForeignerPersonOfConcernIDReviewComposable(
        upload = PersibleApplicationUpload.mock.foreignerPersonOfConcernUserUpload,
        confirm = {},
        back = {}
    )
}

/**
 * Review screen for a valid-ID upload. Unlike the person-of-concern screen, it takes the list of
 * ID types to resolve the chosen type's name and an edit callback for the type row. All callbacks
 * default to no-ops.
 */
@Composable
fun IDReviewComposable(
    header: String = "",
    toolbarTitle: String,
    valids: List<ValidIDModel>,
    upload: ValidIDUserUpload,
    confirm: () -> Unit = {},
    edit: () -> Unit = {},
    back: () -> Unit = {},
) = Scaffold(
    topBar = {
        UnaccountedInsetScaffold(title = toolbarTitle, back = back, accent = true)
    },
    bottomBar = {
        ReviewDetailScreenBottomBar(confirm = confirm)
    },
    content = { topbar ->
        ReviewDetailScreen(
            mPadding = topbar,
            header = header
        ) {

            IDReview(valids = valids, upload = upload, onEdit = edit)

        }
    }
)

@Composable
@Preview(showBackground = true)
fun PreviewIDReviewComposable() = OfcReviewThemePreview {
    IDReviewComposable(
        header = "The Standard or Basic KYC (Know-Your-Customer)",
        toolbarTitle = "Identity",
        valids = ValidIDModel.mockList,
        upload = PersibleApplicationUpload.mock.idUserUpload
    )
}

@Composable
@Preview(showSystemUi = true)
fun PreviewOutlineImagePreview() = Column {
    OutlineImagePreview(
        data = "https://storage.example/buyer_agent_id/sample-file?alt=media&token=TOKEN_PLACEHOLDER"
    )
    Spacer(modifier = 15.paddingAll)
    OutlinePdfPreview(
        data = ""
    )
}

@Suppress("PRIVATE_COMPOSABLE")
@Composable
private fun IDReviewForeignerPersonOfConcern(
    personsOfConcernIDUpload: PersonsOfConcernIDUpload
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // Labels are capped at 130dp and thumbnails at 150dp so both fit side by side on one row.
        Text(
            text = "Travel or Admission Document issued*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))
        // Each row keeps its own preview flag, so tapping one thumbnail opens only that file's
        // preview. The flag survives recomposition but resets when this composable leaves
        // composition.
        var showTravelPreview by remember { mutableStateOf(false) }

        val fileName =
            personsOfConcernIDUpload.travelOrAdmissionDocIssuedRes?.fileName
        val fileUrl =
            personsOfConcernIDUpload.travelOrAdmissionDocIssuedRes?.fileUrl
        // When neither check matches, nothing is drawn next to the label. Unlike IDReview, this
        // row has no "No file selected" fallback.
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showTravelPreview = true },
                    contentScale = ContentScale.Inside
                )
                // ImagePreview takes a non-null String, and the null check smart-casts fileUrl for
                // that call. With no URL, tapping sets the flag but nothing opens.
                if (showTravelPreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showTravelPreview = false }
                    )
                }
            }

            // The PDF branch shows only a single page inline; the full document opens in
            // PdfPreview after a tap.
            fileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showTravelPreview = true }
                )
                if (showTravelPreview) {
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showTravelPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "Proof of Address in the Philippines*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        var showAddressPreview by remember { mutableStateOf(false) }
        val fileName =
            personsOfConcernIDUpload.addressProofRes?.fileName
        val name =
            personsOfConcernIDUpload.addressProofRes?.fileUrl
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = name,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showAddressPreview = true },
                    contentScale = ContentScale.Inside
                )
                if (showAddressPreview && name != null) {
                    ImagePreview(
                        data = name,
                        onCancel = { showAddressPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = name?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showAddressPreview = true }
                )
                if (showAddressPreview) {
                    PdfPreview(
                        data = name?.toUri()!!,
                        onCancel = { showAddressPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = stringResource(id = R.string.str_upload_valid_id_selfie_label),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        var showSelfiePreview by remember { mutableStateOf(false) }
        val fileName =
            personsOfConcernIDUpload.selfieRes?.fileName
        val fileUrl =
            personsOfConcernIDUpload.selfieRes?.fileUrl
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showSelfiePreview = true },
                    contentScale = ContentScale.Inside
                )
                if (showSelfiePreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showSelfiePreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showSelfiePreview = true }
                )
                if (showSelfiePreview) {
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showSelfiePreview = false }
                    )
                }
            }
        }
    }
}

/**
 * Opts into experimental Material and Glide Compose APIs. The upload may be null, and every field
 * is read with ?., so a null upload leaves each file row empty.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalGlideComposeApi
private fun IDReviewBuyerAgent(
    upload: BuyerAgentPersonalDetailsIDUpload?
) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "Proof of Address in the Philippines*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )

        Spacer(modifier = 10.addWidthSpacerAndRemember())
        var showPreview by remember { mutableStateOf(false) }
        val fileName =
            upload?.addressProofRes?.fileName
        val fileUrl =
            upload?.addressProofRes?.fileUrl
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true },
                    contentScale = ContentScale.Inside
                )
                if (showPreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true }
                )
                if (showPreview) {
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = 5.paddingAllV)

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = stringResource(id = R.string.str_upload_valid_id_selfie_label),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = 10.addWidthSpacerAndRemember())
        var showPreview by remember { mutableStateOf(false) }
        val fileName =
            upload?.selfieWithIDRes?.fileName
        val fileUrl =
            upload?.selfieWithIDRes?.fileUrl

        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true },
                    contentScale = ContentScale.Inside
                )
                if (showPreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true }
                )
                if (showPreview) {
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = 10.paddingAllV)

    Text(
        text = "Letter of Intent*",
        style = typography.body1
    )

    Spacer(modifier = 5.paddingAllV)

    // The letter of intent is a list of files, unlike the single-file rows above, so it is laid
    // out as a grid.
    val letterOfIntentRes =
        upload?.letterOfIntentRes?.filterNotNull()

    when {
        // A null list is not treated as empty. It falls through to the grid, where the let block
        // below adds no items, so an empty 400dp grid is drawn instead of "No file selected".
        letterOfIntentRes?.isEmpty() == true -> {
            Text(
                text = "No file selected",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        else -> {
            // The fixed height gives the lazy grid bounded vertical constraints; items past 400dp
            // scroll inside the grid. Adaptive(128dp) fits as many columns as the width allows and
            // shares the leftover space among them. A 360dp-wide grid gets 2 columns of 180dp each
            // (360 / 128 = 2.8, rounded down).
            LazyVerticalGrid(
                modifier = Modifier
                    .height(400.dp),
                cells = GridCells.Adaptive(minSize = 128.dp)
            ) {
                // With a null list, let skips item creation entirely.
                letterOfIntentRes?.let { files ->
                    this.items(files) { upload_file ->
                        val fileName = upload_file.fileUrl
                        val fileUrl = upload_file.fileUrl
                        // This flag is remembered per grid item. When an item scrolls out of the
                        // lazy grid it leaves composition, and an open preview for it resets to
                        // closed.
                        var showPreview by remember { mutableStateOf(false) }
                        when {
                            fileName.isImageFile() -> {

                                GoMoImage(
                                    model = fileUrl,
                                    modifier = Modifier
                                        .applyWidthIn()
                                        .clickable { showPreview = true },
                                    contentScale = ContentScale.Inside
                                )
                                if (showPreview) {
                                    ImagePreview(
                                        data = fileUrl,
                                        onCancel = { showPreview = false }
                                    )
                                }

                            }

                            fileName.isPdfFile() -> {
                                PdfOnePagePreview(
                                    uri = fileUrl.toUri(),
                                    modifier = Modifier
                                        .applyWidthIn()
                                        .clickable { showPreview = true }
                                )
                                if (showPreview) {
                                    PdfPreview(
                                        data = fileUrl.toUri(),
                                        onCancel = { showPreview = false }
                                    )
                                }
                            }
                        }

                    }
                }
            }
        }
    }
}

@Suppress("PRIVATE_COMPOSABLE")
@Composable
private fun IDReview(
    valids: List<ValidIDModel>?,
    upload: ValidIDUserUpload?,
    onEdit: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The text shows typeOfId of the first ValidIDModel whose id equals the upload's
        // validIdTypeId. weight(1f) gives the text all width not taken by the edit icon, so the
        // icon stays at the end of the row while long names are cut to one line with an ellipsis.
        Text(
            text = "Valid ID Type: ${valids?.find {
                it.id == upload?.validIdTypeId
            }?.typeOfId}",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.body1,
            modifier = Modifier.weight(1f)
        )

        ClickableIcon(
            icon = Icons.Filled.EditNote,
            size = 24,
            onClick = onEdit
        )


    }

    Spacer(modifier = 5.paddingAllV)

    val validIdPrimaryRes = upload?.validIdPrimaryRes
    // Here the MutableState is held directly and toggled through .value, while the other rows use
    // by-delegation. Both keep a per-row flag across recomposition.
    val validIdPrimary = remember { mutableStateOf(false) }
    val validIDPrimaryFileName =
        upload?.validIdPrimaryRes?.fileName
    val validIDPrimaryName =
        upload?.validIdPrimaryRes?.fileUrl

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Valid ID Front*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )

        Spacer(modifier = 10.addWidthSpacerAndRemember())

        // Unlike the person-of-concern and buyer-agent rows, this when has an else branch, so a
        // file that is neither an image nor a PDF shows "No file selected".
        when {
            validIDPrimaryFileName.isImageFile() -> {
                GoMoImage(
                    model = validIDPrimaryName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validIdPrimary.value = true },
                    contentScale = ContentScale.Inside
                )
                if (validIdPrimary.value && validIDPrimaryName != null) {
                    ImagePreview(
                        data = validIDPrimaryName,
                        onCancel = { validIdPrimary.value = false }
                    )
                }
            }

            validIDPrimaryFileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = validIDPrimaryName?.toUri()!!,
                    modifier = Modifier
                        .clickable { validIdPrimary.value = true }
                )
                if (validIdPrimary.value) {
                    PdfPreview(
                        data = validIDPrimaryName.toUri()!!,
                        onCancel = { validIdPrimary.value = false }
                    )
                }
            }

            else -> {
                Text(
                    text = "No file selected",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }

    Spacer(modifier = 10.paddingAllV)

    val validIdSecondaryRes = upload?.validIdSecondaryRes
    // The back-of-ID row has its own flag, independent of the front row's, so only the tapped side
    // opens.
    var validSecondaryVisibility by remember { mutableStateOf(false) }
    val validIDSecondaryFileName =
        upload?.validIdSecondaryRes?.fileName
    val validIDSecondaryName =
        upload?.validIdSecondaryRes?.fileUrl
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "Valid ID Back*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = 10.addWidthSpacerAndRemember())

        when {
            validIDSecondaryFileName.isImageFile() -> {
                GoMoImage(
                    model = validIDSecondaryName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSecondaryVisibility = true },
                    contentScale = ContentScale.Inside
                )
                if (validSecondaryVisibility && validIDSecondaryName != null) {
                    ImagePreview(
                        data = validIDSecondaryName,
                        onCancel = { validSecondaryVisibility = false }
                    )
                }
            }

            validIDSecondaryFileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = validIDSecondaryName?.toUri()!!,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSecondaryVisibility = true }
                )
                if (validSecondaryVisibility) {
                    PdfPreview(
                        data = validIDSecondaryName.toUri()!!,
                        onCancel = { validSecondaryVisibility = false }
                    )
                }
            }

            else -> {
                Text(
                    text = "No file selected",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    Spacer(modifier = 5.paddingAllV)

    val validSelfieRes = upload?.selfieRes
    var validSelfieVisibility by remember { mutableStateOf(false) }
    val validSelfieFileName =
        upload?.selfieRes?.fileName
    val validSelfieName =
        upload?.selfieRes?.fileUrl

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(id = R.string.str_upload_valid_id_selfie_label),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = 10.addWidthSpacerAndRemember())

        when {
            validSelfieFileName.isImageFile() -> {
                GoMoImage(
                    model = validSelfieName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSelfieVisibility = true },
                    contentScale = ContentScale.Inside
                )
                if (validSelfieVisibility && validSelfieName != null) {
                    ImagePreview(
                        data = validSelfieName,
                        onCancel = { validSelfieVisibility = false }
                    )
                }
            }

            validSelfieFileName.isPdfFile() -> {
                PdfOnePagePreview(
                    uri = validSelfieName?.toUri()!!,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSelfieVisibility = true }
                )
                if (validSelfieVisibility) {
                    PdfPreview(
                        data = validSelfieName.toUri()!!,
                        onCancel = { validSelfieVisibility = false }
                    )
                }
            }

            else -> {
                Text(
                    text = "No file selected",
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Preview of IDReview alone, without the Scaffold, toolbar and bottom bar, using the mock upload.
 */
@Composable
@Preview(showBackground = true)
fun PreviewIDReview() = OfcReviewThemePreview {
    IDReview(
        valids = ValidIDModel.mockList,
        upload = PersibleApplicationUpload.mock.idUserUpload,
        onEdit = {}
    )
}

@Composable
@Preview(showBackground = true)
fun PreviewIDReviewBuyerAgent() = OfcReviewThemePreview {
    IDReviewBuyerAgent(upload = PersibleApplicationUpload.mock.buyerAgentUserUpload.buyerAgentPersonalDetails?.validIdReq)
}

@Composable
@Preview(showBackground = true)
fun PreviewIDReviewForeignerPersonOfConcern() = OfcReviewThemePreview {
    IDReviewForeignerPersonOfConcern(personsOfConcernIDUpload = PersibleApplicationUpload.mock.foreignerPersonOfConcernUserUpload)
}

/**
 * The error dialog appears only while the dialog is closed and progress is strictly between 0 and
 * 1, meaning an upload stopped partway. Progress of exactly 0 (not started) or 1 (finished) shows
 * neither dialog. For example, the preview's open = false with 0.99 shows the retry dialog.
 */
@Composable
fun UploadProgressDialog(
    open: Boolean,
    progress: Float,
    progressLabel: String,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) = when {
    open -> ProgressBarDialog(
        title = "Uploading...",
        subTitle = "$progressLabel\nDISCLAIMER: We advise users to not close the application while uploading files.\" }",
        progress = progress,
        showCancel = false
    )
    else -> ErrorProgressDialog(
        show = progress < 1f && progress > 0f,
        subTitle = "Uploading unsuccessful!\nRetry again?",
        onDismissRequest = onDismiss,
        onRetry = onRetry
    )
}

/**
 * The preview uses open = false with progress 0.99, which puts the dialog in its retry state
 * rather than the progress bar.
 */
@Composable
@Preview(showSystemUi = true)
fun PreviewUploadProgressDialog() = MetroManilaLightNoDarkTheme {
    UploadProgressDialog(
        open = false,
        progress = 0.99f,
        progressLabel = "Uploading validID Primary Image: 100%\nUploading validID Secondary Image: 50%",
        onDismiss = {},
        onRetry = {}
    )
}
