package ph.com.talribex.gomo.ui.home

/**
 * Region-selection callback that discards the chosen region name and does nothing.
 */
internal object RegionSelectionIgnorer : (String) -> Unit {
    override fun invoke(regionName: String) = Unit
}
