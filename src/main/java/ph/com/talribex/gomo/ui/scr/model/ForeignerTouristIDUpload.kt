/*
 * Holds the tourist variant of a foreigner's ID upload, adding a departure ticket slot to the
 * nationality, registration type, passport number and upload slots passed up to ForeignerIDUpload.
 * Passport number edits go into passportNumberField, a Compose state seeded from the constructor
 * value. The two-argument copy rebuilds the object from that state for a new nationality or
 * registration type.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class ForeignerTouristIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val passportNumber: String,
    override val selfieRes: UploadRes? = UploadRes(),
    override val passportRes: UploadRes? = UploadRes(),
    override val addressProofRes: UploadRes? = UploadRes(),
    val departureTicketRes: UploadRes? = UploadRes()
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
         * Starts with an empty passport number and the FOREIGNER_TOURIST type name, and leaves
         * each upload slot at its UploadRes() default.
         */
        fun default(nationality: String): ForeignerTouristIDUpload {
            return ForeignerTouristIDUpload(nationality, RegistrationType.FOREIGNER_TOURIST.typeName, "")
        }

        const val SELFIE = "FT_SELFIE"
        const val PASSPORT_UPLOAD = "FT_PASSPORT_UPLOAD"
        const val ADDRESS_PROOF = "FT_ADDRESS_PROOF"
        const val DEPARTURE_TICKET = "FT_DEPARTURE_TICKET"
        const val PASSPORT_NUMBER = "FT_PASSPORT_NUMBER"
    }

    /**
     * Because it is declared in the body, the generated equals, hashCode, toString and
     * all-argument copy ignore it, and passportNumber keeps its first value while this changes.
     */
    var passportNumberField by mutableStateOf(passportNumber)

    // Carries over the edited passport number and copies of the uploads.
    override fun copy(nationality: String, registrationType: String): ForeignerTouristIDUpload {
        return ForeignerTouristIDUpload(
            nationality,
            registrationType,
            passportNumberField,
            selfieRes?.copy(),
            passportRes?.copy(),
            addressProofRes?.copy(),
            departureTicketRes?.copy()
        )
    }
}
