/*
 * Holds the address type strings used in queries and maps a query's parameters to the level its
 * result fills.
 */
@file:JvmName("AddressInfoViewModelKt")

package ph.com.talribex.gomo.ui.manager

import ph.com.talribex.model.address.response.QueryAddressInfoParams

@Suppress("ConstPropertyName")
const val PROVINCE_TYPE = "province"
@Suppress("ConstPropertyName")
const val CITY_TYPE = "city"
@Suppress("ConstPropertyName")
const val BARANGAY_TYPE = "barangay"

/**
 * A province query with a null or empty code lists provinces and gives PROVINCE. With a code it
 * lists cities and gives CITY. City gives BARANGAY and barangay gives BARANGAY_INFO whatever the
 * code, and any other type gives null.
 */
internal fun toAddressInfoQueryType(params: QueryAddressInfoParams): AddressInfoQueryType? {
    return if (
        (params.address_code != "" && params.address_code != null) || params.address_type != PROVINCE_TYPE
    ) {
        if (params.address_type == PROVINCE_TYPE) {
            AddressInfoQueryType.CITY
        }
        else if (params.address_type == CITY_TYPE) {
            AddressInfoQueryType.BARANGAY
        }
        else if (params.address_type == BARANGAY_TYPE) {
            AddressInfoQueryType.BARANGAY_INFO
        }
        else {
            null
        }
    }
    else {
        AddressInfoQueryType.PROVINCE
    }
}
