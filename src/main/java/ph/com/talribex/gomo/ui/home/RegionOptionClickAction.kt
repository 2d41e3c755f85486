/*
 * Click action that forwards each call to the region option callback.
 */
package ph.com.talribex.gomo.ui.home

class RegionOptionClickAction(private val onRegionOptionClick: () -> Unit): () -> Unit {
    override fun invoke() {
        onRegionOptionClick()
    }
}
