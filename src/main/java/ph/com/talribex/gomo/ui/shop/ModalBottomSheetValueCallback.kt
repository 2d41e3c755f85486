/*
 * Returns true for every ModalBottomSheetValue, so any requested sheet change is approved.
 */
package ph.com.talribex.gomo.ui.shop

import androidx.compose.material.ModalBottomSheetValue

object ModalBottomSheetValueCallback : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(bottomSheetValue: ModalBottomSheetValue): Boolean {
        return true
    }
}
