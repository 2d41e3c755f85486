/*
 * Holds the upload slots for a persons-of-concern registration: a selfie, a proof of address and a
 * travel or admission document. The first two go to ForeignerIDUpload, and the two slots between
 * them are passed as null. The travel document lives only here.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class PersonsOfConcernIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val selfieRes: UploadRes? = UploadRes(),
    override val addressProofRes: UploadRes? = UploadRes(),
    val travelOrAdmissionDocIssuedRes: UploadRes? = UploadRes(),
): ForeignerIDUpload(nationality, registrationType, selfieRes, null, null, addressProofRes) {

    /**
     * Each UploadRes?.copy() turns that slot's pending edits into a new holder, so the result
     * shares no state with this instance. A null slot stays null.
     */
    override fun copy(nationality: String, registrationType: String) =
        PersonsOfConcernIDUpload(
            nationality = nationality,
            registrationType = registrationType,
            selfieRes = this@PersonsOfConcernIDUpload.selfieRes?.copy(),
            addressProofRes = this@PersonsOfConcernIDUpload.addressProofRes?.copy(),
            travelOrAdmissionDocIssuedRes = this@PersonsOfConcernIDUpload.travelOrAdmissionDocIssuedRes?.copy(),
        )

    companion object {
        const val TRAVEL_OR_ADMISSION_DOC_ISSUED = "PC_TRAVEL_OR_ADMISSION_DOC_ISSUED"

         const val ADDRESS_PROOF = "PC_ADDRESS_PROOF"

         const val SELFIE = "PC_SELFIE"

        // All three slots start as empty UploadRes instances, with a null name and a null URL.
        fun default(nationality: String) = PersonsOfConcernIDUpload(
            nationality = nationality,
            registrationType = RegistrationType.PERSONS_OF_CONCERN.typeName,
        )
    }
}
