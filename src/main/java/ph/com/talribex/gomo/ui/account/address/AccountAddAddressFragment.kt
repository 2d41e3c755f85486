/*
 * Shows a Compose address editor in ADD mode inside this fragment. Picking an address part opens a
 * bottom sheet whose arguments carry the address type index. Save passes the edited address to
 * addAddress, and both back and save success navigate up. When the view is destroyed, prefilled
 * address info is cleared while shouldClearInfo is true.
 */
package ph.com.talribex.gomo.ui.account.address

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import ph.com.talribex.gomo.ui.manager.AddressInfoViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class AccountAddAddressFragment : HiltFragment() {

    /**
     * Both models are scoped to the host activity, so their state outlives this fragment's view
     * and other fragments of that activity can reach it.
     */
    private val viewModel: AddressViewModel by activityViewModels()
    private val queryAddressInfoViewModel: AddressInfoViewModel by activityViewModels()
    private var shouldClearInfo: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reset on every view creation, so each new view starts out set to clear on destroy.
        shouldClearInfo = true
        // Yields null, and so no view, when the fragment has no context.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        EditAddressScreen(queryAddressInfoViewModel,
                            viewModel, AddressStatus.ADD,
                            requestToShowAddressList = { addressType ->
                                val bottomSheetDialogFragment = BottomAddressFragment()
                                val bundle = Bundle()
                                bundle.putInt("address_type", addressType.index)
                                bottomSheetDialogFragment.arguments = bundle
                                bottomSheetDialogFragment.show(childFragmentManager, "editAddress")
                            }, onBackClickListener = {
                                findNavController().navigateUp()
                            }, onSaveClickListener = {
                                viewModel.addAddress(viewModel.editAddress2Part())
                            }, onSaveSuccessClickListener = {
                                findNavController().navigateUp()
                            })
                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (shouldClearInfo)
            // Passes null to the activity-scoped model, dropping prefilled address info that would
            // otherwise survive this screen.
            viewModel.prefillAddressInfo(null)
    }

}
