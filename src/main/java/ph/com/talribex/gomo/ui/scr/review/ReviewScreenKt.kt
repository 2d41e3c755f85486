/*
 * Builds the Jetpack Compose pieces of a booking review screen that shows contact, arrival,
 * payment and uploaded-ID details before payment. Most sections are ReviewSection cards filled
 * with ReviewItem label/value rows, and the fee rows depend on ReviewItem matching label text to
 * right-align amounts. Uploaded documents appear one per row as an image or a first-page PDF
 * thumbnail, and each row holds its own remembered flag that opens and closes a full preview.
 * IMWiActualReviewScreen collects ReviewScreenViewModel state, derives optional special-offer and
 * fee sections from PaymentDetails, and navigates to the success route once a payment result
 * arrives. It also passes the bottom bar's Pay tap back to its caller with the payable amount.
 */
package ph.com.talribex.gomo.ui.scr.review

import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow.Companion.Ellipsis
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.net.toUri
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.mlkit.vision.common.InputImage
import app.datetime.ImagePreview
import app.datetime.PdfOnePagePreview
import app.datetime.PdfPreview
import app.datetime.isImageFile
import app.datetime.isPdfFile
import java.io.File
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoImage
import ph.com.talribex.gomo.ui.scr.model.ForeignerTouristIDUpload
import ph.com.talribex.gomo.ui.scr.model.UploadRes
import ph.com.talribex.gomo.ui.theme.Primary
import ph.com.talribex.gomo.ui.theme.typography
import ph.com.talribex.gomo.ui.scr.model.ForeignerWorkingResidentIDUpload
import android.net.Uri
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload

/**
 * Shows the booking's contact details as a titled card of three rows. When contactDetails is null
 * nothing is emitted, not even the title, so callers can pass a nullable value straight through.
 * The 16dp spacer sits inside the card and pads its bottom edge.
 */
