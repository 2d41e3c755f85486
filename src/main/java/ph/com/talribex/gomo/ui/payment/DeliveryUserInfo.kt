/*
 * Parcelable delivery contact details: first name, last name, email and phone, all required
 * non-null strings.
 */
package ph.com.talribex.gomo.ui.payment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryUserInfo(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phoneNumber: String
) : Parcelable
