/*
 * Forwards each invocation to the home navigation callback it wraps.
 */
package ph.com.talribex.gomo.ui.priladex

private class GotoHomeAction constructor(private val onGotoHomeListener: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    onGotoHomeListener()
  }
}
