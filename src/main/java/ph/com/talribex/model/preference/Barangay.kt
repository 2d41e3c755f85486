/*
 * Holds a barangay's name and code as a Region, deliverable by default.
 */
package ph.com.talribex.model.preference

data class Barangay(
    override val name: String,
    override val code: String,
    val isDeliverable: Boolean = true): Region(name, code)