@Composable
fun ContactDetailsSection(contactDetails: ContactDetails?) {
    if (contactDetails != null) {
        ReviewSection(title = stringResource(id = R.string.contact_details_title)) {
            // fullName, email and mobileNumber are passed as they are; ReviewItem turns a null
            // value into an empty string, so a missing field shows a blank beside its label.
            ReviewItem(label = stringResource(id = R.string.full_name_label), value = contactDetails.fullName)
            ReviewItem(label = stringResource(id = R.string.email_address_label), value = contactDetails.email)
            ReviewItem(label = stringResource(id = R.string.contact_number_label), value = contactDetails.mobileNumber)
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Non-null counterpart for arrival data: four rows in a fixed order (date, port, flight,
 * reference), closed by a 16dp spacer. The reference-number label resource is shared with the
 * payment card, so changing that string changes both cards.
 */
@Composable
fun ArrivalDetailsSection(arrivalDetails: ArrivalDetails) {
    ReviewSection(title = stringResource(id = R.string.arrival_details_title)) {
        // arrivalDate is shown as stored; nothing is formatted here, so the text must already be
        // in the form the user should read.
        ReviewItem(label = stringResource(id = R.string.arrival_date_time_label), value = arrivalDetails.arrivalDate)
        ReviewItem(label = stringResource(id = R.string.port_of_arrival_label), value = arrivalDetails.portOfArrival)
        ReviewItem(label = stringResource(id = R.string.flight_number_label), value = arrivalDetails.flightNumber)
        ReviewItem(label = stringResource(id = R.string.reference_number_label), value = arrivalDetails.referenceNumber)
        Spacer(modifier = Modifier.height(16.dp))

    }
}

/**
 * This is one of three PaymentDetailsSection overloads in this file. Kotlin picks this one for a
 * single TransactionDetails? argument, the IMWIFee one for a fee plus a Boolean, and the
 * parameterless one for a call with no arguments. A null transaction emits nothing.
 */
@Composable
fun PaymentDetailsSection(transactionDetails: TransactionDetails?) {
    if (transactionDetails != null){
        ReviewSection(title = stringResource(id = R.string.payment_details_title)) {
            ReviewItem(label = stringResource(id = R.string.reference_number_label), value = transactionDetails?.referenceNumber)
            // The transaction date row reads the arrivalDate field of TransactionDetails.
            ReviewItem(label = stringResource(id = R.string.transaction_date_label), value = transactionDetails?.arrivalDate)
            ReviewItem(label = stringResource(id = R.string.amount_label), value = transactionDetails?.amount)
            // The 74dp spacer leaves blank room at the bottom of the payment card, larger than the
            // 16dp used to close the other detail cards.
            Spacer(modifier = Modifier.height(74.dp))
        }
    }
}

/**
 * Shows a contact card and then a Back/Pay row, and both appear only when contactDetails is
 * non-null. isLoading and isSubmitEnabled are independent: the spinner shows inside the card while
 * loading, and Pay's enabled state comes from isSubmitEnabled alone. A caller that wants Pay
 * disabled during loading must fold that into isSubmitEnabled.
 */
@Composable
fun ContactDetailsLastSection(
    contactDetails: ContactDetails?,
    isLoading: Boolean,
    isSubmitEnabled:Boolean,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit
) {
    if (contactDetails != null){
        // height(300.dp) comes first in the chain, so the fixed height covers the title, the card
        // and the horizontal padding together, and the white background is drawn behind the whole
        // section.
        ReviewSection(
            modifier = Modifier
                .height(300.dp)
                .background(Color.White)
                .padding(horizontal = 16.dp),

            title = stringResource(id = R.string.contact_details_title),
            content = {
                ReviewItem(label = stringResource(id = R.string.full_name_label), value = contactDetails?.fullName)
                ReviewItem(label = stringResource(id = R.string.email_address_label), value = contactDetails?.email)
                ReviewItem(label = stringResource(id = R.string.contact_number_label), value = contactDetails?.mobileNumber)

                Spacer(modifier = Modifier.height(16.dp))

                Divider(modifier = Modifier.fillMaxWidth())

                Spacer(modifier = Modifier.height(16.dp))

                if (isLoading) {
                    // Drawn below the divider only while isLoading is true. Because it is part of
                    // the card content, it takes space inside the 300dp section.
                    CircularProgressIndicator(
                        modifier = Modifier.Companion.size(48.dp),
                        color = Primary,
                    )
                }

            }
        )

        // SpaceEvenly spreads the leftover width around the two 100dp MyButtons and the 16dp
        // spacer between them.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFFAFAFA))
                .padding(12.dp)
        ) {
            // Back uses PrimaryButtonColors and is always enabled. Pay keeps MyButton's default
            // transparent colours and gets its fill from MyButton's Primary gradient background.
            MyButton(text = "Back", colors = PrimaryButtonColors, onClick = { onBackClick() })

            Spacer(modifier = Modifier.width(16.dp))

            MyButton(text = "Pay", enabled = isSubmitEnabled, onClick = {
                onPayClick()
            })
        }
    }
}


/**
 * Picks the review body for a tourist booking from two strings: the visa type in travelTypeDetails
 * and the travel type in serviceDetails. A travel type of "0" is what sets isReturningTravel to
 * true on TouristUploadReview.
 */
@Composable
fun TouristDetailsSections(
    state: ReviewScreenState,
    submitReview: (UploadRes) -> Unit) {
    val visaType = state.bookingDetails.travelTypeDetails.visaType
    val type = state.bookingDetails.serviceDetails.travelType
    // For the "TRAGE TOUR" visa type, the upload review is shown whatever state.ict holds. Its
    // loader and submit callbacks do nothing and isLoading is fixed at false, so this path only
    // displays data and cannot submit from here.
    if (visaType == "TRAGE TOUR") {
        TouristUploadReview(
            bookingDetails = state.bookingDetails,
            isReturningTravel = type == "0",
            handleBodyLoader = {},
            submitData = {},
            isLoading = false
        )
    } else {
        // Outside that visa type, both travel-type branches choose the same way: an ICT container
        // of type ForeignerTourist goes to IDReviewITCSection and anything else goes to
        // TouristUploadReview. The travel type only changes isReturningTravel. For example, type
        // "1" with another container gives TouristUploadReview with isReturningTravel false.
        if (type == "0") {
            // Reading state.ict.value right after the is check depends on Kotlin smart-casting
            // state.ict, which needs ict to be a stable val.
            if (state.ict is ICTModelContainer.ForeignerTourist) {
                val ict = state.ict.value
                IDReviewITCSection(
                    item = ict,
                    submitReview = { upload -> submitReview(upload) }
                )
            } else {
                TouristUploadReview(
                    bookingDetails = state.bookingDetails,
                    isReturningTravel = type == "0",
                    handleBodyLoader = {},
                    submitData = {},
                    isLoading = false
                )
            }
        } else {
            if (state.ict is ICTModelContainer.ForeignerTourist) {
                val ict = state.ict.value
                IDReviewITCSection(
                    item = ict,
                    submitReview = { upload -> submitReview(upload) }
                )
            } else {
                TouristUploadReview(
                    bookingDetails = state.bookingDetails,
                    isReturningTravel = type == "0",
                    handleBodyLoader = {},
                    submitData = {},
                    isLoading = false
                )
            }
        }
    }
}



@Composable
private fun IDReviewITCInboundTraveller(item: InboundTouristIDUpload, composer: Composer?, i: Int) {

}

@Composable
private fun IDReviewITC(item: IdUploadRes?, counter: Long?, isReturningTravel: Boolean) {

}

@Composable
private fun ForeignerTouristUploadReviewSection(state: ReviewScreenState, function: () -> Unit) {

}

@Composable
private fun InboundTravellerUploadReviewSection(state: ReviewScreenState, function: () -> Unit) {

}

// Each uploaded document is shown as an image or a first-page PDF thumbnail; tapping it opens a full preview.
@Composable
private fun IDReviewForeignerTourist(foreignerTouristIDUpload: ForeignerTouristIDUpload) {
    // The passport number comes first as a plain label/value row; the document rows below use a
    // label, a gap and then a preview.
    ReviewItem("Passport Number", foreignerTouristIDUpload.passportNumber)
    Spacer(modifier = Modifier.height(10.dp))
    // Each document row gives the label at most 130dp, then a 10dp gap, then lets the 150dp-tall
    // preview fill the remaining width.
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Photo of Your Passport: ",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Declared inside the Row's lambda, so each document row has its own remembered flag and
        // opening one preview leaves the others closed. The flag survives recomposition but is
        // reset when this composable leaves the composition.
        var showPassportPreview by remember { mutableStateOf(false) }
        val fileName = foreignerTouristIDUpload.passportRes?.fileName
        val fileUrl = foreignerTouristIDUpload.passportRes?.fileUrl
        // The preview kind is chosen from the file name, not the URL. A null name, or one that is
        // neither an image nor a PDF, leaves the row with only its label.
        if (isImageFile(fileName)) {
            GoMoImage(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showPassportPreview = true },
                fileUrl,
                contentScale = ContentScale.Inside
            )
            // The full image preview needs a non-null URL. The flag stays true until onDismiss
            // resets it, so the preview keeps showing across recompositions until the user
            // dismisses it.
            if (showPassportPreview && fileUrl != null) {
                ImagePreview(imageUrl = fileUrl, onDismiss = { showPassportPreview = false })
            }
        } else if (isPdfFile(fileName)) {
            // The PDF branch requires fileUrl to be non-null: the !! operator throws a
            // NullPointerException if a PDF file name arrives without a URL.
            PdfOnePagePreview(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showPassportPreview = true },
                fileUrl!!.toUri()
            )
            if (showPassportPreview) {
                // After the !! above, fileUrl is smart-cast to non-null, so toUri needs no further
                // check. Closing the preview resets this row's flag.
                PdfPreview(fileUrl.toUri()) { showPassportPreview = false }
            }
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Proof of Address in the Philippines*:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The address-proof row reads its file from addressProofRes and keeps its own flag, with
        // the same image-or-PDF choice as the passport row.
        var showAddressPreview by remember { mutableStateOf(false) }
        val fileName = foreignerTouristIDUpload.addressProofRes?.fileName
        val fileUrl = foreignerTouristIDUpload.addressProofRes?.fileUrl
        if (isImageFile(fileName)) {
            GoMoImage(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showAddressPreview = true },
                fileUrl,
                contentScale = ContentScale.Inside
            )
            // Same null-URL guard as the passport image preview.
            if (showAddressPreview && fileUrl != null) {
                ImagePreview(imageUrl = fileUrl, onDismiss = { showAddressPreview = false })
            }
        } else if (isPdfFile(fileName)) {
            // Like the passport row, a PDF here needs a non-null URL or the !! throws.
            PdfOnePagePreview(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showAddressPreview = true },
                fileUrl!!.toUri()
            )
            if (showAddressPreview) {
                PdfPreview(fileUrl.toUri()) { showAddressPreview = false }
            }
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = "Departure Ticket:",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        // The departure-ticket row reads departureTicketRes; its flag is separate from the other
        // rows' flags.
        var showTicketPreview by remember { mutableStateOf(false) }
        val fileName = foreignerTouristIDUpload.departureTicketRes?.fileName
        val fileUrl = foreignerTouristIDUpload.departureTicketRes?.fileUrl
        if (isImageFile(fileName)) {
            GoMoImage(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showTicketPreview = true },
                fileUrl,
                contentScale = ContentScale.Inside
            )
            if (showTicketPreview && fileUrl != null) {
                ImagePreview(imageUrl = fileUrl, onDismiss = { showTicketPreview = false })
            }
        } else if (isPdfFile(fileName)) {
            PdfOnePagePreview(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showTicketPreview = true },
                fileUrl!!.toUri()
            )
            if (showTicketPreview) {
                PdfPreview(fileUrl.toUri()) { showTicketPreview = false }
            }
        }
    }
    Spacer(modifier = Modifier.height(10.dp))
    // The selfie row's label comes from a string resource, unlike the three literal labels above,
    // so it follows the app's localisation.
    Row(modifier = Modifier.fillMaxWidth()) {
        // Selfie label
        Text(
            text = stringResource(id = R.string.scr_selfie_review_title),
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))
        var showSelfiePreview by remember { mutableStateOf(false) }
        // selfieRes can hold a PDF as well as an image; both are handled with the same branches as
        // the other documents.
        val fileName = foreignerTouristIDUpload.selfieRes?.fileName
        val fileUrl = foreignerTouristIDUpload.selfieRes?.fileUrl
        if (isImageFile(fileName)) {
            GoMoImage(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showSelfiePreview = true },
                fileUrl,
                contentScale = ContentScale.Inside
            )
            if (showSelfiePreview && fileUrl != null) {
                ImagePreview(imageUrl = fileUrl, onDismiss = { showSelfiePreview = false })
            }
        } else if (isPdfFile(fileName)) {
            PdfOnePagePreview(
                Modifier
                    .height(150.dp)
                    .fillMaxWidth()
                    .clickable { showSelfiePreview = true },
                fileUrl!!.toUri()
            )
            if (showSelfiePreview) {
                PdfPreview(fileUrl.toUri()) { showSelfiePreview = false }
            }
        }
    }
}


