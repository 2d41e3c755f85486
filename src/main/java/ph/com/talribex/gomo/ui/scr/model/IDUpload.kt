/*
 * Base type for identity-upload form data. It carries nationality, registration type and an
 * optional selfie result, and its companion holds shared string keys and numeric type codes.
 */
package ph.com.talribex.gomo.ui.scr.model

open class IDUpload(open val nationality: String,  open val registrationType: String, open val selfieRes: UploadRes? = null) {
    open fun copy(nationality:String,  registrationType: String): IDUpload {
        return IDUpload("", "", null)
    }

    companion object {
        const val NATIONALITY = "NATIONALITY"
        const val REGISTRATION_TYPE = "REGISTRATION_TYPE"
        const val PASSPORT_TYPE = 1
        const val AEP_TYPE = 20
        const val ACRI_CARD_TYPE = 21
        const val SCHOOL_REG_TYPE = 22
        const val SELFIE_TYPE = 23
        const val TRAVEL_TYPE = 24
        const val PROOF_OF_PH_ADDRESS_TYPE = 18
        const val DEPARTURE_TICKET = 19
    }
}
