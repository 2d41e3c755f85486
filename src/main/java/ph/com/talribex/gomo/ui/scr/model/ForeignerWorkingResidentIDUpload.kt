/*
 * Holds the working-resident variant of a foreigner's ID upload, adding an AEP card slot to the
 * fields passed up to ForeignerIDUpload. Passport number edits go into a Compose state instead of
 * the constructor value. The two-argument copy reads that state when it rebuilds the object for a
 * new nationality or registration type, so the edits carry over.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class ForeignerWorkingResidentIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val passportNumber: String,
    override val selfieRes: UploadRes? = UploadRes(),
    override val passportRes: UploadRes? = UploadRes(),
    override val addressProofRes: UploadRes? = UploadRes(),
    val aepCardRes: UploadRes? = UploadRes()
): ForeignerIDUpload(
    nationality,
    registrationType,
    selfieRes,
    passportNumber,
    passportRes,
    addressProofRes
) {
    companion object {
        /**
         * Begins with an empty passport number under the FOREIGNER_WORKING_RESIDENT type name, and
         * leaves each upload slot at its UploadRes() default.
         */
        fun default(nationality: String): ForeignerWorkingResidentIDUpload {
            return ForeignerWorkingResidentIDUpload(
                nationality,
                RegistrationType.FOREIGNER_WORKING_RESIDENT.typeName,
                ""
            )
        }

        const val SELFIE = "FW_SELFIE"
        const val ACRI_CARD = "FW_ACRI_CARD"
        const val AEP = "FW_AEP"
        const val PASSPORT_UPLOAD = "FW_PASSPORT_UPLOAD"
        const val PASSPORT_NUMBER = "FW_PASSPORT_NUMBER"
        const val ADDRESS_PROOF = "FW_ADDRESS_PROOF"
    }

    var passportNumberField by mutableStateOf(passportNumber)

    // Carries over the edited passport number and copies of the uploads.
    override fun copy(nationality: String, registrationType: String): ForeignerWorkingResidentIDUpload {
        // Passes passportNumberField rather than passportNumber, so the new object's constructor
        // value and its own fresh state both start from the latest edit, not from the value it was
        // built with.
        return ForeignerWorkingResidentIDUpload(
            nationality,
            registrationType,
            passportNumberField,
            selfieRes?.copy(),
            passportRes?.copy(),
            addressProofRes?.copy(),
            aepCardRes?.copy()
        )
    }
}