@Composable
private fun IDReviewITCSection(
    item: Any?,
    submitReview: (UploadRes) -> Unit
) {
}

/**
 * Full review screen for an IMWI payment, marked as needing API 33 (TIRAMISU), so callers must
 * check Build.VERSION.SDK_INT first. Payment and contact details come in as parameters, view-model
 * state drives the loader, navigation and bottom bar, and the Pay tap goes back out through
 * handlePayment.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun IMWiActualReviewScreen(
    navController: NavController,
    paymentDetails: PaymentDetails,
    contactDetails: ContactDetails,
    imwiSpecialDetails: ForeignerSpecialOffer,
    viewModel: ReviewScreenViewModel = hiltViewModel(),
    handlePayment: (Long) -> Unit,
    handleTextRecognition: (Any, InputImage?, (String?) -> Unit, () -> Unit, (String?) -> Unit) -> Unit,
    paymentResult: Pair<BookingResponse?, Long?>?
) {
    // collectAsState subscribes to the view model's state flow and recomposes this screen on each
    // new value.
    val state by viewModel.state.collectAsState()
    // An empty ContactDetails is handed to the special-offer form as its starting value, not the
    // contactDetails parameter.
    val imwiValue = ContactDetails.empty

    // remember has no keys, so the derivedStateOf object, and the paymentDetails its lambda
    // captures, are created on first composition. The value is recomputed only when snapshot state
    // read inside the lambda changes.
    val imwiSpecialDetails = remember {
        derivedStateOf {
            // A fee with totalFee 0.0 yields null and hides the form. With totalFee 250.0 the fee
            // passes takeIf, but getSpecialOfferDetails() can still return null, which also hides
            // the form; otherwise the result is wrapped in a ForeignerSpecialOffer.
            paymentDetails?.imwiFee?.takeIf { it.totalFee > 0.0 }?.getSpecialOfferDetails()
                ?.let { ForeignerSpecialOffer(it) }
        }
    }
    // LaunchedEffect is keyed on the payment result, so navigation to the success route runs once
    // per distinct result, not on every recomposition; a new result object triggers it again. The
    // message is placed into the route path as it is.
    state.paymentRes.value?.let {
        LaunchedEffect(it) {
            navController.navigate("success_screen/${it.message}")
        }
    }

    // While state.isLoading is true, the loader is emitted before the Box, as a sibling of the
    // screen content.
    if (state.isLoading) {
        ShowLoader()
    }
    Box(
        modifier = Modifier.fillMaxSize()
    ) {

        // The column scrolls, and its scroll state is remembered, so recompositions keep the
        // scroll position.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Image(
                painter = painterResource(id = R.drawable.reviewheader),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(109.dp)
            )
            Spacer(modifier = Modifier.height(32.dp))
            contactDetails?.let { ContactDetailsSection(contactDetails = it) }
            Spacer(modifier = Modifier.height(32.dp))
            // The special-offer form is composed only when the derived offer is non-null.
            imwiSpecialDetails.value?.let {
                ImwiSpecialFormSection(
                    imwiSpecialDetails = it,
                    paymentResult = paymentResult,
                    imwiValue = imwiValue,
                    handleTextRecognition = handleTextRecognition
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            // isForImwiSpecialOffer returns a nullable flag. The fee card appears only when both
            // the fee and that flag are non-null, and the flag then decides whether the savings
            // row can show.
            paymentDetails?.imwiFee?.let {
                it.isForImwiSpecialOffer()?.let { it1 ->
                    IMWIPaymentDetailsSection(
                        imwiFee = it,
                        isImwiSpecialOffer = it1
                    )
                }
            }


        }
        // The bottom bar is composed only when amtPayable is non-null. It comes after the Column
        // inside the Box, so it is drawn on top of the scrolling content.
        paymentDetails?.imwiFee?.amtPayable?.let {
            // Inside the handlePayment lambda, it still names amtPayable from the outer let, so a
            // Pay tap calls handlePayment with the payable amount. The bar's contact data comes
            // from state.contactDetails, not from the contactDetails parameter.
            BottomContact(
                contactDetails = state.contactDetails,
                state = state,
                navController = navController,
                handlePayment = {
                    handlePayment(
                        it
                    )
                }
            )
        }
    }
}

@Composable
private fun ImwiSpecialFormSection(
    imwiSpecialDetails: ForeignerSpecialOffer,
    paymentResult: Pair<BookingResponse?, Long?>?,
    imwiValue: ContactDetails,
    handleTextRecognition: (Any, InputImage?, (String?) -> Unit, () -> Unit, (String?) -> Unit) -> Unit
) {
}

/**
 * Forwards to the IMWIFee overload of PaymentDetailsSection; the named arguments select that
 * overload.
 */
