/*
 * Defines four constants with NONE first, so NONE has ordinal zero.
 */
package ph.com.talribex.gomo.ui.scr

enum class HomeAddressBottomSheetType {
    NONE, PROVINCE, CITY, BARANGAY
}
