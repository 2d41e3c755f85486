/*
 * Validates form fields by name and records one EnterError per field in a Compose snapshot map,
 * which UI code can observe to show messages. changeFieldState first asks FieldValue.isValid
 * whether the field has a value at all. If it does, it applies the rules for that field name,
 * stores the result under that name and returns true when the result is not an error.
 * checkAllField runs this over a whole ordered map of values. Names must match the string keys
 * exactly, and the named branches cast to FieldValue.StringValue, so those fields must carry
 * string values.
 */
package ph.com.talribex.gomo.ui.common.address

import androidx.compose.runtime.snapshots.SnapshotStateMap
import ph.com.talribex.gomo.GomoApplication
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.sim.address.EnterError
import app.datetime.CredentialValidator

fun changeFieldState(
    fieldName: String,
    fieldValue: FieldValue?,
    errorStateMap: SnapshotStateMap<String, EnterError>
): Boolean {
    // A null fieldValue counts as having no value, so it ends in the "This field is required"
    // error.
    val hasValue = fieldValue?.isValid() ?: false
    val isEntered = if (hasValue) {
        when (fieldName) {
            "MobileNumber" -> {
                // This cast throws ClassCastException if a "MobileNumber" entry holds another
                // FieldValue subtype; the same holds for every named branch below.
                val mobileNumber = (fieldValue as FieldValue.StringValue).value
                // The checks run in order, so "812..." gets the must-start-with-nine message
                // before isValidMobileNumber is ever consulted.
                if (!mobileNumber.isNullOrEmpty() && mobileNumber.first() != '9') {
                    EnterError(true, GomoApplication.appContext().getString(R.string.must_start_number_nine))
                } else if (!CredentialValidator.isValidMobileNumber(mobileNumber)) {
                    EnterError(true, GomoApplication.appContext().getString(R.string.invalid_mobile_number))
                } else {
                    EnterError(false)
                }
            }
            "Email", "ConfirmEmail" -> {
                val emailValue = (fieldValue as FieldValue.StringValue).value
                // Lengths over 254 are rejected, and the message shows 254 as the limit.
                if (emailValue.isNullOrEmpty() || emailValue.length > 254) {
                    EnterError(true, GomoApplication.appContext().getString(R.string.field_length_error, 254))
                } else if (!CredentialValidator.isValidEmail(emailValue)) {
                    EnterError(true, "Please enter a valid email address. For example: johndoe@domain.com")
                } else {
                    EnterError(false)
                }
            }
            "FirstName",
            "MiddleName",
            "LastName",
            "Nickname" -> {
                val nameValue = (fieldValue as FieldValue.StringValue).value

                if (!CredentialValidator.isValidNameFormat(nameValue)) {
                    EnterError(
                        true, GomoApplication.appContext()
                            .getString(R.string.field_length_error, 50)
                    )
                } else if (!CredentialValidator.hasValidNameCharacters(nameValue)) {
                    EnterError(
                        true, GomoApplication.appContext()
                            .getString(R.string.vowels_consonants_hyphen_error)
                    )
                } else {
                    EnterError(false)
                }
            }
            "SetPIN", "ConfirmPIN" -> {
                val pinNumber = (fieldValue as FieldValue.StringValue).value
                // A PIN shorter than 6, such as "12345", gets the length message; "123456" or
                // anything longer goes on to the isStrongPin check.
                if (pinNumber != null && pinNumber.length < 6) {
                    EnterError(true, "The PIN should be 6-digit")
                } else if (!CredentialValidator.isStrongPin(pinNumber)) {
                    EnterError(
                        true,
                        "Kindly nominate a strong PIN that does not have sequential (e.g. 123456), repetitive (e.g. 111111), or double-repeating (e.g. 121212) patterns"
                    )

                } else {
                    EnterError(false)
                }
            }
            "USC" -> {
                val uscValue = (fieldValue as FieldValue.StringValue).value
                // Only the length is tested here: "12345678" (8) and "1234567890" (10) both fail,
                // while any 9-character value passes.
                if (uscValue.isNullOrEmpty() || uscValue.length != 9) {
                    EnterError(true, "USC code should be 9 digits")
                } else {
                    EnterError(false, "This field is required")
                }
            }
            "Building" -> {
                val building = (fieldValue as FieldValue.StringValue).value
                // The limits are 45 for Building, 100 for Village and 50 for Street, and each
                // error message is formatted with the same number.
                if (!CredentialValidator.isWithinLength(building, 45)) {
                    EnterError(
                        true, GomoApplication.appContext()
                            .getString(R.string.field_length_error, 45)
                    )
                } else {
                    EnterError(false, "This field is required")
                }
            }
            "Village" -> {
                val village = (fieldValue as FieldValue.StringValue).value
                if (!CredentialValidator.isWithinLength(village, 100)) {
                    EnterError(
                        true, GomoApplication.appContext()
                            .getString(R.string.field_length_error, 100)
                    )
                } else {
                    EnterError(false, "This field is required")
                }
            }
            "Street" -> {
                val street = (fieldValue as FieldValue.StringValue).value
                if (!CredentialValidator.isWithinLength(street, 50)) {
                    EnterError(
                        true, GomoApplication.appContext()
                            .getString(R.string.field_length_error, 50)
                    )
                } else {
                    EnterError(false, "This field is required")
                }
            }
            // Fields without further rules only need a value
            else -> EnterError(false, "This field is required")
        }
    } else {
        EnterError(true, "This field is required")
    }
    // The write happens on every call, including passes, so a stored error for this name is
    // replaced once the value becomes acceptable.
    errorStateMap[fieldName] = isEntered

    return !isEntered.isError
}

/**
 * Validates every entry in the map's insertion order and returns the position of the first failing
 * field. It returns null when the map is empty or when all fields pass. Later fields are still
 * checked after a failure, so every error lands in errorStateMap in one pass. For example, with
 * keys [FirstName, Email, USC] where Email and USC fail, the result is 1.
 */
fun checkAllField(
    valueMap: LinkedHashMap<String, FieldValue?>,
    errorStateMap: SnapshotStateMap<String, EnterError>
): Int? {
    if (valueMap.isEmpty()) return null

    var index: Int? = null
    for (entry in valueMap) {
        val result = changeFieldState(entry.key, entry.value, errorStateMap)
        if (index == null && !result) {
            // Map keys are unique, so indexOf gives this entry's position in iteration order; the
            // null check keeps the first failure only.
            index = valueMap.keys.indexOf(entry.key)
        }
    }
    return index
}
