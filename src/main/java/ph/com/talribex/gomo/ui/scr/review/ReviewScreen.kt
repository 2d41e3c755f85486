/*
 * Builds Compose screens for reviewing uploaded identity documents before the user confirms them.
 * Each document row reads a file name and a file URL from an upload result. The name chooses an
 * image thumbnail or a one-page PDF thumbnail, and a remembered boolean opens a full preview when
 * the thumbnail is tapped; the preview's cancel callback clears it again. The public wrappers
 * place a review body inside a Scaffold whose top bar takes the back callback and whose bottom bar
 * takes confirm. UploadProgressDialog chooses between a running-upload dialog and a retry dialog
 * from its open flag and progress value.
 */
package ph.com.talribex.gomo.ui.scr.review

import app.datetime.ImagePreview
import app.datetime.PdfOnePagePreview
import app.datetime.PdfPreview
import app.datetime.isImageFile
import app.datetime.isPdfFile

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
import ph.com.talribex.gomo.ui.scr.model.ForeignerResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.ForeignerStudentResidentIDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import android.net.Uri
import androidx.compose.foundation.layout.wrapContentWidth
import ph.com.talribex.gomo.ui.theme.GomoTheme

/**
 * Review screen for a person-of-concern applicant. The top bar gets back and the accent flag, and
 * the bottom bar gets confirm. The padding that Scaffold hands to its content lambda (named
 * topbar) is forwarded to ReviewDetailScreen as mPadding. The function has an expression body, so
 * it returns whatever Scaffold returns.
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

        // Only the document rows go into the detail screen. Confirming and going back are handled
        // by the Scaffold bars, not by this body.
        IDReviewForeignerPersonOfConcern(personsOfConcernIDUpload = upload)

    }
})

/**
 * IDE preview that drives the screen with the mock person-of-concern upload and no-op callbacks,
 * so confirm and back do nothing here.
 */
@Composable
@Preview(showBackground = true)
fun PreviewForeignerPersonOfConcernIDReviewComposable() = OfcReviewThemePreview {
    // toolbarTitle keeps its default, so only upload and the two callbacks are supplied.
    ForeignerPersonOfConcernIDReviewComposable(
        upload = PersibleApplicationUpload.mock.foreignerPersonOfConcernUserUpload,
        confirm = {},
        back = {}
    )
}

/**
 * Standard ID review screen. header is forwarded to ReviewDetailScreen, and valids and upload go
 * to IDReview. edit reaches only the edit icon beside the ID type, while confirm and back go to
 * the bottom and top bars. Every callback defaults to a no-op, so a caller that omits one gets a
 * control that does nothing when tapped.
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

            // IDReview looks up the ID type name in valids by the upload's type id. valids must
            // therefore contain the entry whose id the upload carries, or the type line shows no
            // name.
            IDReview(valids = valids, upload = upload, onEdit = edit)

        }
    }
)

/**
 * Preview with the mock ID type list and the mock ID upload. header and title are passed
 * explicitly so the header slot is shown as well.
 */
@Composable
@Preview(showBackground = true)
fun PreviewIDReviewComposable() = OfcReviewThemePreview {
    // confirm, edit and back fall back to their no-op defaults.
    IDReviewComposable(
        header = "The Standard or Basic KYC (Know-Your-Customer)",
        toolbarTitle = "Identity",
        valids = ValidIDModel.mockList,
        upload = PersibleApplicationUpload.mock.idUserUpload
    )
}

/**
 * Stacks the two outline preview components in a Column, an image one fed a URL and a PDF one, for
 * visual checking in the IDE only.
 */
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

/**
 * Three document rows: travel document, address proof and selfie. Each label is capped at 130dp
 * and each thumbnail at 150dp, with a 10dp spacer between them, so a row's content is at most 130
 * + 10 + 150 = 290dp wide.
 */
