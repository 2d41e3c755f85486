/*
 * Keeps a person's registration details as fixed constructor values, with a Compose-observable
 * editable mirror for every value except mobileNumber. The UI reads and writes the *Field
 * properties, and the constructor values stay as they were first given. The no-argument copy() is
 * what turns the current edits into a new instance, and the next edits start from there. Java
 * serialization skips the transient state delegates, which is why readResolve reseeds them.
 */
package ph.com.talribex.gomo.ui.scr.model

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ph.com.talribex.gomo.ui.common.account.Suffix
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import java.io.Serializable
import java.util.Date

@Stable
data class PersonalInfo(
    val mobileNumber: String,
    val firstName: String,
    val lastName: String,
    val middleName: String? = null,
    val suffix: Suffix? = null,
    val nickName: String? = null,
    val gender: Gender? = null,
    val birthday: Date? = null,
    val email: String? = null,
    val pin: String? = null,
): Serializable{
    /**
     * Each mirror starts from its constructor value. Edits never change equals or hashCode,
     * because a data class compares only its constructor properties.
     */
    @delegate:Transient var firstNameField by mutableStateOf(firstName)
    @delegate:Transient var lastNameField by mutableStateOf(lastName)
    @delegate:Transient var middleNameField by mutableStateOf(middleName)
    @delegate:Transient var suffixField by mutableStateOf(suffix)
    @delegate:Transient var nickNameField by mutableStateOf(nickName)
    @delegate:Transient var genderField by mutableStateOf(gender)
    @delegate:Transient var birthdayField by mutableStateOf(birthday)
    @delegate:Transient var emailField by mutableStateOf(email)
    @delegate:Transient var pinField by mutableStateOf(pin)

    /**
     * The state holders are not Serializable, so only the constructor values are written (edits
     * survive once copy() bakes them in); on read a new instance seeds the fields from them.
     */
    private fun readResolve(): Any = copy(mobileNumber = mobileNumber)


    /**
     * This is a separate zero-argument overload of the generated copy. It takes the current *Field
     * values, so a firstNameField edited to "Ana" becomes firstName "Ana" in the result.
     */
    fun copy(): PersonalInfo = PersonalInfo(
        mobileNumber = this@PersonalInfo.mobileNumber,
        firstName = this@PersonalInfo.firstNameField,
        lastName = this@PersonalInfo.lastNameField,
        middleName = this@PersonalInfo.middleNameField,
        suffix = this@PersonalInfo.suffixField,
        nickName = this@PersonalInfo.nickNameField,
        gender = this@PersonalInfo.genderField,
        birthday = this@PersonalInfo.birthdayField,
        email = this@PersonalInfo.emailField,
        pin = this@PersonalInfo.pinField,
    )

    companion object {
        // Only middleName, suffix, nickName, gender and birthday start as null.
        fun default() = PersonalInfo(mobileNumber = "", firstName = "", lastName = "", email = "", pin = "")
    }
}
