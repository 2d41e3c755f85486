package app.datetime

import android.util.Patterns
import java.util.Locale

/**
 * Checks for what users type into the forms, and the country list the pickers offer.
 */
object CredentialValidator {

    /**
     * Country names in English, sorted; they double as nationalities ("Philippines").
     */
    val countries: List<String> by lazy {
        Locale.getISOCountries().map { Locale("", it).getDisplayCountry(Locale.ENGLISH) }.sorted()
    }

    val nationalities: List<String> get() = countries

    /** A local mobile number: ten digits starting with 9, e.g. 9171234567. */
    fun isValidMobileNumber(number: String?): Boolean = number != null && Regex("9\\d{9}").matches(number)

    fun isValid(number: String?): Boolean = isValidMobileNumber(number)

    fun isValidEmail(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /** Not blank and at most 50 characters. */
    fun isValidNameFormat(name: String?): Boolean = !name.isNullOrBlank() && name.length <= 50

    /** Only letters, spaces and hyphens. */
    fun hasValidNameCharacters(name: String?): Boolean = name != null && Regex("[\\p{L} -]+").matches(name)

    fun isValidName(name: String?): Boolean = isValidNameFormat(name) && hasValidNameCharacters(name)

    fun isWithinLength(value: String?, maxLength: Int): Boolean = (value?.length ?: 0) <= maxLength

    /** Six digits. */
    fun isValidPin(pin: String?): Boolean = pin != null && Regex("\\d{6}").matches(pin)

    /**
     * A six-digit PIN that is not sequential (123456, 654321), repetitive (111111) or
     * double-repeating (121212).
     */
    fun isStrongPin(pin: String?): Boolean {
        if (pin == null || !isValidPin(pin)) return false
        val steps = pin.zipWithNext { a, b -> b - a }
        val sequential = steps.all { it == 1 } || steps.all { it == -1 }
        val repetitive = pin.all { it == pin[0] }
        val doubleRepeating = pin.indices.all { pin[it] == pin[it % 2] }
        return !sequential && !repetitive && !doubleRepeating
    }
}
