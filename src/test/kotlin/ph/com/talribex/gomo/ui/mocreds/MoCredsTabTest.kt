package ph.com.talribex.gomo.ui.mocreds

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.gson.JsonObject
import deeplink.IntentDeepLinkHandler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ph.com.talribex.gomo.AppHost
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.SignedInHost
import ph.com.talribex.gomo.ui.idleUntil
import ph.com.talribex.gomo.ui.mocreds.details.DacOfferDetailsFragment
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.MyRaffleTicketsFragment
import ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets.SearchTicketsFragment
import ph.com.talribex.gomo.ui.mocreds.result.TransferSuccessFragment
import ph.com.talribex.model.preference.DacGuideFlag

/**
 * The MoCreds tab as the bottom bar opens it, signed in against the stand-in: browsing the DAC
 * offers with quick tags, the filter sheet's sort and the …/dac?quick_tag link, an offer opening its
 * details; an offer without details converted from the tab's confirm sheet (its
 * path through the tab, and back from its success screen); the offer-list coach marks stepped through
 * and their stored flag; the running raffle on the Raffle tab, where the tab opens, and its offer
 * converted; my raffle tickets and their search; the offer details' tour, shown once;
 * a confirm under DAC maintenance. Where the raffle is not the point, the stand-in's raffle is off.
 */