@Suppress("PRIVATE_COMPOSABLE")
@Composable
private fun IDReviewForeignerPersonOfConcern(
    personsOfConcernIDUpload: PersonsOfConcernIDUpload
) {

    // Arrangement.Start packs label, spacer and thumbnail to the left, so any spare row width
    // stays on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The label is a literal string, while the selfie label further down comes from string
        // resources.
        Text(
            text = "Travel or Admission Document issued*:",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )

        Spacer(modifier = Modifier.width(10.dp))
        // The flag is remembered inside this Row's lambda, so each call site holds its own state.
        // The travel, address and selfie rows each keep a separate flag, and opening one preview
        // leaves the others closed.
        var showTravelPreview by remember { mutableStateOf(false) }

        // Both values are null when travelOrAdmissionDocIssuedRes is null. The name decides which
        // branch runs, and the URL is what gets loaded.
        val fileName =
            personsOfConcernIDUpload.travelOrAdmissionDocIssuedRes?.fileName
        val fileUrl =
            personsOfConcernIDUpload.travelOrAdmissionDocIssuedRes?.fileUrl
        // The when has no else. A name that neither check accepts leaves the row with only its
        // label and spacer.
        when {
            // The image check comes first, so a name that both helpers accepted would be shown as
            // an image.
            fileName.isImageFile() -> {
                // A tap only sets the flag. The preview below is composed on the recomposition
                // that the state change triggers.
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showTravelPreview = true },
                    contentScale = ContentScale.Inside
                )
                // The preview opens only when the URL is non-null. That test also smart-casts
                // fileUrl to String inside the if, so it can be passed as non-null data.
                if (showTravelPreview && fileUrl != null) {
                    // Cancel clears the flag. The next recomposition then skips this call, which
                    // closes the preview.
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showTravelPreview = false }
                    )
                }
            }

            // In the PDF branch fileUrl is forced non-null with !!. A PDF file name must therefore
            // come with a URL, or composing this row throws a NullPointerException.
            fileName.isPdfFile() -> {
                // The thumbnail gets an android.net.Uri built with toUri, which parses the URL
                // string with Uri.parse.
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showTravelPreview = true }
                )
                // There is no null test here, unlike the image branch. The thumbnail above is
                // composed first, and its !! has already required a URL.
                if (showTravelPreview) {
                    // The full PDF view parses a fresh Uri from the same URL, and its cancel
                    // resets the flag just as in the image branch.
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showTravelPreview = false }
                    )
                }
            }
        }
    }

    // A 10dp vertical gap separates consecutive document rows.
    Spacer(modifier = Modifier.height(10.dp))

    // Address proof row, with the same layout and tap-to-preview flow as the travel row, reading
    // addressProofRes.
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
        // Independent flag for this row; tapping here never opens the travel preview.
        var showAddressPreview by remember { mutableStateOf(false) }
        // fileName can be declared again because each Row lambda is its own scope, so these locals
        // do not clash with the travel row's.
        val fileName =
            personsOfConcernIDUpload.addressProofRes?.fileName
        // name holds the address proof's fileUrl, not its file name. It is the value that is
        // loaded and previewed.
        val name =
            personsOfConcernIDUpload.addressProofRes?.fileUrl
        // As in the travel row, a name that neither check accepts draws no thumbnail.
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = name,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showAddressPreview = true },
                    contentScale = ContentScale.Inside
                )
                // With a null URL a tap sets the flag but no preview is composed.
                if (showAddressPreview && name != null) {
                    ImagePreview(
                        data = name,
                        onCancel = { showAddressPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                // Same precondition as the travel row: a PDF name needs a non-null URL, or !!
                // throws.
                PdfOnePagePreview(
                    uri = name?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showAddressPreview = true }
                )
                if (showAddressPreview) {
                    // The full view parses the URL again rather than reusing the thumbnail's Uri.
                    PdfPreview(
                        data = name?.toUri()!!,
                        onCancel = { showAddressPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = Modifier.height(10.dp))

    // Selfie row, with the same image-or-PDF switch over selfieRes.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The label comes from a string resource; the same resource id labels the selfie rows in
        // IDReview and IDReviewBuyerAgent.
        Text(
            text = stringResource(id = R.string.str_upload_valid_id_selfie_label),
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Third independent flag, so each of the three rows opens only its own preview.
        var showSelfiePreview by remember { mutableStateOf(false) }
        // Null when selfieRes is null, like the other rows' names.
        val fileName =
            personsOfConcernIDUpload.selfieRes?.fileName
        val fileUrl =
            personsOfConcernIDUpload.selfieRes?.fileUrl
        // No else here either, so an unrecognised selfie file leaves only the label.
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showSelfiePreview = true },
                    contentScale = ContentScale.Inside
                )
                // The null test gates the preview and smart-casts the URL for ImagePreview.
                if (showSelfiePreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showSelfiePreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                // A PDF selfie also requires a non-null URL because of the !!.
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable { showSelfiePreview = true }
                )
                if (showSelfiePreview) {
                    // Closing the PDF view clears showSelfiePreview, and the thumbnail stays on
                    // screen.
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
 * Buyer-agent review body: an address proof row, a selfie-with-ID row, then a grid of
 * letter-of-intent files. upload is nullable and every read goes through a safe call. A null
 * upload therefore reaches the same branches as an upload whose fields are all null.
 */
@ExperimentalMaterialApi
@Composable
@ExperimentalGlideComposeApi
private fun IDReviewBuyerAgent(
    upload: BuyerAgentPersonalDetailsIDUpload?
) {

    // Address row. The thumbnail width comes from applyWidthIn rather than the fixed 150dp cap
    // used in the person-of-concern rows.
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
        // showPreview is declared again in the selfie Row below. Each lives in its own Row lambda,
        // so they are two separate remembered flags.
        var showPreview by remember { mutableStateOf(false) }
        // The double safe call means a null upload and a null addressProofRes both give null here.
        val fileName =
            upload?.addressProofRes?.fileName
        val fileUrl =
            upload?.addressProofRes?.fileUrl
        // No else: when neither check accepts the name, only the label and spacer are drawn.
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true },
                    contentScale = ContentScale.Inside
                )
                // A null URL keeps the preview closed even after a tap.
                if (showPreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                // A PDF name needs a non-null fileUrl, since !! throws on null.
                PdfOnePagePreview(
                    uri = fileUrl?.toUri()!!,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true }
                )
                if (showPreview) {
                    // The full view reparses the URL, and its cancel clears only this row's flag.
                    PdfPreview(
                        data = fileUrl?.toUri()!!,
                        onCancel = { showPreview = false }
                    )
                }
            }
        }
    }

    Spacer(modifier = 5.paddingAllV)

    // This row centres label and thumbnail vertically, unlike the address row above, which keeps
    // Row's default top alignment.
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
        // This is the selfie row's own flag, separate from the address row's showPreview.
        var showPreview by remember { mutableStateOf(false) }
        // Reads selfieWithIDRes, not the selfieRes that the other builders use.
        val fileName =
            upload?.selfieWithIDRes?.fileName
        val fileUrl =
            upload?.selfieWithIDRes?.fileUrl

        // Same image-or-PDF switch as the address row, with no placeholder branch.
        when {
            fileName.isImageFile() -> {
                GoMoImage(
                    model = fileUrl,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { showPreview = true },
                    contentScale = ContentScale.Inside
                )
                // A tap on a URL-less image thumbnail sets the flag without opening anything.
                if (showPreview && fileUrl != null) {
                    ImagePreview(
                        data = fileUrl,
                        onCancel = { showPreview = false }
                    )
                }
            }

            fileName.isPdfFile() -> {
                // As above, a PDF name requires a URL because of !!.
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

    // The letter-of-intent heading is plain text. The files below it are shown as a grid rather
    // than a single labelled thumbnail.
    Text(
        text = "Letter of Intent*",
        style = typography.body1
    )

    Spacer(modifier = 5.paddingAllV)

    // filterNotNull drops null entries, so a list like [a, null, b] becomes [a, b] and the grid
    // sees only real files. The result is null when upload or its letterOfIntentRes is null.
    val letterOfIntentRes =
        upload?.letterOfIntentRes?.filterNotNull()

    when {
        // Only a non-null list with no files shows the placeholder. An all-null list such as
        // [null] filters to empty and lands here. A null list does not equal true, so it falls to
        // the else branch, where the let below is skipped and the grid is composed with no items.
        letterOfIntentRes?.isEmpty() == true -> {
            Text(
                text = "No file selected",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        else -> {
            // The fixed 400dp height bounds the lazy grid, and files past it scroll inside the
            // grid. Adaptive(128dp) fits as many columns of at least 128dp as the width allows;
            // for example, 300dp gives 2 columns of 150dp.
            LazyVerticalGrid(
                modifier = Modifier
                    .height(400.dp),
                cells = GridCells.Adaptive(minSize = 128.dp)
            ) {
                // let runs only for a non-null list. items is given no key, so entries are tracked
                // by their position in the list.
                letterOfIntentRes?.let { files ->
                    this.items(files) { upload_file ->
                        val fileName = upload_file.fileName
                        // Without safe calls, each element's fileName and fileUrl are read
                        // directly, and fileUrl goes to toUri and ImagePreview as it is.
                        val fileUrl = upload_file.fileUrl
                        // remember inside the item lambda gives every file its own preview flag,
                        // so tapping one thumbnail opens only that file.
                        var showPreview by remember { mutableStateOf(false) }
                        when {
                            // No else: a file that neither check accepts takes a grid slot but
                            // draws nothing in it.
                            fileName.isImageFile() -> {

                                GoMoImage(
                                    model = fileUrl,
                                    modifier = Modifier
                                        .applyWidthIn()
                                        .clickable { showPreview = true },
                                    contentScale = ContentScale.Inside
                                )
                                if (showPreview) {
                                    // Cancel clears only this item's flag.
                                    ImagePreview(
                                        data = fileUrl,
                                        onCancel = { showPreview = false }
                                    )
                                }

                            }

                            fileName.isPdfFile() -> {
                                // The Uri is built directly from the element's URL, with no !!
                                // needed.
                                PdfOnePagePreview(
                                    uri = fileUrl.toUri(),
                                    modifier = Modifier
                                        .applyWidthIn()
                                        .clickable { showPreview = true }
                                )
                                if (showPreview) {
                                    // The full PDF view for this file closes by resetting the same
                                    // per-item flag.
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

/**
 * ID review body: a type line with an edit icon, then front, back and selfie rows. Here each row
 * has an else branch that shows "No file selected" when neither check accepts the file name. The
 * preview flags are declared at function level rather than inside the Rows.
 */
@Suppress("PRIVATE_COMPOSABLE")
@Composable
private fun IDReview(
    valids: List<ValidIDModel>?,
    upload: ValidIDUserUpload?,
    onEdit: () -> Unit
) {
    // CenterVertically lines the text up with the icon. The text's weight(1f) takes all the width
    // the icon leaves, so a long type name is cut with an ellipsis on one line and the icon stays
    // at the right end.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The type name is found by matching each model's id to validIdTypeId. For example, valids
        // holding (1, "Passport") and (2, "Driver's License") with validIdTypeId 2 gives "Valid ID
        // Type: Driver's License". A null list or no match leaves nothing after the prefix. find
        // returns the first match, so a duplicated id resolves to the earlier entry.
        Text(
            text = "Valid ID Type: ${valids?.find {
                it.id == upload?.validIdTypeId
            }?.typeOfId ?: ""}",
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.body1,
            modifier = Modifier.weight(1f)
        )

        // The edit icon runs onEdit, which IDReviewComposable fills with its edit callback.
        ClickableIcon(
            icon = Icons.Filled.EditNote,
            size = 24,
            onClick = onEdit
        )


    }

    Spacer(modifier = 5.paddingAllV)

    val validIdPrimaryRes = upload?.validIdPrimaryRes
    // The front flag is a MutableState read and written through .value, while the back and selfie
    // flags use property delegation. Both forms are remembered, so they survive recomposition.
    val validIdPrimary = remember { mutableStateOf(false) }
    // The front file's name picks the branch, and its URL is what gets displayed.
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

        // Three-way choice: an image thumbnail, a PDF thumbnail, or the placeholder text for any
        // name that neither check accepts.
        when {
            validIDPrimaryFileName.isImageFile() -> {
                GoMoImage(
                    model = validIDPrimaryName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validIdPrimary.value = true },
                    contentScale = ContentScale.Inside
                )
                // A null URL blocks the image preview even though the tap set the flag.
                if (validIdPrimary.value && validIDPrimaryName != null) {
                    ImagePreview(
                        data = validIDPrimaryName,
                        onCancel = { validIdPrimary.value = false }
                    )
                }
            }

            validIDPrimaryFileName.isPdfFile() -> {
                // The front PDF needs a URL, since !! throws when validIDPrimaryName is null.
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
                // The placeholder stands where the thumbnail would go, so the row still shows a
                // value next to its label.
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
    // The back-side flag is independent of the front's, so each side opens its own preview.
    var validSecondaryVisibility by remember { mutableStateOf(false) }
    val validIDSecondaryFileName =
        upload?.validIdSecondaryRes?.fileName
    val validIDSecondaryName =
        upload?.validIdSecondaryRes?.fileUrl
    // The back row mirrors the front row, reading validIdSecondaryRes.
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

        // Same three-way choice as the front, including the placeholder.
        when {
            validIDSecondaryFileName.isImageFile() -> {
                GoMoImage(
                    model = validIDSecondaryName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSecondaryVisibility = true },
                    contentScale = ContentScale.Inside
                )
                // Opens only with both the flag set and a URL present.
                if (validSecondaryVisibility && validIDSecondaryName != null) {
                    ImagePreview(
                        data = validIDSecondaryName,
                        onCancel = { validSecondaryVisibility = false }
                    )
                }
            }

            validIDSecondaryFileName.isPdfFile() -> {
                // A back-side PDF requires a non-null URL because of the !!.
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
                // Shown for a back file whose name neither check accepts.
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
    // The selfie flag, separate from the front and back flags.
    var validSelfieVisibility by remember { mutableStateOf(false) }
    val validSelfieFileName =
        upload?.selfieRes?.fileName
    val validSelfieName =
        upload?.selfieRes?.fileUrl

    // Selfie row, labelled from the shared selfie string resource.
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

        // Same three-way choice, with the placeholder as the fallback.
        when {
            validSelfieFileName.isImageFile() -> {
                GoMoImage(
                    model = validSelfieName,
                    modifier = Modifier
                        .applyWidthIn()
                        .clickable { validSelfieVisibility = true },
                    contentScale = ContentScale.Inside
                )
                // The image preview needs the URL as well as the tap.
                if (validSelfieVisibility && validSelfieName != null) {
                    ImagePreview(
                        data = validSelfieName,
                        onCancel = { validSelfieVisibility = false }
                    )
                }
            }

            validSelfieFileName.isPdfFile() -> {
                // A PDF selfie must carry a URL, or !! throws.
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
                // Placeholder for a selfie whose name neither check accepts.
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
 * Preview of the ID body alone with mock data; the edit icon does nothing here.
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

/**
 * Preview of the buyer-agent body fed validIdReq from the mock buyer agent's personal details. The
 * chain uses a safe call on buyerAgentPersonalDetails, so a missing details object passes null and
 * the body renders its null-upload path.
 */
@Composable
@Preview(showBackground = true)
fun PreviewIDReviewBuyerAgent() = OfcReviewThemePreview {
    IDReviewBuyerAgent(upload = PersibleApplicationUpload.mock.buyerAgentUserUpload.buyerAgentPersonalDetails?.validIdReq)
}

/**
 * Preview of the person-of-concern rows without the Scaffold and bars around them.
 */
@Composable
@Preview(showBackground = true)
fun PreviewIDReviewForeignerPersonOfConcern() = OfcReviewThemePreview {
    IDReviewForeignerPersonOfConcern(personsOfConcernIDUpload = PersibleApplicationUpload.mock.foreignerPersonOfConcernUserUpload)
}

/**
 * While open is true, the progress dialog shows with showCancel false. Once open is false, the
 * error dialog is shown only when progress is strictly between 0 and 1. For example, 0.5 shows it,
 * while 1.0 (finished) and 0.0 (not started) do not. onDismiss and onRetry reach only the error
 * dialog.
 */
@Composable
fun UploadProgressDialog(
    open: Boolean,
    progress: Float,
    progressLabel: String,
    onDismiss: () -> Unit,
    onRetry: () -> Unit
) = when {
    // The subtitle puts the caller's progressLabel first and the disclaimer after a line break, so
    // a multi-line label listing per-file percentages stays above the disclaimer.
    open -> ProgressBarDialog(
        title = "Uploading...",
        subTitle = "$progressLabel\nDISCLAIMER: We advise users to not close the application while uploading files.",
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
 * Preview with open false and progress 0.99, which lies inside (0, 1) and so renders the error
 * dialog rather than the progress one.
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

// ID review rows for a foreign resident: passport, address proof, ACR card and selfie,
// each showing the uploaded file with a full-size preview on tap.
@Composable
private fun IDReviewForeignerResident(
    upload: ForeignerResidentIDUpload
) {
    // The passport number is shown as plain text from the upload, unlike the file rows below.
    ReviewItem("Passport Number", upload.passportNumber)
    Spacer(modifier = Modifier.height(10.dp))

    // Alignment.Top keeps the label at the top of the row when the 150dp thumbnail is taller than
    // the text.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            "Photo of Your Passport: ",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))

        // The passport row's own flag, independent of the other three rows.
        var showPassportPreview by remember {
            mutableStateOf(false)
        }

        // showPassport holds the passport file name, not a flag. It only selects the branch, while
        // passportUrl is the value that gets loaded.
        val showPassport = upload.passportRes?.fileName
        val passportUrl = upload.passportRes?.fileUrl
        when {
            showPassport.isImageFile() -> {
                // The thumbnail is 150dp tall and fills whatever width the label and spacer leave.
                // A Row measures unweighted children in order, so on a 360dp row with a full 130dp
                // label it gets 220dp. ContentScale.Inside only shrinks, so an 800x600 image
                // becomes 200x150, while a 100x100 image stays as it is.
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
                // The null test gates the preview and smart-casts passportUrl for ImagePreview.
                if (showPassportPreview && passportUrl != null) {
                    ImagePreview(url = passportUrl) {
                        showPassportPreview = false
                    }
                }

            }
            // The PDF test is called as a plain function with a named uri argument here, not as an
            // extension on the name.
            isPdfFile(uri = showPassport) -> {
                // !! requires a URL for a PDF passport. Afterwards passportUrl is smart-cast to
                // non-null, so the plain toUri() in the preview below compiles.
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

    Spacer(modifier = Modifier.height(10.dp))

    // Address proof row, with the same 150dp thumbnail and tap-to-preview flow as the passport
    // row.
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

        // showAddress is the address proof's file name, used only to pick the branch.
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
            // As for the passport, a PDF here needs a non-null addressUrl.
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

    // ACRI card row, reading acriCardRes.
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

        // showRegistration is the card's file name, and registrationUrl is what is displayed.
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
                // !! on registrationUrl requires a URL for a PDF card and smart-casts it for the
                // preview's toUri().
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

    // Selfie row, labelled from the foreign_resident_id_photo_view resource.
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

        // showSelfie holds the selfie's file name; selfieUrl is loaded.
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
                // A PDF selfie must carry a URL, since !! throws otherwise.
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

// Part of the ID review screen: it shows the passport, address proof, school ID
// and selfie rows, each with its file preview.
@Composable
private fun IDReviewForeignerStudent(upload: ForeignerStudentResidentIDUpload) {

    // The passport number appears first as text, above the four file rows.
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
        // The passport row's own flag.
        var showPassportPreview by remember { mutableStateOf(false) }

        val fileName = upload.passportRes?.fileName
        val fileUrl = upload.passportRes?.fileUrl
        // An if/else-if chain behaves like the when used elsewhere: when neither check accepts the
        // name, nothing is drawn after the label.
        if (fileName.isImageFile()) {
            // Height 150dp and full remaining width, as in the resident rows. Inside keeps small
            // images at their own size.
            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showPassportPreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            // The null test both gates the preview and smart-casts fileUrl to String.
            if (showPassportPreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    showPassportPreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            // The local uri feeds the thumbnail. !! throws on a null URL; after it, fileUrl is
            // smart-cast, so the preview's fileUrl.toUri() needs no second !!.
            val uri = fileUrl!!.toUri()
            PdfOnePagePreview(
                uri = uri,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showPassportPreview = true }
            )
            // The full PDF view closes by clearing showPassportPreview.
            if (showPassportPreview) {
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

        // The address row's own flag.
        var showAddressPreview by remember { mutableStateOf(false) }

        val fileName = upload.addressProofRes?.fileName
        val fileUrl = upload.addressProofRes?.fileUrl
        // Same image-then-PDF order as the passport row.
        if (fileName.isImageFile()) {

            GoMoImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(150.dp)
                    .clickable { showAddressPreview = true },
                data = fileUrl,
                contentScale = ContentScale.Inside
            )

            // Opens only with both the tap and a non-null URL.
            if (showAddressPreview && fileUrl != null) {
                ImagePreview(image = fileUrl) {
                    showAddressPreview = false
                }
            }
        } else if (fileName.isPdfFile()) {
            // A PDF address proof needs a URL, or !! throws.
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
        // School registration row, reading schoolRegistrationRes.
        Text(
            "School Registration or School ID*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        // An independent flag for the school ID preview.
        var showSchoolIDPreview by remember { mutableStateOf(false) }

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
            // A PDF school document needs a non-null URL because of !!.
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
        // The selfie label comes from the submit_document_item2 resource.
        Text(
            stringResource(id = R.string.submit_document_item2),
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        // An independent flag for the selfie preview.
        var showSelfiePreview by remember { mutableStateOf(false) }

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
            // A PDF selfie needs a URL. The smart cast afterwards covers the preview's toUri()
            // call.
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

/**
 * Public body for a local SIM owner: the ID type and number as text rows, then the ID photo and
 * selfie with the image-or-PDF switch. Unlike IDReviewSimOwnerOther, it shows no other-ID-type
 * line.
 */
@Composable
fun IDReviewSimOwnerLocal(upload: PHIDUpload) {
    ReviewItem("Type of ID", upload.idType)
    Spacer(Modifier.height(10.dp))
    ReviewItem("ID Number", upload.idNumber)
    Spacer(Modifier.height(10.dp))
    // Positional arguments: the second parameter of Row is horizontalArrangement, so
    // Arrangement.Start packs the row to the left.
    Row(Modifier.fillMaxWidth(), Arrangement.Start) {
        Text(
            "Photo of Your Valid ID: ",
            Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(Modifier.width(10.dp))

        var showIDPreview by remember { mutableStateOf(false) }
        // idUploadRes is read once, so the name and URL below come from the same object.
        val idUploadRes = upload.idUploadRes
        val idFileName = idUploadRes?.fileName
        val idFileUrl = idUploadRes?.fileUrl
        // The checks are called as plain functions on the name; image is tested before PDF.
        if (isImageFile(idFileName)) {
            GoMoImage(
                Modifier.height(150.dp).fillMaxWidth().clickable { showIDPreview = true },
                idFileUrl,
                contentScale = ContentScale.Inside
            )
            // A null URL keeps the preview closed.
            if (showIDPreview && idFileUrl != null) {
                ImagePreview(
                    uriInput = idFileUrl
                ) {
                    showIDPreview = false
                }
            }
        } else if (isPdfFile(idFileName)) {
            // A PDF ID requires idFileUrl, since !! throws on null; the smart cast then covers the
            // preview's toUri().
            PdfOnePagePreview(
                Modifier.height(150.dp).fillMaxWidth().clickable { showIDPreview = true },
                uri = idFileUrl!!.toUri()
            )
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
        // The selfie row's own flag, separate from showIDPreview.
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
            // The Uri is built once for the thumbnail. !! requires a URL, and the preview parses
            // the now smart-cast string again.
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

/**
 * Body for a SIM owner using another ID type. It adds an otherIDType line between type and number,
 * then shows the same two file rows.
 */
@Composable
private fun IDReviewSimOwnerOther(upload: PHIDUpload) {
    ReviewItem(title = "Type of ID", content = upload.idType)
    Spacer(modifier = Modifier.height(10.dp))
    // The free-form ID type that goes with the chosen type.
    ReviewItem(title = "Other ID Type", content = upload.otherIDType)
    Spacer(modifier = Modifier.height(10.dp))
    ReviewItem(title = "ID Number", content = upload.idNumber)
    Spacer(modifier = Modifier.height(10.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = "Photo of Your Valid ID: ",
            modifier = Modifier
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The flag for the valid ID preview.
        var showValidIDPreview by remember {
            mutableStateOf(false)
        }
        val fileName = upload.idUploadRes?.fileName
        val fileUrl = upload.idUploadRes?.fileUrl
        if (fileName.isImageFile()) {
            // The thumbnail is 150dp tall and fills the remaining width; a tap opens the preview.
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
            // Opens only with a URL, which also smart-casts fileUrl for imageUrl.
            if (showValidIDPreview && fileUrl != null) {
                ImagePreview(
                    imageUrl = fileUrl,
                    onDismissClick = { showValidIDPreview = false }
                )
            }
        } else if (fileName.isPdfFile()) {
            // Uri.parse builds the Uri directly; toUri elsewhere in this file performs the same
            // parse.
            PdfOnePagePreview(
                pdfUri = Uri.parse(fileUrl),
                modifier = Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable(
                        onClick = { showValidIDPreview = true }
                    )
            )
            // The full PDF view reparses the same URL, and onDismiss clears the flag.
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
        // The selfie label comes from the selfie_text resource.
        Text(
            text = stringResource(id = R.string.selfie_text),
            modifier = Modifier
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The selfie flag, independent of showValidIDPreview.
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
            // The preview needs both the tap and a non-null URL.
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
                // Dismissing the PDF view resets showSelfiePreview.
                PdfPreview(
                    pdfUri = Uri.parse(fileUrl),
                    onDismiss = { showSelfiePreview = false }
                )
            }
        }
    }
}

// A "label: value" row; a missing value is shown as empty text.
@Composable
private fun ReviewItem(
    title: String,
    content: String?
) {
    // A plain Modifier, so the Row wraps its content instead of filling the width.
    val modifier = Modifier
    val horizontalArrangement = Arrangement.Start
    val verticalAlignment = Alignment.Top
    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = verticalAlignment
    ) {
        // A colon is appended to the title, so "ID Number" becomes "ID Number:". wrapContentWidth
        // followed by widthIn caps the label at 130dp, so a longer title wraps onto more lines.
        Text(
            text = title + ":",
            modifier = Modifier
                .wrapContentWidth()
                .widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        // The value is set in subtitle1, distinct from the body1 label.
        Text(
            text = content ?: "",
            style = typography.subtitle1
        )
    }
}

/**
 * Preview that renders IDScreenContent inside GomoTheme.
 */
@Preview
@Composable
private fun PreviewIDScreen() {
    GomoTheme {
        IDScreenContent()
    }
}

/**
 * Preview that renders ReviewScreenContent inside GomoTheme.
 */
@Preview
@Composable
private fun PreviewReviewScreen() {
    GomoTheme {
        ReviewScreenContent()
    }
}
