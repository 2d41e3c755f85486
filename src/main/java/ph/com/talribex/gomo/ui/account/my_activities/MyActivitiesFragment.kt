/*
 * Hosts a Compose activity-history screen inside a fragment, choosing a starting activity filter
 * from an "index" argument and loading payout history into a view model shared with the host
 * activity. Filter and date choices are made in separate bottom-sheet destinations reached through
 * navigation. Their picks come back as fragment results under two keys and are written into
 * MyActivitiesViewModel. Order UI state from that view model is observed for the view's lifetime
 * and passed back into the same view model.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.referrals.MyReferralViewModel
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class MyActivitiesFragment : HiltFragment() {
    /**
     * Scoped to this fragment, so the filter, date range and order state live and die with it.
     */
    private val viewModel: MyActivitiesViewModel by viewModels()
    /**
     * Scoped to the host activity, so any other fragment in the same activity that asks for it
     * gets this same instance.
     */
    private val myReferralViewModel: MyReferralViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle the result is null, but a bundle without "index" yields 0 from
        // getInt, which maps to PROMO_PURCHASE below.
        val idx = arguments?.getInt("index")
        // Any index other than 1..4 falls back to promo purchases
        val filter = when(idx) {
            null -> null
            1 -> MyActivitiesFilter.SIM_OFFERS
            2 -> MyActivitiesFilter.MO_CREDS
            3 -> MyActivitiesFilter.REFERRALS
            4 -> MyActivitiesFilter.REWARD
            else -> MyActivitiesFilter.PROMO_PURCHASE
        }
        // A null index leaves the view model's current filter unchanged.
        filter?.let { viewModel.updateFilter(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested every time the view is created, before the Compose content is built.
        myReferralViewModel.getPayoutHistoryPublic()
        // Without an attached context no view is returned at all.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme() {
                        MyActivitiesScreen(
                            viewModel = viewModel,
                            myReferralViewModel = myReferralViewModel,
                            onBackClickListener = {
                                findNavController().navigateUp()
                            },
                            requestToShowFilter = {
                                findNavController().navigateSafelyToDirections(
                                    MyActivitiesFragmentDirections.actionMyActivitiesFragmentToBottomActivityFilterFragment(
                                        selectedItem = viewModel.filter.value?.text
                                            ?: MyActivitiesFilter.PROMO_PURCHASE.text
                                    )
                                )
                            },
                            requestToShowStartDate = {
                                findNavController().navigateSafelyToDirections(
                                    MyActivitiesFragmentDirections.actionMyActivitiesFragmentToBottomActivityDateSelectFragment(
                                        selectedItem = viewModel.startDate.value?.toString(),
                                        otherTime = viewModel.endDate.value?.toString(),
                                        type = 0
                                    )
                                )
                            },
                            requestToShowEndDate = {
                                findNavController().navigateSafelyToDirections(
                                    MyActivitiesFragmentDirections.actionMyActivitiesFragmentToBottomActivityDateSelectFragment(
                                        selectedItem = viewModel.endDate.value?.toString(),
                                        otherTime = viewModel.startDate.value?.toString(),
                                        type = 1
                                    )
                                )
                            },
                            onItemClickListener = {
                                if (viewModel.filter.value == MyActivitiesFilter.SIM_OFFERS) {
                                    // Only items listed under SIM_OFFERS open a detail page, built
                                    // from getSimOrderData for the clicked item; clicks under
                                    // other filters do nothing.
                                    findNavController().navigateSafelyToDirections(
                                        MyActivitiesFragmentDirections.actionMyActivitiesFragmentToActivityOrderDetailFragment(
                                            viewModel.getSimOrderData(
                                                it
                                            )
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreate, so each time the view is created the filter becomes defaultFilter,
        // replacing whatever onCreate chose from the index.
        viewModel.updateFilter(
            viewModel.defaultFilter
        )

        setFragmentResultListener(
            "select_activity_filter_key"
        ) { _, bundle ->
            val selectedItem =
                bundle.getString("selected_activity_item")?.toMyActivitiesFilter()
            // A missing string or one that toMyActivitiesFilter cannot map ends up as
            // PROMO_PURCHASE.
            viewModel.updateFilter(selectedItem ?: MyActivitiesFilter.PROMO_PURCHASE)
        }
        setFragmentResultListener(
            "select_activity_date_key"
        ) { _, bundle ->
            val isStartDate =
                bundle.getBoolean("select_activity_date_type_start")
            // The two flags are read independently, so one result can set the start date, the end
            // date, both or neither.
            val isEndDate =
                bundle.getBoolean("select_activity_date_type_end")
            // A missing or non-numeric date string is dropped, and neither date changes.
            bundle.getString("select_activity_date_item")
                ?.toLongOrNull()
                ?.let {
                    if (isStartDate)
                        viewModel.updateStartDate(it)
                    if (isEndDate)
                        viewModel.updateEndDate(it)
                }
        }

        // Observing through viewLifecycleOwner stops updates when the view is destroyed, so state
        // emitted while no view exists is not pushed into updateOrdersData.
        viewModel.getOrdersUiState.asLiveData().observe(viewLifecycleOwner, Observer {
            viewModel.updateOrdersData(it)
        })
    }
}
