/*
 * Builds the scrollable review step from the three entered models: three sections, each with a
 * title, an Edit link and label/value rows, followed by the terms block. Two remembered flags are
 * created here and handed on: one for the terms checkbox and one for whether the unchecked-terms
 * tip shows. Because of this, the tip above the surface and the surface itself read and write the
 * same state. A null value renders as empty text instead of dropping the row, so a row's label
 * always shows.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Locale
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.gomo.ui.theme.typography

/**
 * The review step: what was entered in the three steps, each with an Edit link back to its step,
 * then the terms and the agree-and-submit button ([ReviewScreenSurface]).
 */
@Composable
fun ReviewScreen(
    personalInfo: PersonalInfo,
    homeAddress: HomeAddress,
    idUpload: IDUpload,
    submitStatus: ScrSubmitStatus,
    goToPersonalInfo: () -> Unit,
    goToHomeAddress: () -> Unit,
    goToIDUpload: () -> Unit,
    onPrevClickListener: () -> Unit,
    onSubmitClickListener: () -> Unit,
    viewTermsAndConditions: () -> Unit,
    needRegistration: Boolean,
    onStartCountdownListener: (Long) -> Unit = {},
) {
    // Starts unchecked on first composition and is kept across recompositions; this same state
    // object is passed to ReviewScreenSurface below.
    val isTermsChecked = remember { mutableStateOf(false) }
    // The tip's click handler built by ReviewScreen6_1_4_1 and ReviewScreenSurface both receive
    // this same state object.
    val shouldShowTermsUnCheckTip = remember { mutableStateOf(false) }
    // The sections and the terms block scroll together as one column.
    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The value built by ReviewScreen6_1_1_1_1 from goToPersonalInfo becomes this section's
        // Edit click handler.
        ReviewSection("Personal Information", ReviewScreen6_1_1_1_1(goToPersonalInfo)) {
            ReviewItem("Mobile Number", personalInfo.mobileNumber)
            // Nulls are dropped first, then blank parts, so an empty middle name or missing suffix
            // leaves no double space; e.g. first "A", middle "", last "B", no suffix gives "A B".
            ReviewItem("Name", listOfNotNull(personalInfo.firstName, personalInfo.middleName, personalInfo.lastName, personalInfo.suffix?.text)
                .filter { it.isNotBlank() }.joinToString(" "))
            ReviewItem("Gender", personalInfo.gender?.text)
            // A fixed US locale keeps the month/day/year output independent of the device locale;
            // a null birthday gives an empty row.
            ReviewItem("Birthday", personalInfo.birthday?.let { SimpleDateFormat("MM/dd/yyyy", Locale.US).format(it) })
            ReviewItem("Email Address", personalInfo.email)
        }
        ReviewSection("Home Address", ReviewScreen6_1_2_1_1(goToHomeAddress)) {
            ReviewItem("Unit No. / House No. / Building Name", homeAddress.buildingNo)
            ReviewItem("Street", homeAddress.streetName)
            ReviewItem("Village / Subdivision", homeAddress.village)
            // Province, city and barangay are read with plain member access, unlike the optional
            // text fields, so HomeAddress must carry all three.
            ReviewItem("Province", homeAddress.province.name)
            ReviewItem("City", homeAddress.city.name)
            ReviewItem("Barangay", homeAddress.barangay.name)
        }
        ReviewSection("ID Verification", ReviewScreen6_1_3_1_1(goToIDUpload)) {
            ReviewItem("Country of Nationality", idUpload.nationality)
            ReviewItem("Registration Type", idUpload.registrationType)
            (idUpload as? PHIDUpload)?.let {
                // A filled-in other ID type is shown in place of the picked idType.
                ReviewItem("Type of ID", it.otherIDType ?: it.idType)
                ReviewItem("ID Number", it.idNumber)
                // Only the uploaded file's name is shown; the row is empty when there is no upload
                // result.
                ReviewItem("Photo of Your Valid ID", it.idUploadRes?.fileName)
            }
            ReviewItem("Selfie", idUpload.selfieRes?.fileName)
        }
        // The tip shows only while the flag is true; its click handler from ReviewScreen6_1_4_1
        // gets the same flag state.
        if (shouldShowTermsUnCheckTip.value) {
            Text(
                text = "Please agree to the Terms & Conditions.",
                style = typography.body2,
                modifier = Modifier.padding(horizontal = 20.dp).clickable(onClick = ReviewScreen6_1_4_1(shouldShowTermsUnCheckTip))
            )
        }
        // Takes both flag states created above, and the value it returns is invoked at once, so
        // its content is composed in this column after the sections.
        ReviewScreenSurface(
            viewTermsAndConditions, 0, submitStatus, isTermsChecked, shouldShowTermsUnCheckTip,
            onSubmitClickListener, onStartCountdownListener
        )()
        // Leaves room below the last content at the end of the scroll.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Puts the title and the Edit link at opposite ends of one row via SpaceBetween, then composes the
 * caller's rows inside the padded column, so every row inherits the 20dp side padding.
 */
@Composable
private fun ReviewSection(title: String, onEditClick: () -> Unit, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 10.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = title, style = typography.h4)
            Text(text = "Edit", style = typography.body1, modifier = Modifier.clickable(onClick = onEditClick))
        }
        Spacer(modifier = Modifier.height(10.dp))
        content()
    }
}

/**
 * One label over its value; a null value becomes an empty line so the label still appears.
 */
@Composable
private fun ReviewItem(label: String, value: String?) {
    Column(modifier = Modifier.padding(vertical = 5.dp)) {
        Text(text = label, style = typography.body2)
        Text(text = value.orEmpty(), style = typography.body1)
    }
}
