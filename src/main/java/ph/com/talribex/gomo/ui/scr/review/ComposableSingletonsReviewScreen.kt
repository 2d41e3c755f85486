/*
 * Supplies two composable lambdas that render review screens with fixed placeholder values, each
 * inside a full-width, top-aligned Column.
 */
package ph.com.talribex.gomo.ui.scr.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ph.com.talribex.gomo.ui.scr.model.HomeAddress
import ph.com.talribex.gomo.ui.scr.model.IDUpload
import ph.com.talribex.gomo.ui.scr.model.PHIDUpload
import ph.com.talribex.gomo.ui.scr.model.PersonalInfo
import ph.com.talribex.model.preference.Barangay
import ph.com.talribex.model.preference.City
import ph.com.talribex.model.preference.Province

// Review screen filled with placeholder data.
internal val reviewScreenSampleContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // Only the mobile number and names are filled. The address text, province, city and
        // barangay pairs and the ID images are empty strings, the status uses its defaults, and
        // onSubmit does nothing, so submitting has no effect.
        ReviewScreen(personalInfo = PersonalInfo(mobileNumber = "1233444555",firstName = "123", lastName = "456"),
            homeAddress = HomeAddress("", "", "", Province("",""), City("",""), Barangay("",""), ""),
            primaryID = IDUpload(frontID = "",backID = ""),
            status = ScrSubmitStatus(),
            onSubmit = {})
    }
}

// SIM owner ID review filled with placeholder data.
internal val idReviewSimOwnerSampleContent: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // All four fields of the upload are empty strings.
        IDReviewSimOwnerLocal(primaryId = PHIDUpload("", "", "", ""))
    }
}
