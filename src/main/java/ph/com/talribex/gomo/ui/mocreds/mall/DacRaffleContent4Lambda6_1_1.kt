/*
 * Takes a String and ignores it, for callbacks that should do nothing.
 */
package ph.com.talribex.gomo.ui.mocreds.mall

@Suppress("FunctionName", "ktlint")
internal class EmptyViewItemCallback : Function1<String,Unit> {
  override operator fun invoke(value: String) {
  }
}
