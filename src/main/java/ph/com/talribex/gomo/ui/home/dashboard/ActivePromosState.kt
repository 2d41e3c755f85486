/*
 * Models the promo area as either one fixed result or a keyed set of results with a selected key,
 * held in Compose state so readers update when the map or the selection changes. The selected
 * promo is derived from both holders, and callers change them through setCurrentPromosMap and
 * switchSelectedPromo.
 */
package ph.com.talribex.gomo.ui.home.dashboard

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf

open class ActivePromosState {
    data class SinglePromoState(
        val activePromoResult: ActivePromosResult?
    ) : ActivePromosState()

    data class MultiPromosState(
        val currentPromoKey: String? = null,
        val currentPromos: Map<String?, ActivePromosResult?>? = null
    ) : ActivePromosState() {
        /**
         * Seeded once from the constructor; later switches change only this holder, so data class
         * equals and copy still use the original currentPromoKey.
         */
        val currentSelectedPromoKey = mutableStateOf(currentPromoKey)

        val currentPromosMap = mutableStateOf(currentPromos)

        fun getCurrentPromosMap() = currentPromosMap.value

        // Falls back to the first promo when nothing has been selected yet
        val currentSelectedPromo: State<ActivePromosResult?> = derivedStateOf {
            if (currentSelectedPromoKey.value == null) {
                // With no key and map keys a then b, this selects a, so the next line returns a's
                // result; a null or empty map leaves both null.
                currentPromosMap.value?.entries?.firstOrNull()?.key?.let { switchSelectedPromo(it) }
            }

            currentPromosMap.value?.get(currentSelectedPromoKey.value)
        }

        /**
         * Replacing the map keeps the current key, so a key missing from the new map makes
         * currentSelectedPromo null.
         */
        fun setCurrentPromosMap(promosMap: LinkedHashMap<String?, ActivePromosResult?>?) {
            currentPromosMap.value = promosMap
        }

        fun switchSelectedPromo(key: String?) {
            currentSelectedPromoKey.value = key
        }
    }
}
