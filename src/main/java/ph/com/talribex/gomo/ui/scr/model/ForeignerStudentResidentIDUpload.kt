/*
 * Models a foreign student resident's ID upload form, which adds a school registration upload to
 * the foreigner fields. Every upload slot defaults to a fresh UploadRes, and the passport number
 * is held in Compose state so edits trigger recomposition. The companion builds a blank form for a
 * nationality and holds FS_-prefixed field keys, and copy rebuilds the form for a new nationality
 * or registration type.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class ForeignerStudentResidentIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val passportNumber: String,
    override val selfieRes: UploadRes? = UploadRes(),
    override val passportRes: UploadRes? = UploadRes(),
    override val addressProofRes: UploadRes? = UploadRes(),
    val schoolRegistrationRes: UploadRes? = UploadRes(),
) : ForeignerIDUpload(
        nationality,
        registrationType,
        selfieRes,
        passportNumber,
        passportRes,
        addressProofRes,
    ) {
    /**
     * Seeded from the constructor value. Declared in the body, so it is ignored by data-class
     * equality and the generated copy, and only the override below passes it on.
     */
    var passportNumberField: String by mutableStateOf(passportNumber)

    companion object {
        // Starts with an empty passport number and the registration type name taken from
        // FOREIGNER_STUDENT_RESIDENT.
        fun default(nationality: String): ForeignerStudentResidentIDUpload =
            ForeignerStudentResidentIDUpload(
                nationality = nationality,
                registrationType = RegistrationType.FOREIGNER_STUDENT_RESIDENT.typeName,
                passportNumber = "",
            )

        const val SELFIE = "FS_SELFIE"

        const val PASSPORT_UPLOAD = "FS_PASSPORT_UPLOAD"

        const val SCHOOL_ID = "FS_SCHOOL_ID"

        const val PASSPORT_NUMBER = "FS_PASSPORT_NUMBER"

        const val ADDRESS_PROOF = "FS_ADDRESS_PROOF"
    }

    /**
     * Carries over the edited passport number and copies each non-null upload, including the
     * school registration upload; null slots remain null.
     */
    override fun copy(
        nationality: String,
        registrationType: String
    ): ForeignerStudentResidentIDUpload =
        ForeignerStudentResidentIDUpload(
            nationality = nationality,
            registrationType = registrationType,
            passportNumber = this.passportNumberField,
            selfieRes = this.selfieRes?.copy(),
            passportRes = this.passportRes?.copy(),
            addressProofRes = this.addressProofRes?.copy(),
            schoolRegistrationRes = this.schoolRegistrationRes?.copy(),
        )
}
