/*
 * Accepts a selected PortInSummary and ignores it, because invoke is empty.
 */
package ph.com.talribex.gomo.ui.account.port_in

import ph.com.talribex.model.porting.domain.PortInSummary

object PortInSummarySelectedHandler : (PortInSummary) -> Unit{
    override fun invoke(summary: PortInSummary) {
    }
}
