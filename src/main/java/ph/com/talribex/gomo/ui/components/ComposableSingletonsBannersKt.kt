/*
 * Supplies a composable lambda that renders Banner with three empty-string BannerData entries and
 * an empty SnapshotStateMap.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import ph.com.talribex.gomo.ui.eye_guide.GuideCaseInfo

object ComposableSingletonsBannersKt {
    /**
     * The map is not remembered, so each recomposition creates a new one.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {
        val map = SnapshotStateMap<Int, MutableList<GuideCaseInfo>>()
        Banner(
            listOf(BannerData("", ""), BannerData("", ""), BannerData("", "")), map
        )
    }
}
