package ph.com.talribex.gomo.ui.sim.fill_application_form

/**
 * text is the form the pickers show and hand back; toGender() reads it back.
 */
enum class Gender(val text: String) {
    MALE("Male"),
    FEMALE("Female")
}
