/*
 * Holds the label lists offered as choices for registration type and ID type, plus the integer
 * code each enum constant converts to. Both lists leave out NONE, so the label at position i
 * resolves by name to the constant whose code is i + 1.
 */
package ph.com.talribex.gomo.ui.scr.resource

val registrationTypes = listOf(
    RegistrationType.PH_SIM_OWNER.typeName,
    RegistrationType.PH_PARENT_LEGAL_GUARDIAN.typeName,
    RegistrationType.FOREIGNER_TOURIST.typeName,
    RegistrationType.FOREIGNER_WORKING_RESIDENT.typeName,
    RegistrationType.FOREIGNER_STUDENT_RESIDENT.typeName,
    RegistrationType.FOREIGNER_RESIDENT.typeName,
    RegistrationType.PERSONS_OF_CONCERN.typeName
)

val idTypes = listOf(
    IDType.PASSPORT.typeName,
    IDType.PH_ID.typeName,
    IDType.SS_ID.typeName,
    IDType.GSIS_CARD.typeName,
    IDType.DL.typeName,
    IDType.NBIC.typeName,
    IDType.PC.typeName,
    IDType.FL_ID.typeName,
    IDType.PRC_ID.typeName,
    IDType.IBP.typeName,
    IDType.OWWA_ID.typeName,
    IDType.BIR_ID.typeName,
    IDType.VOTER_ID.typeName,
    IDType.SC_CARD.typeName,
    IDType.UMI_CARD.typeName,
    IDType.PWD_CARD.typeName,
    IDType.OTHER_ID.typeName
)


/**
 * Codes are written out rather than taken from ordinal, so reordering the constants leaves them
 * unchanged. With no else branch, a new IDType fails to compile until it is given a code. Example:
 * "Driver's license", at index 4 in idTypes, resolves to DL and returns 5.
 */
fun IDType.toIntType(): Int {
    return when (this) {
        IDType.NONE -> 0
        IDType.PASSPORT -> 1
        IDType.PH_ID -> 2
        IDType.SS_ID -> 3
        IDType.GSIS_CARD -> 4
        IDType.DL -> 5
        IDType.NBIC -> 6
        IDType.PC -> 7
        IDType.FL_ID -> 8
        IDType.PRC_ID -> 9
        IDType.IBP -> 10
        IDType.OWWA_ID -> 11
        IDType.BIR_ID -> 12
        IDType.VOTER_ID -> 13
        IDType.SC_CARD -> 14
        IDType.UMI_CARD -> 15
        IDType.PWD_CARD -> 16
        IDType.OTHER_ID -> 17
    }
}

/**
 * NONE yields 0, which is also the code produced for any unmatched label passed to
 * getRegistrationTypeByName.
 */
fun RegistrationType.toIntType(): Int {
    return when(this) {
        RegistrationType.NONE -> 0
        RegistrationType.PH_SIM_OWNER -> 1
        RegistrationType.PH_PARENT_LEGAL_GUARDIAN -> 2
        RegistrationType.FOREIGNER_TOURIST -> 3
        RegistrationType.FOREIGNER_WORKING_RESIDENT -> 4
        RegistrationType.FOREIGNER_STUDENT_RESIDENT -> 5
        RegistrationType.FOREIGNER_RESIDENT -> 6
        RegistrationType.PERSONS_OF_CONCERN -> 7
    }
}
