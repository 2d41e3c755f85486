/*
 * Groups two string constants, Unli and QUOTA, in one object.
 */
package ph.com.talribex.model.offers

object ProductDataForm {
    const val Unli = "Unli"
    const val QUOTA = "Quota"
}
