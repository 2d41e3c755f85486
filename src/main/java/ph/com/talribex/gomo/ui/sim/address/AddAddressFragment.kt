/*
 * Hosts the add-address Compose screen inside a fragment and wires the screen's callbacks to
 * navigation and to a bottom-sheet picker. Address form state lives in AddressViewModel, which is
 * shared across the nav_sim_shop graph, while AddressInfoViewModel and EventViewModel are shared
 * by all fragments of the activity. Taps on province, city or barangay open BottomAddressFragment
 * with the matching AddressType index under "address_type". Submit closes the screen only when
 * onUseAddress returns true.
 */
package ph.com.talribex.gomo.ui.sim.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.datetime.navigateSafelyToDirections
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.home.EventViewModel
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class AddAddressFragment : HiltFragment() {
    /**
     * Scoped to the nav_sim_shop graph, so this state is shared with other destinations in
     * that graph and lasts while the graph stays on the back stack.
     */
    private val viewModel: AddressViewModel by hiltNavGraphViewModels(R.id.nav_sim_shop)
    /**
     * Activity-scoped, so any other fragment in the same activity that asks for this type gets the
     * same instance.
     */
    private val addressInfoViewModel: AddressInfoViewModel by activityViewModels()
    private val eventViewModel: EventViewModel by activityViewModels()

    /**
     * Shows the picker on childFragmentManager, which ties it to this fragment's lifecycle. The
     * type tells it which level to list; for example, a city tap passes 1.
     */
    private fun showBottomAddressFragment(type: Int) {
        val bundle = Bundle()
        bundle.putInt("address_type", type)
        BottomAddressFragment().apply {
            arguments = bundle
            show(this@AddAddressFragment.childFragmentManager, "bottomAddress")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on every view creation, so recreating the view, as after a return from the back
        // stack, logs the page again.
        eventViewModel.sendPageViewEvent("add_address")
        // If no context is attached, null is returned and no view is shown.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The callbacks are lambdas, so findNavController and the view models are
                        // looked up when a tap happens, not when the content is built.
                        AddAddressScreen(
                            viewModel = viewModel,
                            addressInfoViewModel = addressInfoViewModel,
                            onSubmitClickListener = {
                                if (viewModel.onUseAddress()) {
                                    // Reached only when onUseAddress succeeds; on false the user
                                    // stays on the form.
                                    findNavController().navigateUp()
                                }
                            },
                            onBackListener = { findNavController().navigateUp() },
                            onProvinceClickListener = {
                                showBottomAddressFragment(AddressType.PROVINCE_TYPE.index)
                            },
                            onCityClickListener = { showBottomAddressFragment(AddressType.CITY_TYPE.index) },
                            onBarangayClickListener = { showBottomAddressFragment(AddressType.BARANGAY_TYPE.index) },
                            onPrivacyClickListener = {
                                findNavController().navigateSafelyToDirections(
                                    AddAddressFragmentDirections.actionGlobalWebViewFragment(
                                        "Privacy Policy",
                                        "https://www.mobile-provider.example/privacy?apptype=mobile"
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}
