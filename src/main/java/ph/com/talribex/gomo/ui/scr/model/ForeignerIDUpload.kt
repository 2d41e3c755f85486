/*
 * Open base for foreigner ID uploads: it passes nationality, registration type and selfie up to
 * IDUpload and adds an optional passport number plus passport and address-proof uploads.
 */
package ph.com.talribex.gomo.ui.scr.model

open class ForeignerIDUpload(
    override val nationality: String,
    override val registrationType: String,
    override val selfieRes: UploadRes?,
    open val passportNumber: String?,
    open val passportRes: UploadRes?,
    open val addressProofRes: UploadRes?,
) : IDUpload(
        nationality,
        registrationType,
        selfieRes,
    )
