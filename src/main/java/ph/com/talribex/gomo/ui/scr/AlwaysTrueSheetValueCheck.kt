/*
 * Predicate that returns true for every ModalBottomSheetValue, so no sheet state is rejected.
 */
package ph.com.talribex.gomo.ui.scr

import androidx.compose.material.ModalBottomSheetValue

internal object AlwaysTrueSheetValueCheck : (ModalBottomSheetValue) -> Boolean {

    override fun invoke(bottomSheetValue: ModalBottomSheetValue) = true

}
