package ph.com.talribex.gomo.ui.account.port_in

import android.app.Activity
import android.app.Application
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.ui.common.sim.goToChat

/**
 * Port out: the app hands the subscriber to the support chat (goToChat, as the account screen does
 * on "result_from_port_out"), which opens outside the app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortOutChatTest {
    @Test
    fun portOutOpensTheSupportChat() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        goToChat(activity)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("m.me", started.data?.host)
    }
}
