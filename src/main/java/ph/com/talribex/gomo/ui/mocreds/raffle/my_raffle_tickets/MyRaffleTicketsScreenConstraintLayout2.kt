/*
 * Draws the body of the my-raffle-tickets screen inside a ConstraintLayout: a toolbar on top, and
 * below it a pull-to-refresh box that holds the ticket content, an optional bottom button, a
 * loading overlay and the refresh indicator. The class is a composable function object called with
 * a Composer and change flags. On each run it reads the configs and tickets states, and it clears
 * the shared refreshingDelegate once both have finished loading, which ends a refresh started by
 * RefreshAction. It records the scope's helpersHashCode before layout and calls onHelpersChanged
 * afterwards if that hash has moved.
 */
package ph.com.talribex.gomo.ui.mocreds.raffle.my_raffle_tickets

import app.promo.PromoContent
import app.promo.StrapiConfigsResult

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda

import ph.com.talribex.gomo.R
import ph.com.talribex.gomo.ui.components.GoMoPullRefreshIndicator
import ph.com.talribex.gomo.ui.components.GoMoToolbar
import ph.com.talribex.gomo.ui.components.GomoButtonHeight
import ph.com.talribex.gomo.ui.components.GradientButton
import ph.com.talribex.gomo.ui.components.LoadingScreen
import ph.com.talribex.gomo.widget.strapi.StrapiViewModel

@OptIn(ExperimentalMaterialApi::class)
class MyRaffleTicketsScreenConstraintLayout2(
    val scope: ConstraintLayoutScope,
    val outerChanged: Int,
    val onHelpersChanged: () -> Unit,
    val onBackClickListener: () -> Unit,
    val dirty: Int,
    val pullRefreshState: PullRefreshState,
    val strapiConfigsResultDelegate: State<StrapiConfigsResult?>,
    val myTicketsUiStateDelegate: State<MyTicketsUiState?>,
    val refreshingDelegate: MutableState<Boolean>,
    val onSearchClickListener: () -> Unit,
    val onJoinRaffleClickListener: () -> Unit,
    val onBackMoCredsClickListener: () -> Unit,
    val strapiViewModel: StrapiViewModel,
    val myRaffleTicketsViewModel: MyRaffleTicketsViewModel,
    val raffleStartTime: Long?,
    val raffleEndTime: Long?
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((((changed and 11) xor 2) != 0 || !composer.skipping)) {
            // The hash is captured before reset and layout so it can be compared with the value
            // after them at the end of this branch.
            val contentRestartGroupContext = scope.helpersHashCode
            // Resetting before createRefs lets each recomposition get its references again in the
            // same order.
            scope.reset()
            val createRefs = scope.createRefs()
            // The first reference goes to the toolbar and the second to the content box.
            val toolbarRef = createRefs.component1()
            val contentRef = createRefs.component2()
            val title = stringResource(R.string.my_globe_raffle_text)
            GoMoToolbar(
                modifier = with(scope) {
                    Modifier
                        .fillMaxWidth()
                        .constrainAs(toolbarRef, ToolbarConstraintBlock)
                },
                title = title,
                onBackClick = onBackClickListener
            )

            // Despite its name, this holds the tickets UI state, and it is non-null only when both
            // results exist and neither is loading. For example, if configs are loaded but tickets
            // are still loading, the inner takeIf gives null and refreshing stays true.
            val raffleConfig =
                strapiConfigsResultDelegate.value?.takeIf { !it.loading }
                    ?.let {
                        myTicketsUiStateDelegate.value?.takeIf { uiState ->
                            !uiState.loading
                        }
                    }
            if (raffleConfig != null) {
                // Configs and tickets have both finished loading, so the refresh is over
                if (refreshingDelegate.value) {
                    // The guard writes the state only when it is true, so a finished screen does
                    // not keep writing false.
                    refreshingDelegate.value = false
                }
            }

            Box(
                modifier = with(scope) {
                    // The content box is constrained by a block built from toolbarRef and
                    // remembered on that key. zIndex(-1f) draws it beneath the toolbar, which
                    // keeps the default z.
                    Modifier
                        .pullRefresh(pullRefreshState)
                        .fillMaxSize()
                        .constrainAs(
                            contentRef,
                            remember(toolbarRef) { ConstrainRelativeBlock(toolbarRef) }
                        )
                        .zIndex(-1f)
                }
            ) {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The lookup result must be a RaffleDataContent or null. If it is null,
                    // raffleData is passed as null.
                    val raffleMetaData = (StrapiViewModel.lookup(
                        "dac_raffle",
                        strapiConfigsResultDelegate.value
                    ) as PromoContent.RaffleDataContent?)
                    // weight(1f) gives the content all height left after the optional button,
                    // which keeps the button at the bottom. A fresh RaffleContentCallback is built
                    // with the view models and raffle window on every composition.
                    MyRaffleTicketsContent(
                        modifier = Modifier.weight(1f),
                        state = myTicketsUiStateDelegate.value,
                        raffleData = raffleMetaData?.raffleData,
                        onSearchClick = onSearchClickListener,
                        onJoinRaffleClick = onJoinRaffleClickListener,
                        callback = RaffleContentCallback(
                            strapiViewModel,
                            myRaffleTicketsViewModel,
                            raffleStartTime,
                            raffleEndTime
                        )
                    )

                    // A null state fails this check, so the button shows only for a loaded state
                    // whose isEmpty is false.
                    if (myTicketsUiStateDelegate.value?.isEmpty == false) {
                        Spacer(modifier = Modifier.height(10.dp))
                        GradientButton(
                            stringResource(R.string.my_globe_raffle_take_win_text),
                            Modifier.padding(start = 20.dp, end = 20.dp, bottom = 30.dp),
                            GomoButtonHeight.MEDIUM,
                            onBackMoCredsClickListener
                        )
                    }
                }

                // A null result counts as not loading here.
                if (
                    (strapiConfigsResultDelegate.value?.loading ?: false) ||
                    (myTicketsUiStateDelegate.value?.loading ?: false)
                ) {
                    // During a pull-to-refresh, the indicator below shows progress instead of the
                    // full loading screen.
                    if (refreshingDelegate.value.not()) {
                        LoadingScreen()
                    }
                }

                // The indicator is pinned to the top centre and lifted 5dp, and it follows the
                // same refreshingDelegate that this composable resets.
                GoMoPullRefreshIndicator(
                    refreshing = refreshingDelegate.value,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .offset(y = (-5).dp)
                )
            }
            // Constraints must be rebuilt when the helper references changed
            if (contentRestartGroupContext != scope.helpersHashCode) {
                onHelpersChanged()
            }
        } else {
            // With changed = 2, the mask gives 2 and 11 = 2, then 2 xor 2 = 0. If the composer is
            // also skipping, the whole group keeps its previous output.
            composer.skipToGroupEnd()
        }
    }
}
