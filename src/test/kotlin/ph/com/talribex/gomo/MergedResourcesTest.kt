package ph.com.talribex.gomo

import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The resource step's output under Robolectric: library ids resolve, pinned ids hold, a material view inflates. */
@RunWith(RobolectricTestRunner::class)
class MergedResourcesTest {

    @Test
    fun libraryResourcesResolve() {
        val context = RuntimeEnvironment.getApplication()
        // androidx/navigation/common/R.java in the sources holds fixed ids: they are pinned, so they name the same attrs
        assertEquals("action", context.resources.getResourceEntryName(androidx.navigation.common.R.attr.action))
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        assertEquals("Ok", MaterialButton(themed).apply { text = "Ok" }.text.toString())
    }
}
