/*
 * Drives SubmitPortInFormAction directly, with no screen: a FillApplicationInfoViewModel filled
 * through its update methods and Compose state holders stand in the place of the form's fields.
 * Each submit builds a new action over the same view model, USC state, error map and callback, so
 * the second run sees what the first wrote. Between the runs the USC becomes nine digits in both
 * the passed state and the view model, so the two agree.
 */
package ph.com.talribex.gomo.ui.account.port_in

import android.app.Application
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import java.util.Date
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.test.TestScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ph.com.talribex.gomo.ui.sim.address.EnterError
import ph.com.talribex.gomo.ui.sim.fill_application_form.FillApplicationInfoViewModel
import ph.com.talribex.gomo.ui.sim.fill_application_form.Gender
import ph.com.talribex.model.porting.domain.PortInSummary

/** The port-in application form's Submit: a USC that isn't 9 digits is flagged and nothing is submitted; fixed, the summary goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class PortInFormTest {

    @Test
    fun aUscOfEightDigitsStopsSubmitThenNineDigitsPassTheSummaryOn() {
        val viewModel = FillApplicationInfoViewModel().apply {
            updateUsc("12345678"); updateFirstName("Juan"); updateLastName("Cruz"); updateEmailAddress("juan@example.com")
            updateBirthday(Date(631152000000)); updateGender(Gender.MALE)
        }
        // The USC field's value as the action receives it; it starts at eight digits, matching the
        // view model.
        val usc = mutableStateOf<String?>("12345678")
        // The action writes each field's error here, keyed by field name such as "USC"; the
        // asserts read it after each run.
        val errors = mutableStateMapOf<String, EnterError>()
        // Set only by the success callback handed to the action, so null after a run means nothing
        // was submitted.
        var submitted: PortInSummary? = null
        // A FocusManager that does nothing, letting the action clear or move focus without a
        // composition.
        val focus = object : FocusManager {
            override fun clearFocus(force: Boolean) = Unit
            override fun moveFocus(focusDirection: FocusDirection) = false
        }
        // A fresh action per call, but every argument it reads or writes is shared, so state
        // carries from one call to the next.
        fun submit() = SubmitPortInFormAction(focus, viewModel, errors, Ref.ObjectRef<String>().apply { element = "" }, TestScope(),
            { submitted = it }, usc, mutableStateOf("Juan"), mutableStateOf("Cruz"), ScrollState(0), mutableStateMapOf()).invoke()

        submit()
        assertEquals(EnterError(true, "USC code should be 9 digits"), errors["USC"])
        assertNull(submitted)

        usc.value = "123456789"
        // The view model gets the same nine digits, since the summary's USC is checked against it
        // below.
        viewModel.updateUsc("123456789")
        submit()
        assertEquals(false, errors["USC"]?.isError)
        // The submitted summary carries the view model's USC, first name and e-mail.
        assertEquals(listOf("123456789", "Juan", "juan@example.com"), submitted!!.let { listOf(it.usc, it.firstName, it.email) })
    }
}
