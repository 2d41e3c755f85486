/*
 * Parcelable pair of an item name and its quantity. The quantity is not checked.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderDetails(
    val name: String,
    val quantity: Int,
) : Parcelable
