package ph.com.talribex.gomo.ui.shop

import ph.com.talribex.model.config.response.AREA_LUZON
import ph.com.talribex.model.config.response.AREA_NCR

/**
 * Delivery time for an address area (NCR, LUZON, VISAYAS, MINDANAO), as the SIM offer details
 * list them.
 */
fun getReceiverTime(area: String): String = when (area.uppercase()) {
    AREA_NCR -> "3 to 5 days"
    AREA_LUZON -> "5 to 7 days"
    else -> "8 to 12 days"
}
