package ph.com.talribex.gomo.ui.webview

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The in-app pages (REMAIN_URL_LIST) load in the web view, Messenger links ask first, and
 * any other link opens outside the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyWebViewFactoryTest {
    // The web view's context is the activity, as in the app (the Compose view's context).
    private val app = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val showDialog = mutableStateOf(false)
    private val webView = MyWebViewFactory(REMAIN_URL_LIST[0], mutableStateOf(true), app, showDialog)(app)
    private val client = shadowOf(webView).webViewClient

    @Test
    fun inAppPagesStayOtherLinksOpenOutside() {
        assertEquals(REMAIN_URL_LIST[0], shadowOf(webView).lastLoadedUrl)

        assertFalse(client.shouldOverrideUrlLoading(webView, REMAIN_URL_LIST[1]))
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, FBM_LIST[0]))
        assertTrue(showDialog.value)
        assertNull(shadowOf(app).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://elsewhere.example/page"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://elsewhere.example/page", opened.dataString)
    }
}