@Composable
private fun IMWIPaymentDetailsSection(imwiFee: PaymentDetails.IMWIFee, isImwiSpecialOffer: Boolean) {
    PaymentDetailsSection(
        paymentDetails = imwiFee,
        isImwiSpecialOffer = isImwiSpecialOffer
    )
}


/**
 * Shared card layout: a dark grey h6 title above a white card with 4dp rounded corners, a thin
 * grey border and 5dp elevation, holding the content in a padded Column. The caller's modifier
 * goes on the outer column before fillMaxWidth, so sizes such as the 300dp and 310dp heights used
 * by the contact bars cover the title and card together.
 */
@Composable
fun ReviewSection(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier.fillMaxWidth()) {
        Text(
            text = title,
            style = typography.h6,
            color = Color(0xFF3E3E3E),

            modifier = Modifier.padding(bottom = 7.dp, top = 10.dp, start = 15.dp, end = 15.dp)
        )
        Card(
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color.White,
            modifier = Modifier.fillMaxWidth(),
            elevation = 5.dp,
            border = BorderStroke(0.20.dp, Color.Gray)
        ) {
            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 8.dp)
            ) {
                // content is composed inside a Column, so the rows that callers pass stack
                // vertically without a Column of their own.
                content()
            }
        }
    }
}

/**
 * Flight card whose English labels are written in code rather than taken from string resources;
 * rows appear in flight, reference, port, date order.
 */
@Composable
fun ViewFlightDetailsSection(flightDetails: ViewFlightDetails) {
    ReviewSection(title = "Flight Details") {
        ReviewItem(
            "Flight Number",
            flightDetails.flightNumber,
        )
        ReviewItem("Reference Number", flightDetails.referenceNumber)
        ReviewItem("Port of Arrival", flightDetails.portOfArrival)
        ReviewItem("Arrival Date", flightDetails.arrivalDate)
    }
}

/**
 * Lists IMWI fees from top to bottom: the primary_fee and gomo_fee rows, optional extra and
 * special-offer fees, a divider, then the totals. Every row passes isPayableDetail, so values are
 * bold and, through ReviewItem's label check, right-aligned.
 */
@Composable
fun PaymentDetailsSection(paymentDetails: PaymentDetails.IMWIFee, isImwiSpecialOffer: Boolean) {
    ReviewSection(title = "Payment Details") {
        ReviewItem(
            stringResource(id = R.string.primary_fee),
            "PHP ${paymentDetails.primaryFee}",
            isPayableDetail = true
        )
        ReviewItem(
            stringResource(id = R.string.gomo_fee),
            "PHP ${paymentDetails.gomoFee}",
            isPayableDetail = true
        )
        // extraFee is a string; an empty one hides the row, and any other text is shown after "PHP
        // ".
        paymentDetails.extraFee.takeIf { it.isNotEmpty() }?.let {
            ReviewItem(
                "Extra Fee",
                "PHP $it",
                isPayableDetail = true
            )
        }
        // A null, zero or negative specialOfferFee hides the row. The text reads the property
        // again rather than the let value, but both hold the same number.
        paymentDetails.specialOfferFee?.takeIf { it > 0.0 }?.let {
            ReviewItem(
                "Special Offer Fee",
                "PHP ${paymentDetails.specialOfferFee}",
                isPayableDetail = true
            )
        }
        Divider(color = Color(0xFFB6B6B6), thickness = 2.dp)
        // The grand total and the total-amount-paid row below both print amtPayable; they differ
        // only in label and in the 12sp size of the second.
        ReviewItem(
            stringResource(id = R.string.grandtotal),
            "PHP ${paymentDetails.amtPayable}",
            isPayableDetail = true
        )
        Spacer(modifier = Modifier.height(10.dp))
        ReviewItem(
            stringResource(id = R.string.total_amount_paid),
            "PHP ${paymentDetails.amtPayable}",
            labelFontSize = 12.sp,
            valueFontSize = 12.sp,
            isPayableDetail = true
        )
        // Savings appear only for a special offer whose payable amount is below the full fee. For
        // example, totalFee 500 and amtPayable 350 show savings of 150; when amtPayable equals
        // totalFee the row is hidden.
        if (isImwiSpecialOffer && (paymentDetails.amtPayable < paymentDetails.totalFee)) {
            ReviewItem(
                stringResource(id = R.string.total_savings),
                "PHP ${paymentDetails.totalFee - paymentDetails.amtPayable}",
                labelFontSize = 12.sp,
                valueFontSize = 12.sp,
                isPayableDetail = true
            )
        }
    }
}

/**
 * One label/value row: the label is fixed at 130dp wide, and the value takes the remaining width
 * through weight(1f), wrapping when long. A null value is shown as an empty string.
 */
