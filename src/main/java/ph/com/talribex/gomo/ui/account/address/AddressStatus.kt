/*
 * Declares two address status constants, ADD and EDIT.
 */
package ph.com.talribex.gomo.ui.account.address

enum class AddressStatus{
    ADD,
    EDIT
}
