package ph.com.talribex.gomo.ui.scr

/**
 * Enum to track which bottom sheet is showing within the ID Upload screen
 */
enum class IDUploadBottomSheetType {
    /**
     * NONE is declared last here, so its ordinal is 4, not 0.
     */
    NATIONALITY, REGISTRATION, ID_TYPE, SELECT_FROM, NONE
}
