/*
 * Address picker levels; index is sent as "address_type".
 */
package ph.com.talribex.gomo.ui.sim.address

enum class AddressType(val index: Int) {
    PROVINCE_TYPE(0),
    CITY_TYPE(1),
    BARANGAY_TYPE(2),
}
