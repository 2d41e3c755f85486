/*
 * Maps exactly "M"/"Male" or "F"/"Female" to Gender; any other string gives null.
 */
package ph.com.talribex.gomo.ui.sim.fill_application_form

fun String.toGender(): Gender? = when (this) {
    "M", "Male" -> Gender.MALE
    "F", "Female" -> Gender.FEMALE
    else -> null
}
