/*
 * Shows a bottom sheet that hosts a Compose confirmation screen for one credits offer, chosen by
 * an offer id passed in the fragment arguments. All four view models are scoped to the activity,
 * so the screen works on the same state as the other fragments of that activity. onCreateView
 * finds the offer item, works out whether the guide is shown, and gives ExpandConfirmScreen a set
 * of callbacks. Each callback turns a screen event into navigation, an error snackbar, a change to
 * the sheet's draggable state or a guide flag update.
 */
package ph.com.talribex.gomo.ui.mocreds.details

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar

import app.datetime.DensityUtils
import app.datetime.navigateSafelyToDeepLink
import app.datetime.navigateSafelyToDirections

import ph.com.talribex.gomo.MainActivity
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.base.BaseBottomSheetDialogFragment
import ph.com.talribex.gomo.ui.manager.ConfigViewModel
import ph.com.talribex.gomo.ui.manager.OrdersViewModel
import ph.com.talribex.gomo.ui.mocreds.MoCredsViewModel
import ph.com.talribex.gomo.ui.mocreds.raffle.handleMarketLinkClick
import ph.com.talribex.gomo.ui.theme.GomoTheme
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

class ExpandConfirmFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key under which callers put the offer id; when it is absent, onCreateView falls
         * back to an empty string.
         */
        const val OFFER_ID = "offer_id"
    }

    /**
     * Returns the full screen height for the current context, as measured by DensityUtils, to the
     * base bottom sheet class.
     */
    override fun getDisplayHeight(): Int {
        return DensityUtils.getScreenHeight(context)
    }

    /**
     * Obtained through activityViewModels, so the offer lookup reads data that other screens of
     * the same activity have already loaded into this shared instance.
     */
    private val moCredsViewModel: MoCredsViewModel by activityViewModels()
    private val ordersViewModel: OrdersViewModel by activityViewModels()
    private val configViewModel: ConfigViewModel by activityViewModels()
    private val strapiViewModel: StrapiViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A missing bundle and a missing key both give "", so offerId is never null. An empty id
        // is still passed to getDacOfferItemByOfferId, and when that lookup returns null the
        // screen gets a null offer item.
        val offerId: String = arguments?.getString(OFFER_ID, "") ?: ""
        // With no attached context, the let block is skipped and onCreateView returns null, so no
        // view is created.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // collectAsState subscribes the composition to dacGuideFlag, so each new
                        // value recomposes the content and recomputes showVoucherGuide. This is
                        // how a flag update made in onEyeGuideFinished can hide the guide.
                        val dacGuideFlag = moCredsViewModel.dacGuideFlag.collectAsState()
                        // The guide shows only while detailsBottomCurrentVersion is below 1. For
                        // example, 0 gives true, while 1 or any higher value gives false.
                        val showVoucherGuide = dacGuideFlag.value.detailsBottomCurrentVersion < 1
                        // The offer lookup runs inside the composition, so it is repeated on every
                        // recomposition instead of being read once. The terms and data-offer
                        // callbacks open fixed web and deep-link destinations. The error callback
                        // shows a short snackbar with the error colour and centred text. The
                        // draggable callback passes its flag on to changeDraggable.
                        ExpandConfirmScreen(
                            moCredsViewModel,
                            ordersViewModel,
                            configViewModel,
                            strapiViewModel,
                            moCredsViewModel.getDacOfferItemByOfferId(offerId)?.offerItem,
                            showVoucherGuide,
                            onEyeGuideFinished = {
                                moCredsViewModel.updateVoucherBottomDetailsGuideFlag()
                            },
                            onCreateOrderFinishListener = {
                                findNavController().navigateSafelyToDirections(
                                    DacOfferDetailsFragmentDirections.actionVoucherOfferDetailsFragmentToTransferSuccessFragment()
                                )
                            },
                            onTermsClickedListener = {
                                findNavController().navigateSafelyToDirections(
                                    DacOfferDetailsFragmentDirections.actionGlobalWebViewFragment(
                                        "Terms & Conditions",
                                        "https://www.company.example/terms?apptype=mobile"
                                    )
                                )
                            },
                            showErrorToast = {
                                val snackbar = Snackbar.make(
                                    this.context,
                                    this.rootView,
                                    it,
                                    Snackbar.LENGTH_SHORT
                                )
                                snackbar.setBackgroundTint(
                                    ResourcesCompat.getColor(
                                        this.resources,
                                        R.color.semantic_error_color,
                                        null
                                    )
                                )

                                // center
                                val snackBarCenter = snackbar.view.findViewById<TextView>(
                                    R.id.snackbar_text
                                )
                                snackBarCenter?.gravity = Gravity.CENTER_HORIZONTAL
                                snackBarCenter?.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                                snackbar.show()
                            },
                            onControlDraggable = {
                                changeDraggable(it)
                            },
                            onGotoDataOfferListener = {
                                findNavController().navigateSafelyToDeepLink(Uri.parse("https://links.company.example/data-offers"))
                            },
                            onShowMaintenanceListener = {
                                if (configViewModel.configUiState.value.maintenance.isDacInMaintenance) {
                                    // Acts only while DAC is flagged as in maintenance; otherwise
                                    // this callback does nothing. It opens the maintenance screen,
                                    // as the guest explore screen does.
                                    findNavController().navigateSafelyToDirections(
                                        DacOfferDetailsFragmentDirections.actionGlobalAppMaintenanceFragment(false)
                                    )
                                }
                            },
                            onBackToMoCredsListener = {
                                // Fall back to the pay-my-bills root when the bills screen is not in the back stack
                                if (!findNavController().popBackStack(
                                        R.id.payBillsFragment,
                                        false
                                    )
                                ) {
                                    // This branch runs only when payBillsFragment could not be
                                    // popped to. The result of this second pop is ignored. If the
                                    // host activity is not a MainActivity, the safe cast yields
                                    // null and no nav item is selected.
                                    findNavController().popBackStack(
                                        R.id.navigation_pay_my_bills,
                                        false
                                    )
                                    (activity as? MainActivity)?.selectNavItem(R.id.me_page_navigation)
                                }
                            },
                            onLinkClickListener = {
                                handleMarketLinkClick(
                                    activity,
                                    this.context,
                                    findNavController(),
                                    it
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
