/*
 * Hosts a Compose screen that shows a page in an embedded WebView under a top bar with a back
 * arrow, taking its title and URL from the navigation arguments. WebViewScreen keeps two flags in
 * remembered state. showLoading starts true and shows a progress spinner. showDialog shows a
 * two-button dialog whose confirm action calls goToChat. Both state holders go to
 * MyWebViewFactory, so the view it builds can flip them. The fragment wires the back arrow to
 * navigateUp.
 */
package ph.com.talribex.gomo.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.base.ComposeBaseFragment
import ph.com.talribex.gomo.ui.common.sim.goToChat
import ph.com.talribex.gomo.ui.theme.GomoTheme
import android.annotation.SuppressLint
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GomoTwoButtonDialog

class WebViewFragment : ComposeBaseFragment() {
    /**
     * The arguments are resolved lazily and first read inside setContent, so they are read at
     * composition time rather than at construction.
     */
    private val args by navArgs<WebViewFragmentArgs>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context yet, no view is created and nothing is shown.
        val context = context ?: return null
        return ComposeView(context).apply {
            setContent {
                GomoTheme {
                    // Inside apply, this.context is the ComposeView's context, which goToChat
                    // receives when the dialog is confirmed.
                    WebViewScreen(
                        title = args.title,
                        url = args.url,
                        onOutSourcingAppClick = {
                            goToChat(this.context)
                        },
                        onBackListener = {
                            findNavController().navigateUp()
                        }
                    )
                }
            }
        }
    }
}

val REMAIN_URL_LIST = listOf(
    "https://www.carrier.example/faq?apptype=mobile",
    "https://www.carrier.example/terms?apptype=mobile",
    "https://www.carrier.example/privacy?apptype=mobile",
    "https://www.carrier.example/registration-reminders?apptype=mobile",
)

val FBM_LIST = listOf(
    "https://www.messenger.com/login.php?next=https%3A%2F%2Fwww.messenger.com%2Ft%2F100000000000001",
    "http://m.me/100000000000001",
    "https://www.messenger.com/t/100000000000002/"
)

/**
 * The annotation only silences the lint warning about enabling JavaScript for code inside this
 * function.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    title: String,
    url: String,
    onOutSourcingAppClick: () -> Unit,
    onBackListener: () -> Unit,
) {
    // The remembered flags survive recomposition. showLoading starts true, so the spinner is
    // visible until something sets it false.
    val showDialog = remember { mutableStateOf(false) }
    val showLoading = remember { mutableStateOf(true) }
    val context = LocalContext.current
    Surface(Modifier.fillMaxWidth()) {
        ConstraintLayout(Modifier.fillMaxWidth()) {
            // Three references are created so the toolbar, spinner and web view can each be
            // constrained independently.
            val (toolbar, progressIndicator, webView) = createRefs()
            TopAppBar(
                title = { Text(title) },
                modifier = Modifier.constrainAs(toolbar, TopToParentTopConstraint),
                navigationIcon = {
                    IconButton(onClick = onBackListener) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
            if (showLoading.value) {
                CircularProgressIndicator(
                    Modifier.constrainAs(progressIndicator, ToolbarBottomConstraint(toolbar))
                )
            }
            // AndroidView runs the factory once, when the view is first created. A later change to
            // url therefore does not reload the page by itself.
            AndroidView(
                factory = MyWebViewFactory(url, showLoading, context, showDialog),
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(webView, ToolbarBottomFillConstraint(toolbar))
            )
        }
    }
    // The dialog is composed outside the Surface and appears whenever showDialog is true.
    // Dismissing it sets the flag back to false.
    if (showDialog.value) {
        GomoTwoButtonDialog(
            onDialogDismiss = {
                showDialog.value = false
            },
            onConfirmClick = { onOutSourcingAppClick() },
            textMessage = stringResource(R.string.outsourcing_msg)
        )
    }

}
