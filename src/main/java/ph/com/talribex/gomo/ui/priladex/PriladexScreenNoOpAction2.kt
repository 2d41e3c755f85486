/*
 * Empty action that ignores every invocation, for slots requiring a callback.
 */
package ph.com.talribex.gomo.ui.priladex

internal object PriladexScreenNoOpAction2 : Function0<Unit> {
  override fun invoke() {}
}
