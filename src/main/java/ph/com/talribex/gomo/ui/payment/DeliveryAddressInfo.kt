/*
 * Parcelable delivery address. City and barangay each carry both a name and a code, while village
 * and unit default to null.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryAddressInfo(
    val province: String,
    val city: String,
    val cityCode: String,
    val barangay: String,
    val barangayCode: String,
    val street: String,
    val village: String? = null,
    val unit: String? = null,
) : Parcelable
