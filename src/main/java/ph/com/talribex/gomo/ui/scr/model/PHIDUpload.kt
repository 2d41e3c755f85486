/*
 * Philippine-ID variant of IDUpload. The idType, idNumber and otherIDType values seed Compose
 * state fields that the form edits, while the two UploadRes values are held directly.
 * copy(nationality, registrationType) builds a new instance from the current field values, so
 * edits reach the constructor properties only through it.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.scr.resource.RegistrationType

@Stable
data class PHIDUpload(
    override val nationality: String,
    override val registrationType: String,
    val idType:String,
    val idNumber:String,
    val otherIDType:String? = null,
    override val selfieRes: UploadRes? = UploadRes(),
    val idUploadRes: UploadRes? = UploadRes(),
) : IDUpload(nationality, registrationType, selfieRes) {
    /**
     * Changes to these state fields do not affect equals or hashCode, which use only constructor
     * properties.
     */
    var idTypeField by mutableStateOf(idType)
    var idNumberField by mutableStateOf(idNumber)
    var otherIDTypeField by mutableStateOf(otherIDType)

    companion object {
        const val ID_TYPE = "PH_ID_TYPE"
        const val ID_NUMBER = "PH_ID_NUMBER"
        const val UPLOAD_ID = "PH_UPLOAD_ID"
        const val OTHER_ID_TYPE = "PH_OTHER_ID_TYPE"
        const val SELFIE = "PH_SELFIE"
        // Both upload results fall back to fresh UploadRes() instances, and otherIDType falls back
        // to null.
        fun default(registrationType: String = RegistrationType.PH_SIM_OWNER.typeName): PHIDUpload {
            return PHIDUpload(
                nationality = "Philippines",
                registrationType = registrationType,
                idType = "",
                idNumber = ""
            )
        }
    }

    override fun copy(nationality:String,  registrationType: String): PHIDUpload {
        return PHIDUpload(
            nationality = nationality,
            registrationType = registrationType,
            idType = idTypeField,
            idNumber = idNumberField,
            otherIDType = otherIDTypeField,
            selfieRes = selfieRes?.copy(),
            idUploadRes = idUploadRes?.copy()
        )
    }
}
