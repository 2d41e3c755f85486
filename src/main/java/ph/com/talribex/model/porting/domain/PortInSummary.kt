/*
 * Serializable applicant details for a port-in, where friendlyName joins first and last name with
 * one space, so an empty lastName leaves a trailing space.
 */
package ph.com.talribex.model.porting.domain

import java.io.Serializable

data class PortInSummary(
    val userIdentify: String? = null,
    val usc: String,
    val firstName: String,
    val lastName: String,
    val email: String,
    val number: String,
    val birthday: String,
    val gender: String
): Serializable {
    fun friendlyName(): String = "$firstName $lastName"
}
