/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package ph.com.talribex.gomo.ui.account.my_activities

class ItemKeyLookup : (Int) -> Any? {
  private final val key: (Any?) -> Any?
  private final val items: List<Any?>

  constructor(key: (Any?) -> Any?, items: List<Any?>) {
      this.key = key
      this.items = items

  }

  final override fun invoke(index: Int): Any? {
    return key.invoke(items.get(index))
  }
}