@Composable
fun ReviewItem(
    label: String,
    value: String?,
    modifier: Modifier = Modifier,
    labelFontSize: TextUnit = defaultFontSize,
    valueFontSize: TextUnit = defaultFontSize,
    isPayableDetail: Boolean = false
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,

        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
    ) {
        Text(
            text = label,
            fontSize = labelFontSize,
            style = typography.body1,
            modifier = Modifier
                .width(130.dp)
        )
        // This 1dp spacer draws nothing; together with the 2dp spacer after it, it leaves a 3dp
        // gap between label and value.
        Spacer(
            modifier = Modifier
                .fillMaxHeight()
                .width(1.dp)
                .padding(vertical = 4.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = value.orEmpty(),
            modifier = Modifier.weight(1f),
            fontSize = valueFontSize,
            style = typography.body1.copy(fontWeight = if (isPayableDetail) FontWeight.Bold else FontWeight.Normal),
            textAlign = if (isPayableDetail && (label == stringResource(id = R.string.primary_fee) ||
                        label == stringResource(id = R.string.gomo_fee) ||
                        label == "Extra Fee" ||
                        label == "Special Offer Fee" ||
                        label == stringResource(id = R.string.grandtotal) ||
                        label == stringResource(id = R.string.total_amount_paid) ||
                        label == stringResource(id = R.string.total_savings))
            ) TextAlign.End else TextAlign.Start
        )
    }
}

/**
 * Footer with a consent checkbox and two pill buttons. The checkbox is controlled: it shows
 * isCheckboxChecked and reports changes, so the caller must store the new value for the tick to
 * change.
 */
@Composable
fun BottomButtons(
    modifier: Modifier = Modifier,
    isCheckboxChecked: Boolean,
    onCheckboxCheckedChange: (Boolean) -> Unit,
    onRequestFileClick: () -> Unit,
    onSubmitClick: () -> Unit
) {
    val colors = MaterialTheme.colors
    val localFocusManager = LocalFocusManager.current

    // The offset moves the drawn column 15dp down without changing the space it takes in layout.
    Column(
        modifier = modifier
            .offset(y = 15.dp)
            .background(Color(0xFFFA4AEAEA))
            .padding(10.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(vertical = 8.dp)
        ) {
            Checkbox(
                checked = isCheckboxChecked,
                onCheckedChange = { isChecked ->
                    onCheckboxCheckedChange(isChecked)
                },
                colors = CheckboxDefaults.colors(uncheckedColor = Color.Gray, checkmarkColor = Color.White),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(id = R.string.checkbox_text),
                style = MaterialTheme.typography.body1.copy(fontSize = 8.sp, color = Color(0xFF656565)),
                modifier = Modifier.width(  280.dp)
            )
        }
        // The row has a fixed 500dp width, and SpaceEvenly spreads the two 127dp buttons and the
        // 16dp spacer across it.
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.width(500.dp)
        ) {
            // The request button passes no colours, so IconTextButton falls back to default button
            // colours with a primary-colour background.
            IconTextButton(
                icon = { Image(painter = painterResource(id = R.drawable.hand), contentDescription = null) },
                text = stringResource(id = R.string.request_card),
                onClick = onRequestFileClick
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Focus is cleared before onSubmitClick runs, so any focused text field loses focus
            // before the submission. The (-25).dp offset lifts this button above its place in the
            // row without moving its neighbour.
            IconTextButton(
                icon = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
                text = stringResource(id = R.string.submit),
                onClick = {
                    localFocusManager.clearFocus()
                    onSubmitClick()
                },
                backgroundColor = colors.background,
                iconcolor = colors.primary,
                textcolor = colors.primaryVariant,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .offset(y = (-25).dp)
            )
        }
    }
}

/**
 * Pill-shaped 127x42dp button with an icon and a 10sp label. If backgroundColor is set, the button
 * paints that colour and uses iconcolor, or onPrimary, as the content colour. If it is null,
 * default button colours apply and the theme's primary colour is painted behind.
 */
@Composable
fun IconTextButton(
    icon: @Composable () -> Unit,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    iconcolor: Color? = null,
    textcolor: Color? = null,
) {
    Button(
        onClick = onClick,
        colors = backgroundColor?.let {
            // iconcolor only takes effect when backgroundColor is also set. The submit button in
            // BottomButtons passes both, so its content colour is colors.primary; the request
            // button passes neither and gets ButtonDefaults.buttonColors().
            ButtonDefaults.buttonColors(contentColor = iconcolor ?: MaterialTheme.colors.onPrimary)
        } ?: ButtonDefaults.buttonColors(),
        elevation = ButtonDefaults.elevation(5.dp),
        modifier = modifier
            .width(127.dp)
            .height(42.dp)
            .shadow(elevation = 5.dp, shape = RoundedCornerShape(20.dp))
            .background(
                if (backgroundColor != null) {
                    // A gradient of one colour repeated twice paints a solid fill in that colour,
                    // shaped by the 20dp rounded corners.
                    Brush.linearGradient(listOf(backgroundColor, backgroundColor))
                } else {
                    Brush.linearGradient(listOf(MaterialTheme.colors.primary, MaterialTheme.colors.primary))
                },
                shape = RoundedCornerShape(20.dp)
            ),
        shape = RoundedCornerShape(20.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            icon()
            Spacer(modifier = Modifier.width(4.dp))
            // textcolor sets the label colour; without it the text is white, regardless of the
            // content colour chosen above.
            Text(
                text = text,
                style = MaterialTheme.typography.button.copy(fontSize = 10.sp),
                color = textcolor ?: Color.White
            )
        }
    }
}




/**
 * Parameterless overload that fills the contact card with fixed literal text instead of a
 * ContactDetails object; Kotlin selects it only for a call with no arguments.
 */
@Composable
fun ContactDetailsSection() {
    ReviewSection(title = stringResource(id = R.string.contact_details_tittle)) {
        ReviewItem(label = stringResource(id = R.string.full_name_label), value = "Alex Sample")
        ReviewItem(label = stringResource(id = R.string.email_address_label), value = "alex.sample@mail.example")
        ReviewItem(label = stringResource(id = R.string.contact_number_label), value = "0900 000 0000")
    }
}

/**
 * Arrival card with fixed literal values; its title uses a different string resource from the
 * data-driven ArrivalDetailsSection.
 */
