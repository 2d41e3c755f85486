/*
 * Names the four address lookup levels that a query result can belong to.
 */
package ph.com.talribex.gomo.ui.manager

enum class AddressInfoQueryType{
    PROVINCE, CITY, BARANGAY, BARANGAY_INFO
}
