/*
 * Hosts the Compose referrals screen and supplies its three callbacks: navigate back, share a
 * referral image, and open the redeem screen tagged with the referral source. Both view models are
 * activity-scoped, so their state is shared with other fragments of the same activity. Sharing
 * takes a bitmap from the view model, writes it as a PNG into the app's cache on the IO
 * dispatcher, and turns it into a content URI through FileProvider. It then sends the image with a
 * send intent on the main thread.
 */
package ph.com.talribex.gomo.ui.referrals

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import app.feedback.ToastManager
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ph.com.talribex.gomo.ui.redeem.RedeemSource
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel
import app.di.HiltFragment

@AndroidEntryPoint
class MyReferralsFragment : HiltFragment() {
    private val strapiViewModel: StrapiViewModel by activityViewModels()
    private val viewModel: MyReferralViewModel by activityViewModels()

    /**
     * Shows the toast only when the bitmap or context is missing before the coroutine starts;
     * failures inside the coroutine are only printed, so the user sees nothing.
     */
    private fun shareImage() {
        val bitmap = viewModel.getShareBitmap()
        if(bitmap != null && context != null) {
            // Resolved on the main thread before launching, while the fragment is known to have a
            // context.
            val imagesFolder = File(requireContext().cacheDir, "images")
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The result of mkdir is ignored, so a folder that already exists is simply
                    // reused.
                    imagesFolder.mkdir()
                    // Uses a fixed file name, so each share overwrites the previous image.
                    val file = File(imagesFolder, "referral.png")
                    val fOut: FileOutputStream = FileOutputStream(file)
                    try {
                        // PNG is lossless, so Android ignores the quality value of 90.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut)
                        fOut.flush()
                    } finally {
                        // Closes the stream even if compress or flush throws.
                        fOut.close()
                    }
                    // Context is checked again because the fragment may have detached while the
                    // file was being written; a null URI skips the share silently.
                    val uri = context?.let {
                        // getUriForFile throws if this authority or the folder isn't configured
                        // for the provider, and the catch below absorbs that.
                        FileProvider.getUriForFile(
                            it, "ph.com.talribex.gomo.provider", file
                        )
                    }
                    if(uri != null) {
                        // startActivity must run on the main thread.
                        withContext(Dispatchers.Main) {
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.putExtra(Intent.EXTRA_STREAM, uri)
                            // Lets the receiving app read the content URI without holding its own
                            // permission.
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            intent.type = "image/png"
                            startActivity(intent)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            ToastManager.showToastText("Share failed, please try again later")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns null and creates no view when the fragment has no context.
        return context?.let {
                return ComposeView(it).apply {
                    setContent {
                        GomoTheme {
                            // The lambdas are passed in the order back, share, redeem.
                            MyReferralsScreen(
                                viewModel,
                                strapiViewModel,
                                {
                                findNavController().navigateUp()
                            },
                                {
                                shareImage()
                            }, {
                                findNavController().navigateSafelyToDirections(
                                    MyReferralsFragmentDirections.actionMyReferralsFragmentToRedeem(
                                        RedeemSource.REFERRAL
                                    )
                                )
                            })
                        }
                    }
                }
            }
    }
}
