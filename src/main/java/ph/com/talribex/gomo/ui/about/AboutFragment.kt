/*
 * Shows the About screen as a Compose view inside a fragment and turns each action reported by
 * AboutScreen into navigation, a share or an external link. Back moves up the navigation stack.
 * Terms and privacy open a web view destination with a fixed title and URL, and rating moves to
 * its own destination. Share sends the Play Store link built from the app's package name, and the
 * version entry opens the Play Store listing. Both view models are scoped to the host activity, so
 * other fragments of that activity share the same state.
 */
package ph.com.talribex.gomo.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.FileUtils
import app.datetime.navigateSafelyToDirections
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

/**
 * Hilt needs this annotation to inject into the fragment; without it, dependency injection fails
 * at runtime.
 */
@AndroidEntryPoint
class AboutFragment : HiltFragment() {
    /**
     * Created lazily on first access and shared with every fragment using activityViewModels in
     * the same activity.
     */
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no context, no view is created and null is returned.
        return context?.let { mContext ->
            ComposeView(mContext).apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, so
                // the composition ends with the fragment's view and not just when the ComposeView
                // is detached.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    GomoTheme {
                        AboutScreen(
                            configViewModel = configViewModel,
                            strapiViewModel = strapiViewModel,
                            onBackClick = {
                                findNavController().navigateUp()
                            }, onConditionClick = {
                                findNavController().navigateSafelyToDirections(
                                    AboutFragmentDirections.actionGlobalWebViewFragment3(
                                        title = "Terms & Conditions",
                                        url = "https://www.app.example/terms?apptype=mobile"
                                    )
                                )
                            }, onPrivacyPolicyClick = {
                                findNavController().navigateSafelyToDirections(
                                    AboutFragmentDirections.actionGlobalWebViewFragment3(
                                        title = "Privacy Policy",
                                        url = "https://www.app.example/privacy?apptype=mobile"
                                    )
                                )
                            }, onShareGomoClick = {
                                val shareText =
                                    "https://play.google.com/store/apps/details?id=${mContext.packageName}"
                                FileUtils.shareText(mContext, shareText)
                            }, onRateAppClick = {
                                findNavController().navigateSafelyToDirections(
                                    AboutFragmentDirections.actionAboutFragmentToRateFragment()
                                )
                            }, onVersionClick = {
                                context?.let {
                                    // Reads the fragment's context at click time rather than the
                                    // captured mContext, and does nothing if the fragment is no
                                    // longer attached.
                                    FileUtils.openPlayStore(it, it.packageName)
                                }
                            }, onOutSourcingAppClick = { type ->
                                // Each social network opens its own profile page
                                val link = when (type) {
                                    // Each of the four listed platforms maps to one fixed profile
                                    // URL; any other value returns from the lambda through
                                    // return@AboutScreen, so nothing opens.
                                    SocialPlatform.FACEBOOK -> "https://www.facebook.com/exampleapp/"
                                    SocialPlatform.TWITTER -> "https://twitter.com/example_app"
                                    SocialPlatform.INSTAGRAM -> "https://www.instagram.com/example.app/"
                                    SocialPlatform.TIKTOK -> "https://www.tiktok.com/@example.app"
                                    else -> return@AboutScreen
                                }
                                FileUtils.openUri(mContext, link)
                            }
                        )
                    }
                }
            }
        }
    }
}
