/*
 * Holds ready-made composable lambdas, each rendering one Gomo dialog variant with fixed sample
 * text and empty callbacks, so taps do nothing. Only the button label comes from resources,
 * through stringResource, which works only inside a running composition.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import ph.com.talribex.gomo.R

object ComposableSingletonsAlertDialogKt {


    /**
     * Uses the form with no title argument, passing the message as a plain String.
     */
    @JvmField
    var lambda1: @Composable () -> Unit = {
        GomoRemindDialog(
            {}, "You will redirected outside the GOMO App to talk to an agent",
            stringResource(id = R.string.okay_button)
        )
    }

    /**
     * Uses the form that takes a title and an AnnotatedString message, which can carry styled
     * text.
     */
    @JvmField
    var lambda2: @Composable () -> Unit = {
        GomoRemindDialog(
            {}, "title", AnnotatedString("You will redirected outside the GOMO App to talk to an agent"),
            stringResource(id = R.string.okay_button)
        )
    }

    /**
     * Differs from lambda4 only in its empty title, so the two show the with-title and
     * without-title cases.
     */
    @JvmField
    var lambda3: @Composable () -> Unit = {
        GomoTwoButtonDialog(
            {}, {}, title = "", textMessage = "You will redirected outside the GOMO App to talk to an agent",
            textTopButton = stringResource(id = R.string.okay_button), textBottomButton = "Cancel"
        )
    }

    @JvmField
    var lambda4: @Composable () -> Unit = {
        GomoTwoButtonDialog(
            {}, {}, title = "Hello", textMessage = "You will redirected outside the GOMO App to talk to an agent",
            textTopButton = stringResource(id = R.string.okay_button), textBottomButton = "Cancel"
        )
    }

    /**
     * Passes three no-op callbacks and only the message, leaving every other parameter at its
     * default.
     */
    @JvmField
    var lambda5: @Composable () -> Unit = {
        GomoThreeButtonDialog(
            {}, {}, {}, textMessage = "You will redirected outside the GOMO App to talk to an agent"
        )
    }
}
