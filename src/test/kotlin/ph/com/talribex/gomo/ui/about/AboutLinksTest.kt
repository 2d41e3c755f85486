package ph.com.talribex.gomo.ui.about

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.complete
import ph.com.talribex.gomo.storeSession
import ph.com.talribex.gomo.ui.StubAccount
import ph.com.talribex.gomo.ui.account.composeRoots
import ph.com.talribex.gomo.ui.account.openAccountTab

/**
 * About from the account tab's menu, signed in, with the configuration's latest version 1.8.0 above
 * the app's 1.7.0: Version carries the update badge; terms and privacy open in the app's web view; Version opens the
 * store page and the Facebook icon its page, outside the app. (Rating: AboutViewModelTest.)
 */
@RunWith(RobolectricTestRunner::class)
class AboutLinksTest {
    @Test
    fun aboutBadgesTheUpdateOpensItsPagesInsideAndItsLinksOutside() = AppHost(prepare = {
        val account = complete(StubAccount(it.backend).activate(), it)
        it.storeSession(account.token, account.user)
        it.config("""{"force_update":{"enabled":true,"conditions":{"android":{"low_version":"1.0.0","high_version":"1.8.0"}}}}""")
    }).use { host ->
        host.idle(2000)
        host.click("Skip") // the optional update prompt
        host.openAccountTab()
        host.click("About Acme")
        assertEquals(R.id.aboutFragment, host.destination)
        // The badge is an image beside Version's text, which the row above does not have.
        assertEquals(host.itemsBeside("Rate the app") + 1, host.itemsBeside("Version"))

        // The web view's spinner asks for frames until the page finishes (HelpCenterTest): frames come with the clock.
        ShadowChoreographer.setPaused(true)
        for (page in listOf("Terms & Conditions", "Privacy Policy")) {
            host.click(page)
            assertEquals(R.id.webViewFragment, host.destination)
            assertTrue(host.texts().toString(), page in host.texts())
            host.activity.onBackPressedDispatcher.onBackPressed()
            host.idle()
            assertEquals(R.id.aboutFragment, host.destination)
        }

        host.click("Version")
        assertEquals("market://details?id=${host.activity.packageName}", shadowOf(host.activity).nextStartedActivity.dataString)
        host.tapIconAfter("Version")
        assertEquals("https://www.facebook.com/exampleapp/", shadowOf(host.activity).nextStartedActivity.dataString)
    }

    private fun AppHost.nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
        return composeRoots(activity.window.decorView).flatMap { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + n.children.flatMap { texts(it) }

    /** How many layouts share the parent of the text [text] (the text and what is drawn beside it; Compose keeps the list internal). */
    private fun AppHost.itemsBeside(text: String): Int =
        nodes().first { text in texts(it) && it.children.isEmpty() }.layoutInfo.parentInfo!!.let { it.javaClass.getMethod("getChildrenInfo").invoke(it) as List<*> }.size

    /** Taps the first clickable without text after the clickable row showing [text]. */
    private fun AppHost.tapIconAfter(text: String) {
        val clickables = nodes().filter { it.config.contains(SemanticsActions.OnClick) }
        val row = clickables.indexOfLast { text in texts(it) }
        clickables.drop(row + 1).first { texts(it).isEmpty() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
