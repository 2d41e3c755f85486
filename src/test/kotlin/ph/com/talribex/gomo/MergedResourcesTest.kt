package ph.com.talribex.gomo

import android.app.Application
import android.view.ContextThemeWrapper
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.xmlpull.v1.XmlPullParser
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The resource step's output under Robolectric: library ids resolve, pinned ids hold, a material view inflates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the resources alone, not the app's start
class MergedResourcesTest {

    @Test
    fun libraryResourcesResolve() {
        val context = RuntimeEnvironment.getApplication()
        // androidx/navigation/common/R.java in the sources holds fixed ids: they are pinned, so they name the same attrs
        assertEquals("action", context.resources.getResourceEntryName(androidx.navigation.common.R.attr.action))
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        assertEquals("Ok", MaterialButton(themed).apply { text = "Ok" }.text.toString())
    }

    @Test
    fun navigationGraphsAreXmlBehindPinnedIds() {
        val resources = RuntimeEnvironment.getApplication().resources
        // R.navigation.x is an alias of the graph compiled as xml (aapt v1 has no navigation type)
        assertEquals(0x7f100003, R.navigation.mobile_navigation)
        val parser = resources.getXml(R.navigation.mobile_navigation)
        while (parser.next() != XmlPullParser.START_TAG) Unit
        assertEquals("navigation", parser.name)
    }
}
