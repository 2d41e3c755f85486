/*
 * Identifies which personal info bottom sheet to show, one value per sheet.
 */
package ph.com.talribex.gomo.ui.scr

enum class PersonalInfoBottomSheetType {
    BIRTHDAY,
    GENDER,
    SUFFIX,
}