@Composable
fun ArrivalDetailsSection() {
    ReviewSection(title = stringResource(id = R.string.arrival_details)) {
        ReviewItem(label = stringResource(id = R.string.arrival_date_time_label), value = "2024-02-09 08:19 AM")
        ReviewItem(label = stringResource(id = R.string.port_of_arrival_label), value = "Z20")
        ReviewItem(label = stringResource(id = R.string.flight_number_label), value = "MNL-ICN")
        ReviewItem(label = stringResource(id = R.string.reference_number_label), value = "2023010")
    }
}

/**
 * Payment card with fixed literal amounts. Its rows do not set isPayableDetail, so ReviewItem
 * draws them in normal weight and left-aligned, even though the labels match the fee labels.
 */
@Composable
fun PaymentDetailsSection() {
    ReviewSection(title = stringResource(id = R.string.paymentdetailss)) {
        ReviewItem(label = stringResource(id = R.string.primary_fee), value = "PHP 30.00")
        ReviewItem(label = stringResource(id = R.string.gomo_fee), value = "PHP 60.00")
        Divider(
            color = Color(0xFFB6B6B6),
            thickness = 2.dp
        )
        // Only the label grows to 20sp; the value keeps the default size.
        ReviewItem(
            label = stringResource(id = R.string.grandtotal),
            value = "PHP 90.00",
            labelFontSize = 20.sp,
        )
        Spacer(modifier = Modifier.height(10.dp))
        ReviewItem(
            label = stringResource(id = R.string.total_amount_paid),
            value = "PHP 90.00",
            labelFontSize = 12.sp
        )
        ReviewItem(
            label = stringResource(id = R.string.total_savings),
            value = "PHP 108.00",
            labelFontSize = 12.sp
        )
    }
}

/**
 * Compose preview. Only navController is passed, so ReviewScreen's other parameters must have
 * defaults; rememberNavController supplies a controller with no graph set here.
 */
@Preview(showSystemUi = true)
@Composable
fun ReviewScreenPreview() {

    ReviewScreen(navController = rememberNavController())

}

/**
 * Wraps BottomContactActionBar for the bottom of the screen. The BackHandler is registered
 * whenever this composable is in the composition, even when contactDetails is null and no bar is
 * drawn, so the system back action pops the back stack in that case too.
 */
@Composable
fun BottomContact(
    contactDetails: ContactDetails?,
    state: ReviewScreenState,
    navController: NavController,
    handlePayment: () -> Unit
) {
    // The system back gesture pops the back stack, like the on-screen Back button.
    BackHandler {
        navController.popBackStack()
    }

    if (contactDetails != null) {
        // The tick shown comes from state.isCheckBoxChecked, while a change is written to
        // contactDetails.isCheckBoxChecked, so the box changes on screen only once the state
        // object reflects that write. Back pops the back stack, and Pay calls handlePayment
        // directly.
        BottomContactActionBar(
            contactDetails = contactDetails,
            modifier = Modifier.padding(bottom = 5.dp, start = 8.dp, end = 8.dp),
            isCheckboxChecked = state.isCheckBoxChecked,
            onCheckboxCheckedChange = { contactDetails.isCheckBoxChecked.value = it },
            onBackClick = { navController.popBackStack() },
            onPayClick = handlePayment
        )
    }
}

/**
 * Puts the checkbox, Back and Pay in one evenly spaced row. Pay here is always enabled whatever
 * the checkbox holds, so any rule that ties payment to consent has to live inside onPayClick.
 */
@Composable
fun ButtonRow(
    isCheckboxChecked: Boolean,
    onCheckboxCheckedChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFFAFAFA))
            .padding(12.dp)
    ) {
        // CheckboxSection adds 26dp of horizontal padding on each side, which takes width from the
        // two buttons beside it.
        CheckboxSection(
            isChecked = isCheckboxChecked,
            onCheckedChange = onCheckboxCheckedChange
        )

        Spacer(modifier = Modifier.width(16.dp))

        MyButton(text = "Back", colors = PrimaryButtonColors, onClick = {onBackClick()})

        Spacer(modifier = Modifier.width(16.dp))

        MyButton(text = "Pay", onClick = onPayClick)
    }
}

/**
 * Consent checkbox with a text label to its right. The text is confined to 80dp at 10sp, so it
 * wraps over several lines in addition to its explicit line break.
 */
@Composable
fun CheckboxSection(
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(horizontal = 26.dp)
            .clip(shape = RoundedCornerShape(2.dp))

    )
{
    // The checked colour is the app's Primary, and enabled is fixed at true; the box is sized to
    // 24dp and clipped to 2dp corners.
    Checkbox(
        checked = isChecked,
        onCheckedChange = { onCheckedChange(it) },
        enabled = true,
        colors = CheckboxDefaults.colors(
            checkedColor = Primary,
            uncheckedColor = Color.LightGray,
            checkmarkColor = Color.White
        ),
        modifier = Modifier
            .size(24.dp)
            .clip(shape = RoundedCornerShape(2.dp))
    )

        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = "I consent to receiving SMS, email, and in-app \nnotifications from Example Telecom",
            fontSize = 10.sp,
            color = Color(0xFF3E3E3E),
            modifier = Modifier
                .width(80.dp)
        )
    }
}

/**
 * Compact 100x36dp button. Its visible fill comes from the Primary gradient drawn by the
 * background modifier, clipped to 20dp corners; the default ButtonColors are transparent, so they
 * do not cover that fill. The shadow uses a 24dp rounded shape, slightly rounder than the 20dp
 * clip.
 */
@Composable
fun MyButton(
    text: String,
    onClick: () -> Unit,
    textColor: Color = Color.White,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent, contentColor = Color.Transparent)
) {
    Button(
        onClick = onClick,
        enabled = enabled,
        colors = colors,
        elevation = ButtonDefaults.elevation(5.dp),
        modifier = Modifier
            .width(100.dp)
            .height(36.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(size = 24.dp)
            )
            .clip(shape = RoundedCornerShape(20.dp))
            .then(
                Modifier.background(
                    brush = Brush.linearGradient(listOf(Primary, Primary))
                )
            )
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label is 10sp bold; textColor defaults to white, which stands out against the
            // Primary fill.
            Text(
                text = text,
                fontStyle = FontStyle.Normal,
                lineHeight = 8.sp,
                style = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Bold),
                color = textColor
            )
        }
    }
}

/**
 * Stacks a contact card capped at 310dp above a ButtonRow. The checkbox and button callbacks pass
 * through to ButtonRow unchanged.
 */
