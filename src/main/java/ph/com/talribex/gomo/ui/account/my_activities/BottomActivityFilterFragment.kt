/*
 * Shows a bottom sheet of activity filters and reports the picked one back to whatever screen
 * opened it. The fragment reads the current choice from its navigation arguments and hosts a
 * Compose screen that marks the matching row as selected. Tapping a row runs the fragment's
 * callback. That callback sets a fragment result holding the row's text, dismisses the sheet and
 * then pops the back stack.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ph.com.talribex.gomo.ui.theme.GomoTheme
import app.di.HiltBottomSheetDialogFragment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.BottomSheetSurface
import ph.com.talribex.gomo.ui.components.BottomText

/**
 * Hosts the filter sheet inside a Hilt bottom sheet dialog and turns a row tap into a fragment
 * result followed by a dismissal.
 */
class BottomActivityFilterFragment : HiltBottomSheetDialogFragment() {

    /**
     * Overridden so the base sheet cannot be dragged; the sheet is closed only through a row tap.
     */
    override var isDraggable: Boolean = false

    /**
     * Lazily parsed from the fragment's arguments; reading it throws if "selectedItem" is missing
     * or null.
     */
    private val args by navArgs<BottomActivityFilterFragmentArgs>()

    /* ============================================================
        Override
    ============================================================ */

    override fun getDisplayHeight(): Int =
        ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Returns null when the fragment has no context, so no view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The Compose content is built only when a context is attached.
        return context?.let {
            ComposeView(it).apply {
                setContent {
                    GomoTheme {
                        // The callback keeps this order: it stores the result first, then
                        // dismisses the dialog, then navigates up so the destination leaves the
                        // back stack.
                        BottomActivityFilterScreen(
                            currentSelected = args.selectedItem,
                            requestToHide = { activity ->
                                setFragmentResult(
                                    SELECT_ACTIVITY_FILTER_KEY,
                                    bundleOf(SELECTED_ACTIVITY_ITEM to activity)
                                )
                                dismiss()
                                findNavController().navigateUp()
                            }
                        )
                    }
                }
            }
        }
    }

    /* ============================================================
        Members
    ============================================================ */
    companion object {
        /**
         * Request key that listeners must register under to receive the picked filter.
         */
        const val SELECT_ACTIVITY_FILTER_KEY = "select_activity_filter_key"
        /**
         * Bundle key under which the picked filter's text is stored.
         */
        const val SELECTED_ACTIVITY_ITEM = "selected_activity_item"
    }
}

/**
 * Lists five filter rows in a fixed order under a 30 dp top gap. Each row is marked selected when
 * the current value, converted by toMyActivitiesFilter, equals that row's entry.
 */
@Composable
private fun BottomActivityFilterScreen(
    currentSelected: String = "",
    requestToHide: (String) -> Unit = { }
) {
    val configuration = LocalConfiguration.current
    // Taken in dp, so for a 800 dp tall screen the cap below becomes 600 dp.
    val screenHeight = configuration.screenHeightDp

    // The sheet can grow with its content but never beyond three quarters of the screen height.
    BottomSheetSurface(
        modifier = Modifier.heightIn(
            max = (screenHeight * 0.75).toFloat().dp
        )
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Spacer(modifier = Modifier.height(30.dp))
            // Each row reports the entry's text, not the enum itself. Listeners therefore receive
            // a String under SELECTED_ACTIVITY_ITEM.
            BottomText(
                text = MyActivitiesFilter.PROMO_PURCHASE.text,
                isSelected = currentSelected.toMyActivitiesFilter() == MyActivitiesFilter.PROMO_PURCHASE,
                onClick = remember(requestToHide) {
                    {
                        requestToHide(MyActivitiesFilter.PROMO_PURCHASE.text)
                    }
                }
            )

            BottomText(
                text = MyActivitiesFilter.SIM_OFFERS.text,
                isSelected = currentSelected.toMyActivitiesFilter() == MyActivitiesFilter.SIM_OFFERS,
                onClick = remember(requestToHide) {
                    {
                        requestToHide(MyActivitiesFilter.SIM_OFFERS.text)
                    }
                }
            )

            BottomText(
                text = MyActivitiesFilter.MO_CREDS.text,
                isSelected = currentSelected.toMyActivitiesFilter() == MyActivitiesFilter.MO_CREDS,
                onClick = remember(requestToHide) {
                    {
                        requestToHide(MyActivitiesFilter.MO_CREDS.text)
                    }
                }
            )

            BottomText(
                text = MyActivitiesFilter.REFERRALS.text,
                isSelected = currentSelected.toMyActivitiesFilter() == MyActivitiesFilter.REFERRALS,
                onClick = remember(requestToHide) {
                    {
                        requestToHide(MyActivitiesFilter.REFERRALS.text)
                    }
                }
            )

            BottomText(
                text = MyActivitiesFilter.REWARD.text,
                isSelected = currentSelected.toMyActivitiesFilter() == MyActivitiesFilter.REWARD,
                onClick = remember(requestToHide) {
                    {
                        requestToHide(MyActivitiesFilter.REWARD.text)
                    }
                }
            )
        }
    }
}
