/*
 * Forwards each invocation to the history navigation callback it wraps.
 */
package ph.com.talribex.gomo.ui.priladex

private class GotoHistoryAction constructor(private val onGotoHistoryListener: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    onGotoHistoryListener()
  }
}
