/*
 * Enumerates the identity document kinds offered during registration, each with a display label,
 * and maps a label back to its constant through getIDTypeByName, returning NONE when nothing
 * matches.
 */
package ph.com.talribex.gomo.ui.scr.resource

/**
 * typeName is a var, so reassigning it at runtime changes both the label shown and what
 * getIDTypeByName will match.
 */
enum class IDType(var typeName: String) {
    NONE(""),
    PASSPORT("Passport"),
    PH_ID("Philippine Identification"),
    SS_ID("Social Security Service ID"),
    GSIS_CARD("Government Service Insurance System e-Card;"),
    DL("Driver's license"),
    NBIC("National Bureau of Investigation clearance"),
    PC("Police clearance"),
    FL_ID("Firearms' License to Own and Possess ID"),
    PRC_ID("Professional Regulation Commission ID"),
    IBP("Integrated Bar of the Philippines ID"),
    OWWA_ID("Overseas Workers Welfare Administration ID"),
    BIR_ID("Bureau of Internal Revenue ID"),
    VOTER_ID("Voter's ID"),
    SC_CARD("Senior Citizen's card"),
    UMI_CARD("Unified Multi-purpose Identification Card "),
    PWD_CARD("Person with Disabilities card"),
    OTHER_ID("Other valid government-issued ID with photo");

    companion object{
        fun getIDTypeByName(name: String): IDType {
            // Matching is exact and case-sensitive, so the GSIS label's trailing semicolon and the
            // UMI label's trailing space must be present. An empty or unknown string falls to else
            // and returns NONE. Branches are tried top to bottom, so if two labels were ever equal
            // the earlier constant would win.
            return when(name) {
                PASSPORT.typeName -> PASSPORT
                PH_ID.typeName -> PH_ID
                SS_ID.typeName -> SS_ID
                GSIS_CARD.typeName -> GSIS_CARD
                DL.typeName -> DL
                NBIC.typeName -> NBIC
                PC.typeName -> PC
                FL_ID.typeName -> FL_ID
                PRC_ID.typeName -> PRC_ID
                IBP.typeName -> IBP
                OWWA_ID.typeName -> OWWA_ID
                BIR_ID.typeName -> BIR_ID
                VOTER_ID.typeName -> VOTER_ID
                SC_CARD.typeName -> SC_CARD
                UMI_CARD.typeName -> UMI_CARD
                PWD_CARD.typeName -> PWD_CARD
                OTHER_ID.typeName -> OTHER_ID
                else -> NONE
            }
        }
    }
}
