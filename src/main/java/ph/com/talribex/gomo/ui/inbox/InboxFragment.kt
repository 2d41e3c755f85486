/*
 * Hosts the inbox Compose screen and, when a caller id is supplied, opens that caller's message
 * automatically once messages load. The caller id comes from saved state or from the navigation
 * arguments in onCreate, which also requests the messages. onViewCreated observes the shared view
 * model's result and hands each result to handleIndexMessageResult. That handler marks the
 * matching message read, clears the pending id and navigates to the detail screen.
 */
package ph.com.talribex.gomo.ui.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.datetime.navigateSafelyToDirections
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltFragment

@AndroidEntryPoint
class InboxFragment : HiltFragment(){
    /**
     * Scoped to the activity, so other fragments in the same activity share this instance and its
     * loaded data, and it survives this fragment being recreated.
     */
    val viewModel: InboxViewModel by activityViewModels()

    /**
     * The caller whose message should open automatically; null means nothing is pending or it was
     * already handled.
     */
    private var callerId: String? = null

    companion object {
        /**
         * Does nothing when the list is null or empty or no id is pending; find takes the first
         * match, so with callerId "A" and messages from B, A, A the first A message opens.
         */
        fun handleIndexMessageResult(fragment: InboxFragment, result: IndexMessageResult){
            if (!result.messages.isNullOrEmpty() && fragment.callerId != null) {
                val message = result.messages?.find { it.callerId == fragment.callerId }
                if (message != null) {
                    // Cleared before navigating because LiveData redelivers its latest value to a
                    // new view observer, which would otherwise reopen the same message on return.
                    fragment.callerId = null
                    fragment.viewModel.readMessage(message)
                    fragment.findNavController().navigateSafelyToDirections(
                        InboxFragmentDirections.actionInboxFragmentToInboxDetailFragment(message)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so an id cleared before recreation stays null instead
        // of being read again from the arguments.
        callerId = if (savedInstanceState != null) savedInstanceState.getString("callerId")
            else arguments?.getString("callerId")

        //Always call this function
        viewModel.getMessages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Null is stored too, which keeps the cleared state across recreation.
        outState.putString("callerId", callerId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    // Disposes the composition with the fragment's view tree lifecycle rather than
                    // with the fragment itself.
                    setViewCompositionStrategy(
                        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                    )

                    GomoTheme() {
                        // Callbacks in order: back navigates up, sort opens the sort sheet, and
                        // the trailing lambda opens the tapped message's detail.
                        InboxScreen(
                            viewModel,
                            { findNavController().navigateUp() },
                            {
                                BottomInboxSortFragment().show(
                                    childFragmentManager,
                                    "inbox_sort"
                                )
                            }
                        ) { message ->
                            findNavController().navigateSafelyToDirections(
                                InboxFragmentDirections.actionInboxFragmentToInboxDetailFragment(
                                    message
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so the observer is removed with the view; the current value
        // is delivered as soon as it starts observing.
        viewModel.indexMessageResult.observe(viewLifecycleOwner) {
            handleIndexMessageResult(this, it)
        }
    }
}