@Composable
fun BottomContactActionBar(
    contactDetails: ContactDetails,
    isCheckboxChecked: Boolean,
    onCheckboxCheckedChange: (Boolean) -> Unit,
    onBackClick: () -> Unit,
    onPayClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Contact details UI
        ReviewSection(
            modifier = Modifier
                .height(310.dp)
                .background(Color.White)
                .padding(horizontal = 16.dp),

            title = stringResource(id = R.string.contact_details_title),
            content = {
                ReviewItem(label = stringResource(id = R.string.full_name_label), value = contactDetails?.fullName)
                ReviewItem(label = stringResource(id = R.string.email_address_label), value = contactDetails?.email)
                ReviewItem(label = stringResource(id = R.string.contact_number_label), value = contactDetails?.mobileNumber)

                Spacer(modifier = Modifier.height(16.dp))

                Divider(modifier = Modifier.fillMaxWidth())

                Spacer(modifier = Modifier.height(16.dp))

            }
        )

        ButtonRow(
            isCheckboxChecked = isCheckboxChecked,
            onCheckboxCheckedChange = onCheckboxCheckedChange,
            onBackClick = onBackClick,
            onPayClick = onPayClick
        )
    }
}

/**
 * Same bar as BottomContact but without a BackHandler, so system back keeps its default behaviour
 * wherever this variant is used. The tick still reads state.isCheckBoxChecked, and changes are
 * assigned to contactDetails.
 */
@Composable
fun IMWIBottomContact(
    contactDetails: ContactDetails?,
    state: ReviewScreenState,
    navController: NavController,
    handlePayment: () -> Unit
) {

    if (contactDetails != null) {
        BottomContactActionBar(
            contactDetails = contactDetails,
            modifier = Modifier.padding(bottom = 5.dp, start = 8.dp, end = 8.dp),
            isCheckboxChecked = state.isCheckBoxChecked,
            onCheckboxCheckedChange = { contactDetails.isCheckBoxChecked  = it },
            onBackClick = { navController.popBackStack() },
            onPayClick = handlePayment
        )
    }
}


@JvmName("ImwiErrorFormForPayment")
@Composable
fun ImwiErrorForm(selectedPaymentId: String?) {

        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),

        ) {
            // Red card 30dp high; the 8sp text with 5dp padding has room for about one or two
            // lines within that height.
            Card(
                shape = RoundedCornerShape(4.dp),
                backgroundColor = Color(0xFFE03131),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(30.dp),
                elevation = 5.dp,
                border = BorderStroke(0.20.dp, Color.Gray)
            ) {
                Text(
                    text = "Uploaded document does not match the selected payment method. Please retake photo.",
                    fontSize = 8.sp,
                    color = Color.DarkGray,
                    fontStyle = FontStyle.Normal,
                    lineHeight = 17.sp,
                    modifier = Modifier.padding(bottom = 5.dp, top = 5.dp, start = 5.dp, end = 5.dp)

                )
            }
        }
}

/**
 * The same red card, showing text supplied by the caller instead of the fixed message.
 */
@Composable
fun ImwiErrorForm(errorMessage: String) {
    Column(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp, top = 8.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Card(
            shape = RoundedCornerShape(4.dp),
            backgroundColor = Color(0xFFE03131),
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            elevation = 5.dp,
            border = BorderStroke(0.20.dp, Color.Gray)
        ) {
            Text(
                text = errorMessage,
                fontSize = 8.sp,
                color = Color.DarkGray,
                fontStyle = FontStyle.Normal,
                lineHeight = 17.sp,
                modifier = Modifier.padding(bottom = 5.dp, top = 5.dp, start = 5.dp, end = 5.dp)
            )
        }
    }
}




/**
 * Upload-field wrapper for API 33 and above. It records its own measured width on each layout pass
 * and passes every other argument straight through to DocumentUploadReviewSection.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
@OptIn(ExperimentalMaterialApi::class)
fun UploadDocument(
    modifier: Modifier = Modifier,
    textFieldValue: String,
    onTextFieldValueChange: (String) -> Unit,
    onCameraIconClick: () -> Unit,
    isFileAvailable: Boolean,
    hasError: Boolean,
    errorMessage: String
) {
    // Holds the last measured width, written from onGloballyPositioned below.
    val (parentWidth, setParentWidth) = remember { mutableStateOf(0.dp) }

    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                setParentWidth(coordinates.size.width.dp)
            }
    ) {
        // The camera click is wrapped in a lambda, so the caller's handler is looked up and called
        // at click time.
        DocumentUploadReviewSection(
            textFieldValue = textFieldValue,
            onTextFieldValueChange = onTextFieldValueChange,
            onCameraIconClick = { onCameraIconClick() },
            isFileAvailable = isFileAvailable,
            hasError = hasError,
            errorMessage = errorMessage
        )
    }
}

/**
 * Shows one selected file's name, with a close button aligned to the right edge of the same Box;
 * tapping the button calls onClose so the caller can drop the file.
 */
@Composable
fun SelectedFilePreview(file: File, onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // Display file name
        Text(file.name)

        // Display cross button to remove file
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterEnd)
        ) {
            Icon(Icons.Default.Close, contentDescription = "Remove file")
        }
    }
}