@RunWith(RobolectricTestRunner::class)
class MoCredsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val offerNames = listOf("Unli 1 day", "Coffee", "MoCreds voucher", "Plant a tree")

    /** The stand-in's raffle_config off: the tab opens on "All", the raffle's offer hidden. */
    private val noRaffle: (AppHost) -> Unit = { it.config("""{"raffle_config":{"raffle_enabled":false}}""") }

    /**
     * The offer-list tour's stored flag before the tab opens (the app's preference store outlives a test in this
     * process; unless [flag] says otherwise, the other tours are unseen); waits until [shown] is drawn.
     */
    private fun SignedInHost.openTab(
        tourSeen: Boolean = false, shown: String = "Plant a tree", flag: DacGuideFlag = DacGuideFlag(offerCurrentVersion = if (tourSeen) 1 else 0)
    ) {
        runBlocking { host.activity.preferenceDomainManager.saveDacGuideFlag(flag) }
        host.activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.nav_cred
        idleUntil { compose.waitForIdle(); host.texts().contains(shown) }
        host.idle()
    }

    /** The offer cards on screen, in grid order, once compose has drawn what the app holds. */
    private fun SignedInHost.shownOffers(): List<String> {
        compose.waitForIdle()
        return host.texts().filter { it in offerNames }.distinct()
    }

    /** Taps the first node showing [text] (a tab comes before the hidden filter sheet's chip of that name). */
    private fun tap(text: String) = compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun browseOffersByQuickTagSortAndLink() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab()
            assertTrue(s.fragment() is MoCredsFragment)
            assertEquals(offerNames.toSet(), s.shownOffers().toSet())

            tap("Lifestyle")
            s.host.idle()
            assertEquals(setOf("Coffee", "MoCreds voucher"), s.shownOffers().toSet())

            // The filter sheet (the tab row's button without a label): all the offers, most MoCreds first.
            tap("All")
            compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text))[0]
                .performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            tap("GB: Highest First")
            tap("Apply")
            s.host.idle()
            assertEquals(listOf("Unli 1 day", "MoCreds voucher", "Coffee", "Plant a tree"), s.shownOffers())

            // The …/dac?quick_tag link, as a dynamic link resolves to it.
            IntentDeepLinkHandler(s.host.activity, s.host.activity.intent.setData(Uri.parse("https://dynamic.example/dac")))
                .onSuccess(object : PendingDynamicLinkData("https://go.app.example/dac?quick_tag=Donation", 0, 0L, null) {})
            s.host.idle(3000)
            assertEquals(listOf("Plant a tree"), s.shownOffers())

            // A donation has details: its card opens them.
            tap("Plant a tree")
            s.host.idle()
            assertTrue(s.fragment() is DacOfferDetailsFragment)
        }
    }

    @Test
    fun offerWithoutDetailsIsConvertedFromTheSheet() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab(tourSeen = true)
            assertEquals(3.0, s.account.moCreds(), 1e-9)
            // UNLI data has no details: its confirm step opens in the sheet and wants the terms box.
            tap("Unli 1 day")
            s.host.idle()
            compose.onNodeWithText("Are you sure you want to convert:").assertExists()
            compose.onNode(isToggleable()).performClick()
            tap("Confirm conversion")
            // The maintenance check, the purchase validation and the order run against the stand-in while compose's
            // clock runs frame by frame (the success screen animates without end, so compose never idles there).
            compose.mainClock.autoAdvance = false
            idleUntil { compose.mainClock.advanceTimeBy(100); s.host.idle(100); s.fragment() is TransferSuccessFragment }
            assertTrue(s.fragment() is TransferSuccessFragment)
            assertEquals(1.0, s.account.moCreds(), 1e-9)
            // Back from the success screen pops to the tab's MoCreds screen (it popped ids no graph holds: back did nothing).
            s.host.activity.onBackPressedDispatcher.onBackPressed()
            idleUntil(5_000) { compose.mainClock.advanceTimeBy(100); s.host.idle(100); s.fragment() is MoCredsFragment }
            assertTrue(s.fragment().toString(), s.fragment() is MoCredsFragment)
        }
    }

    @Test
    fun offerListTourStepsThroughAndStoresItsFlag() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab()
            val bottomBar = s.host.activity.findViewById<BottomNavigationView>(R.id.nav_view)!!
            // The tour hides the bottom bar while it runs.
            idleUntil { compose.waitForIdle(); bottomBar.visibility == View.GONE }
            assertEquals(View.GONE, bottomBar.visibility)
            val tour = (s.fragment() as MoCredsFragment).moCredsViewModel.guideCaseState
            // Balance, first offer, filter, then the sheet opens on its category chips and Apply: a tap on the
            // dimmed overlay (below its Skip link) moves on.
            for (step in 0..4) {
                assertEquals(step, tour.selectedIndex)
                compose.onNodeWithText("Skip").performTouchInput { click(Offset(width / 2f, height * 4f)) }
                s.host.idle()
            }
            compose.onNodeWithText("Skip").assertDoesNotExist()
            assertEquals(View.VISIBLE, bottomBar.visibility)
            assertEquals(1, runBlocking { s.host.activity.preferenceDomainManager.loadDacGuideFlag().value }?.offerCurrentVersion)
        }
    }

    @Test
    fun raffleTabOpensOnTheRunningRaffleAndConvertsItsOffer() {
        SignedInHost().use { s ->
            s.openTab(tourSeen = true, shown = "RAFFLE ENDS ON ")
            val tabs = (s.fragment() as MoCredsFragment).moCredsViewModel
            assertEquals("Raffle", tabs.categoryTabs[tabs.currentSelectedCategoryTabIndex])
            // The stand-in's raffle sells until 2030.
            assertTrue(s.host.texts().toString(), "JANUARY 1, 2030" in s.host.texts())
            assertTrue("THIS RAFFLE HAS ENDED!" !in s.host.texts())
            // Its offer, under the board, is converted with the MoCreds held (3 GB for 1 GB).
            compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("RAFFLE ENDS ON ")), useUnmergedTree = true)
                .performScrollToNode(hasText("Calls and Texts"))
            tap("Calls and Texts")
            s.host.idle()
            compose.onNodeWithText("Are you sure you want to convert:").assertExists()
            tap("Confirm conversion")
            compose.mainClock.autoAdvance = false
            idleUntil { compose.mainClock.advanceTimeBy(100); s.host.idle(100); s.fragment() is TransferSuccessFragment }
            assertTrue(s.fragment() is TransferSuccessFragment)
            assertEquals(2.0, s.account.moCreds(), 1e-9)
        }
    }

    @Test
    fun myRaffleTicketsListTheTicketAndSearchIt() {
        SignedInHost().use { s ->
            s.account.post("/api/v3/orderoe/create_order", """{"entity_ids":[{"id":"o_dac_calls"}]}""")
            val ticket = s.account.post("/api/v3/ossgomo/get_raffle_tickets", "{}")["raffle_tickets"].asJsonArray.single().asJsonObject["ticket"].asString
            s.openTab(tourSeen = true, shown = "RAFFLE ENDS ON ")
            // The chevron at the end of the board's "View your tickets here!" row.
            compose.onNode(hasClickAction() and hasAnySibling(hasText("View your tickets here!")), useUnmergedTree = true)
                .performSemanticsAction(SemanticsActions.OnClick)
            s.host.idle()
            assertTrue(s.fragment() is MyRaffleTicketsFragment)
            idleUntil { compose.waitForIdle(); ticket in s.host.texts() }
            assertTrue(s.host.texts().toString(), "You have 1 raffle ticket(s)" in s.host.texts() && ticket in s.host.texts())
            s.host.click("Search")
            assertTrue(s.fragment() is SearchTicketsFragment)
        }
    }

    @Test
    fun offerDetailsTourShowsOnceAndStoresItsFlag() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab(tourSeen = true)
            // The details tour's anchor reports its place at each layout, so compose does not idle while it
            // shows: its clock runs frame by frame.
            compose.mainClock.autoAdvance = false
            fun frames(until: () -> Boolean) = idleUntil(5_000) { compose.mainClock.advanceTimeBy(100); s.host.idle(100); until() }
            tap("Coffee")
            frames { "Skip" in s.host.texts() }
            assertTrue(s.fragment() is DacOfferDetailsFragment)
            tap("Skip")
            frames { "Skip" !in s.host.texts() }
            assertTrue("Skip" !in s.host.texts())
            assertEquals(1, runBlocking { s.host.activity.preferenceDomainManager.loadDacGuideFlag().value }?.detailsNameCurrentVersion)
            // Once: the details opened again show no tour.
            s.host.activity.onBackPressedDispatcher.onBackPressed()
            frames { s.fragment() is MoCredsFragment }
            tap("Coffee")
            frames { s.fragment() is DacOfferDetailsFragment && "Swap now" in s.host.texts() }
            assertTrue(s.fragment() is DacOfferDetailsFragment)
            assertTrue("Skip" !in s.host.texts())
        }
    }

    @Test
    fun confirmUnderDacMaintenanceOpensTheMaintenanceScreen() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab(flag = DacGuideFlag(1, 1, 1, 1))
            s.host.config("""{"maintenance":{"enabled":true,"dac":{"enabled":true}}}""")
            fun confirm() {
                compose.onNode(isToggleable()).performClick()
                tap("Confirm conversion")
            }
            // The tab's own confirm sheet (an offer without details).
            tap("Unli 1 day")
            s.host.idle()
            confirm()
            idleUntil { compose.waitForIdle(); s.host.destination == R.id.appMaintenanceFragment }
            assertEquals(R.id.appMaintenanceFragment, s.host.destination)

            // An offer's details: their confirm sheet, past the how-to-use dialog.
            s.host.activity.onBackPressedDispatcher.onBackPressed()
            idleUntil { compose.waitForIdle(); s.fragment() is MoCredsFragment }
            tap("Coffee")
            s.host.idle()
            tap("Swap now")
            s.host.idle()
            confirm()
            tap("How to use confirm")
            idleUntil { compose.waitForIdle(); s.host.destination == R.id.appMaintenanceFragment }
            assertEquals(R.id.appMaintenanceFragment, s.host.destination)
        }
    }

    @Test
    fun pullRefreshShowsTheOffersAsTheStandInNowHasThem() {
        SignedInHost(prepare = noRaffle).use { s ->
            s.openTab(tourSeen = true)
            // The stand-in's catalogue renames an offer after the tab has shown it.
            val state = s.host.backend.javaClass.getDeclaredMethod("state").apply { isAccessible = true }.invoke(s.host.backend)
            (state.javaClass.getDeclaredField("catalog").apply { isAccessible = true }.get(state) as JsonObject)
                .getAsJsonObject("offer_by_id").getAsJsonObject("o_dac_coffee").getAsJsonObject("data").addProperty("display_name", "Iced coffee")
            (s.fragment() as MoCredsFragment).onPullRefresh()
            idleUntil { compose.waitForIdle(); "Iced coffee" in s.host.texts() }
            assertTrue(s.host.texts().toString(), "Iced coffee" in s.host.texts())
        }
    }
}
