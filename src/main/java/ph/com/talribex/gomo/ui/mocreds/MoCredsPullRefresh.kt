/*
 * Callable that forwards a pull-to-refresh trigger to the fragment's onPullRefresh.
 */
package ph.com.talribex.gomo.ui.mocreds

internal class MoCredsPullRefresh(private val fragment: MoCredsFragment) : () -> Unit {
  override fun invoke() {
    fragment.onPullRefresh()
  }
}