/**
 * Upload field UI: a label showing textFieldValue, then either an attached-file chip or an
 * editable text field, with a camera button on the right. hasError tints the row background pink,
 * turns the label red and, when no file is attached, shows errorMessage.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UploadDocumentUI(
    textFieldValue: String,
    onTextFieldValueChange: (String) -> Unit,
    onCameraIconClick: () -> Unit,
    isFileAvailable: Boolean,
    hasError: Boolean,
    errorMessage: String,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained after the background, so padding passed in insets the
    // content inside the tinted area rather than outside it.
    Row(
        modifier = Modifier
            .background(
                color = if (hasError) Color(0xFFFBE2E2) else Color.White,
                shape = MaterialTheme.shapes.small
            )
            .then(modifier)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            modifier = Modifier
        ) {
            // The label shows the same text as the field value, cut to one line with an ellipsis.
            Text(
                text = textFieldValue,
                color = if (hasError) Color.Red else Color.Black,
                style = MaterialTheme.typography.caption,
                modifier = Modifier
                    .offset(y = 3.dp)
                    .padding(start = 8.dp),
                maxLines = 1,
                overflow = Ellipsis,
                fontFamily = FontFamily.Default,
                fontWeight = FontWeight.W400,
                fontSize = 14.sp,
                lineHeight = 16.sp
            )

            // With a file attached, the text field and error message give way to a grey chip with
            // a check icon and a fixed file-name text; the error tint on the row still applies.
            if (isFileAvailable) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp)
                        .background(
                            color = Color.LightGray,
                            shape = MaterialTheme.shapes.small
                        )
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_check),
                        contentDescription = "File Icon",
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                    Text(
                        text = "attached_file.sample",
                        style = MaterialTheme.typography.body1,
                        modifier = Modifier.weight(1f)
                    )
                }
            } else {
                // Single-line field: a red focused border marks an error, while the unfocused
                // border stays grey either way.
                OutlinedTextField(
                    value = textFieldValue,
                    onValueChange = onTextFieldValueChange,
                    placeholder = { Text(text = "Default Upload Text") },
                    shape = MaterialTheme.shapes.small,
                    colors = TextFieldDefaults.outlinedTextFieldColors(
                        focusedBorderColor = if (hasError) Color.Red else Color.Gray,
                        unfocusedBorderColor = Color.Gray
                    ),
                    singleLine = true,
                    trailingIcon = {
                        Icon(
                            imageVector = Icons.Default.CheckCircle,
                            contentDescription = null,
                            tint = Color.Red,
                            modifier = Modifier.background(Color(0xFFF6F6F6))
                                .size(24.dp) // Set a specific size to constrain the background
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default,
                    modifier = Modifier,
                    textStyle = MaterialTheme.typography.caption
                )

                // The error text is reachable only in this no-file branch.
                if (hasError) {
                    // Show error message
                    Text(
                        text = errorMessage,
                        style = MaterialTheme.typography.caption.copy(color = Color.Red),
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }

        // The camera button is aligned to the row's top, then shifted 22dp down and 7dp left. The
        // offset moves only the drawing, so the 24dp slot it takes in the row stays where it was.
        IconButton(
            onClick = onCameraIconClick,
            modifier = Modifier
                .size(24.dp)
                .background(Color.White)
                .align(Alignment.Top)
                .offset(y = 22.dp, x = -7.dp)
                .padding(0.dp)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_outline_photo_camera_24),
                contentDescription = "Camera Icon",
                tint = Color.Black
            )
        }
    }
}

/**
 * ID review for a foreign working resident: the passport number, then four document rows for the
 * passport, address proof, aepCardRes and selfie. Unlike the tourist version, previews are capped
 * at 150dp wide with no fixed height, and the image-or-PDF choice is a when with no else branch.
 */
@Composable
private fun IDReviewForeignerWorking(foreignerWorkingResidentIDUpload: ForeignerWorkingResidentIDUpload) {

    ReviewItem("Passport Number", foreignerWorkingResidentIDUpload.passportNumber)

    Spacer(Modifier.height(10.dp))

    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        Text(
            text = "Photo of Your Passport: ",
            style = typography.body1,
            modifier = Modifier.widthIn(max = 130.dp)
        )
        Spacer(Modifier.width(10.dp))
        var showPassportPreview by remember {
            mutableStateOf(false)
        }
        val fileName = foreignerWorkingResidentIDUpload.passportRes?.fileName
        val fileUrl = foreignerWorkingResidentIDUpload.passportRes?.fileUrl
        // A file name that is neither an image nor a PDF matches no branch, leaving only the
        // label.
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
                // The full preview opens only with a non-null URL; onClose clears this row's flag.
                if (showPassportPreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showPassportPreview = false
                    })
            }
            isPdfFile(fileName) -> {
                // The PDF thumbnail needs a non-null URL: !! throws if a PDF name arrives without
                // one, and the full preview below reuses the smart-cast fileUrl.
                val uri = fileUrl!!.toUri()
                PdfOnePagePreview(
                    uri = uri,
                    modifier = Modifier
                        .widthIn(max = 150.dp)
                        .clickable {
                            showPassportPreview = true
                        }
                )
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
        // The address-proof row keeps its own flag, so its preview opens independently of the
        // passport row's.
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
                if (showAddressPreview && fileUrl != null)
                    ImagePreview(imageUrl = fileUrl, onClose = {
                        showAddressPreview = false
                    })
            }
            isPdfFile(fileName) -> {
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
        // The row labelled "Alien Employment Permit" reads its file from aepCardRes.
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
        // The selfie label comes from a string resource; the other three labels are literals.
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

/**
 * ID review for a PHIDUpload: type and number rows, then the ID photo and a second photo from
 * selfieRes, each with the image-or-PDF preview. Flags are MutableState read through .value rather
 * than by delegation. Both rows use a local named showPreview, but each sits in its own Row
 * lambda, so they are separate remembered slots.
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
        Text(
            text = "Photo of Your Valid ID: ",
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showPreview = remember { mutableStateOf(false) }
        // idUploadRes may be null, in which case both the file name and URL are null and neither
        // preview branch runs.
        val hasIdUpload = item.idUploadRes

        val filename = hasIdUpload?.fileName
        val url = hasIdUpload?.fileUrl

        // The receiver forms filename.isImageFile() and filename.isPdfFile() are called on a
        // nullable name.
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

            // The full image preview opens only when the URL is non-null; close resets the flag.
            if(showPreview.value && url != null){
                ImagePreview(imageUrl = url, close = {
                    showPreview.value = false
                })
            }

        } else if(filename.isPdfFile()){
            // Uri.parse builds the thumbnail's Uri, and the full preview parses the URL again when
            // it opens.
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

    Spacer(modifier = Modifier.height(10.dp))

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The second photo's label comes from the upload_photo_label resource.
        Text(
            text = stringResource(id = R.string.upload_photo_label),
            modifier = Modifier.widthIn(max = 130.dp),
            style = typography.body1
        )
        Spacer(modifier = Modifier.width(10.dp))

        val showPreview = remember { mutableStateOf(false) }
        // selfieRes supplies the second photo; when it is null, only the label is shown.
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

            // Same non-null URL guard as the ID photo preview; this row's flag is separate.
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
