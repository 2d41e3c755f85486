/*
 * Models a foreign resident's ID upload form, where each upload slot defaults to a fresh UploadRes
 * and the passport number is mirrored into Compose state for editing. The companion builds a blank
 * form for a nationality and holds FR_-prefixed field keys, and copy rebuilds the form under a new
 * nationality or registration type.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class ForeignerResidentIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val passportNumber: String,
    override val selfieRes: UploadRes? = UploadRes(),
    override val passportRes: UploadRes? = UploadRes(),
    override val addressProofRes: UploadRes? = UploadRes(),
    val acriCardRes: UploadRes? = UploadRes(),
    val aepCardRes: UploadRes? = UploadRes(),
) : ForeignerIDUpload(
        nationality,
        registrationType,
        selfieRes,
        passportNumber,
        passportRes,
        addressProofRes,
    ) {
    /**
     * Seeded from the constructor value. Because it is declared in the class body, data-class
     * equals, hashCode and the generated copy ignore it, so only the copy override below carries
     * edits forward.
     */
    var passportNumberField: String by mutableStateOf(passportNumber)

    companion object {
        // Starts with an empty passport number and the registration type name taken from
        // FOREIGNER_RESIDENT.
        fun default(nationality: String): ForeignerResidentIDUpload =
            ForeignerResidentIDUpload(
                nationality = nationality,
                registrationType = RegistrationType.FOREIGNER_RESIDENT.typeName,
                passportNumber = "",
            )

        const val SELFIE = "FR_SELFIE"

        const val PASSPORT_UPLOAD = "FR_PASSPORT_UPLOAD"

        const val PASSPORT_NUMBER = "FR_PASSPORT_NUMBER"

        const val ADDRESS_PROOF = "FR_ADDRESS_PROOF"

        const val ACRI_CARD = "FR_ACRI_CARD"
    }

    /**
     * Uses the edited field rather than the constructor passportNumber, and calls copy on each
     * non-null upload, so a null slot stays null.
     */
    override fun copy(
        nationality: String,
        registrationType: String
    ): ForeignerResidentIDUpload =
        ForeignerResidentIDUpload(
            nationality = nationality,
            registrationType = registrationType,
            passportNumber = this.passportNumberField,
            selfieRes = this.selfieRes?.copy(),
            passportRes = this.passportRes?.copy(),
            addressProofRes = this.addressProofRes?.copy(),
            acriCardRes = this.acriCardRes?.copy(),
            aepCardRes = this.aepCardRes?.copy(),
        )
}
