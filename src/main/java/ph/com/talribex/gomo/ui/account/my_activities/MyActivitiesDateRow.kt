/*
 * Shows the start and end date fields side by side, each read from view model LiveData and
 * formatted as a short date. Clicking either field runs the matching callback, which asks for the
 * start or end date to be shown. The view model supplies the values; the caller supplies both
 * callbacks.
 */
package ph.com.talribex.gomo.ui.account.my_activities

import app.datetime.DateFormatter
import app.datetime.DateFormatPattern
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ph.com.talribex.gomo.ui.components.ClickToShowBottomText

class MyActivitiesDateRow {
    constructor(viewModel: MyActivitiesViewModel, requestToShowStartDate: () -> Unit, requestToShowEndDate: () -> Unit) {
        this.viewModel = viewModel
        this.requestToShowStartDate = requestToShowStartDate
        this.requestToShowEndDate = requestToShowEndDate
    }

    private final val viewModel: MyActivitiesViewModel
    private final val requestToShowStartDate: () -> Unit
    private final val requestToShowEndDate: () -> Unit

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // observeAsState starts from the LiveData's current value, which may be null, and
            // triggers recomposition whenever a new value is posted.
            val startDate by viewModel.startDate.observeAsState()
            // The stored dates are multiplied by 1000 before formatting
            ClickToShowBottomText(
                "Start Date",
                Modifier.weight(1f),
                DateFormatter.format(startDate?.times(1000), DateFormatPattern.ShortDatePattern.INSTANCE, null),
                requestToShowStartDate
            )
            // Both fields use weight 1f, so they split equally the width left after this 20dp gap.
            Spacer(Modifier.width(20.dp))
            val endDate by viewModel.endDate.observeAsState()
            // A null end date stays null through the safe call, so the formatter receives null; a
            // stored 5 becomes 5000.
            ClickToShowBottomText(
                "End Date",
                Modifier.weight(1f),
                DateFormatter.format(endDate?.times(1000), DateFormatPattern.ShortDatePattern.INSTANCE, null),
                requestToShowEndDate
            )
        }
    }
}
