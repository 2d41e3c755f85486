/*
 * Hosts a bare ComposeBaseFragment subclass in a plain AppCompatActivity and calls the base
 * fragment's dialog helpers on it. Dialogs are found through Robolectric's ShadowDialog and their
 * views by id. The loading overlay and the no-internet dialog are found by tag in the activity's
 * fragment manager. After each click or show the main looper is idled, so anything posted to the
 * main thread runs before the asserts.
 */
package ph.com.talribex.gomo.ui.base

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ph.com.talribex.gomo.R

/** The dialogs every screen opens through its base fragment: they show, and their buttons answer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogsTest {

    /**
     * A subclass with nothing added, so the helpers run just as the base defines them.
     */
    class Screen : ComposeBaseFragment()

    private fun screen(): Screen {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val screen = Screen()
        /**
         * commitNow attaches the fragment at once, so it has an activity and resources as soon as
         * screen returns; android.R.id.content is the activity's root view.
         */
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        return screen
    }

    /**
     * Runs every task queued on the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun twoButtonDialogShowsAndEachButtonAnswers() {
        val screen = screen()
        var answer = ""
        screen.displayCommonDialog(
            R.string.dialog_general_error_title, R.string.dialog_general_error_subtitle,
            R.string.dialog_general_error_button, R.string.cancel_button,
            rightBtnListener = { answer = "yes" }, leftBtnListener = { answer = "no" }
        )
        // The most recently shown dialog; the cast expects the helper to build an AlertDialog.
        var dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.dialog_general_error_title),
            dialog.findViewById<TextView>(R.id.tv_two_button_dialog_title)!!.text.toString())
        // The yes button runs the right listener and dismisses the dialog.
        dialog.findViewById<TextView>(R.id.btn_two_button_dialog_yes)!!.performClick()
        idle()
        assertEquals("yes", answer)
        assertFalse(dialog.isShowing)

        // A second dialog is needed because the first was dismissed; its no button runs the left
        // listener.
        screen.displayCommonDialog(
            R.string.dialog_general_error_title, R.string.dialog_general_error_subtitle,
            R.string.dialog_general_error_button, R.string.cancel_button,
            rightBtnListener = { answer = "yes" }, leftBtnListener = { answer = "no" }
        )
        // Reassigned so the clicks go to the new dialog, not the dismissed one.
        dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(R.id.btn_two_button_dialog_no)!!.performClick()
        idle()
        assertEquals("no", answer)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun oneButtonDialogShowsAndItsButtonAnswers() {
        val screen = screen()
        var answered = false
        screen.displayRemindDialog(R.string.dialog_general_error_title, R.string.okay_button) { answered = true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.okay_button),
            dialog.findViewById<TextView>(R.id.btn_one_button_dialog)!!.text.toString())
        dialog.findViewById<TextView>(R.id.btn_one_button_dialog)!!.performClick()
        idle()
        assertTrue(answered)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun loadingAndNoInternetShowWhenAskedAndGoAway() {
        val screen = screen()
        // Both overlays are fragments in the activity's manager, so they are looked up by tag
        // there rather than as dialogs.
        val fragments = screen.requireActivity().supportFragmentManager
        screen.displayLoadingOverlay()
        screen.displayNoInternetDialog()
        // Idling lets the fragment transactions complete before the lookups.
        idle()
        assertNotNull(fragments.findFragmentByTag("LoadingOverlay"))
        val noInternet = fragments.findFragmentByTag("NoInternetDialog")!!
        // a tap on the no-internet view dismisses it
        noInternet.requireView().performClick()
        idle()
        assertNull(fragments.findFragmentByTag("NoInternetDialog"))
        // Dismisses what is still shown, here the loading overlay.
        screen.dismissDisplayedOverlayAndDialog()
        idle()
        assertNull(fragments.findFragmentByTag("LoadingOverlay"))
    }
}
