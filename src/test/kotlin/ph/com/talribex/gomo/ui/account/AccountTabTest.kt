package ph.com.talribex.gomo.ui.account

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.findNavController
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount

/** Account through MainActivity: the account tab's menu, then Log out → Confirm clears the device and leaves for the welcome screen. */
@RunWith(RobolectricTestRunner::class)
class AccountTabTest {

    @Test
    fun accountMenuThenLogOutClearsTheDeviceAndShowsWelcome() {
        lateinit var account: StubAccount
        AppHost(prepare = { account = complete(StubAccount(it.backend).activate(), it); it.storeSession(account.token, account.user) }).use { host ->
            host.idle(2000)
            host.activity.findNavController(R.id.nav_host_fragment).navigate(R.id.nav_account)
            host.idle()
            assertEquals(R.id.accountFragment, host.destination)
            assertTrue(host.texts().toString(), host.texts().contains("Log out"))

            host.click("Log out")
            clickInDialog("Confirm")
            host.idle(2000)

            // The session ends on the stand-in (its token no longer answers), then the device is wiped: welcome, no stored user.
            assertFalse(account.post("/api/v3/user/get_user", "{}").has("user_info"))
            assertEquals(R.id.welcomeFragment, host.destination)
            assertNull(runBlocking { host.component.preferenceDomainManagerProvider.get().getUserId() })
        }
    }

    /** Clicks the node showing [text] in the Compose dialog shown last (a window of its own, outside the activity's). */
    private fun clickInDialog(text: String) {
        fun texts(n: SemanticsNode): List<String> = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap { texts(it) }
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.contains(SemanticsActions.OnClick) && text in texts(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val node = find(root(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
