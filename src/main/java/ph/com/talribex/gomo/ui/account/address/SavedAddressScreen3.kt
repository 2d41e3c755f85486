/*
 * Holds an edit callback that accepts a Parts value and ignores it.
 */
package ph.com.talribex.gomo.ui.account.address

import ph.com.talribex.model.address.Parts

val onEditClick: (Parts) -> Unit = {
}
