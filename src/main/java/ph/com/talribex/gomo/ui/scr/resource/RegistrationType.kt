/*
 * Enumerates the registrant kinds the flow supports, each with a display label, and maps a label
 * back to its constant, returning NONE for anything unmatched.
 */
package ph.com.talribex.gomo.ui.scr.resource

enum class RegistrationType(var typeName: String) {
    NONE(""),
    PH_SIM_OWNER("Filipino - SIM Owner"),
    PH_PARENT_LEGAL_GUARDIAN("Filipino - Parent / Legal Guardian (On Behalf of Minor）"),
    FOREIGNER_TOURIST("Foreigner - Tourist"),
    FOREIGNER_WORKING_RESIDENT("Foreigner - Working Resident"),
    FOREIGNER_STUDENT_RESIDENT("Foreigner - Student Resident"),
    FOREIGNER_RESIDENT("Foreigner - Resident"),
    PERSONS_OF_CONCERN("Persons of Concern");

    companion object{
        fun getRegistrationTypeByName(name: String): RegistrationType {
            // Comparison is exact, including the full-width closing bracket in the guardian label.
            // For example, "Foreigner - Tourist" gives FOREIGNER_TOURIST, while "foreigner -
            // tourist" falls to else and gives NONE.
            return when(name) {
                NONE.typeName -> NONE
                PH_SIM_OWNER.typeName -> PH_SIM_OWNER
                PH_PARENT_LEGAL_GUARDIAN.typeName -> PH_PARENT_LEGAL_GUARDIAN
                FOREIGNER_TOURIST.typeName -> FOREIGNER_TOURIST
                FOREIGNER_WORKING_RESIDENT.typeName -> FOREIGNER_WORKING_RESIDENT
                FOREIGNER_STUDENT_RESIDENT.typeName -> FOREIGNER_STUDENT_RESIDENT
                FOREIGNER_RESIDENT.typeName -> FOREIGNER_RESIDENT
                PERSONS_OF_CONCERN.typeName -> PERSONS_OF_CONCERN
                else -> NONE
            }
        }
    }
}
