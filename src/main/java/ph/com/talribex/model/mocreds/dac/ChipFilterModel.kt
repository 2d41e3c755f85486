/*
 * Describes a filter chip by its label, on/off state and optional icon resource.
 */
package ph.com.talribex.model.mocreds.dac

class ChipFilterModel(
    val name: String,
    val enabled: Boolean = false,
    val iconRes: Int? = null
)
