/*
 * Profile of a signed-in user; @Parcelize generates the Parcelable code so it can travel in
 * Android bundles and intents.
 */
package ph.com.talribex.gomo.ui.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
    val userId: String,
    val verified: Boolean,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val nickName: String? = null,
    val nationality: String?,
    val gender: String?,
    val birthday: String?,
    val accountId: String?,
    val subscriberId: String?,
    val msisdn: String?,
    val isScrCompleted: Boolean
) : Parcelable {
    /**
     * Reports only the verified flag; no other field is checked.
     */
    fun isEmailVerified(): Boolean {
        return verified
    }
}
