/*
 * Maps a list index to a content type by passing the item at that index through the given
 * function.
 */
package ph.com.talribex.gomo.ui.account.my_activities

class ItemContentTypeLookup : (Int) -> Any? {
  private final val contentType: (Any?) -> Any?
  private final val items: List<Any?>

  constructor(contentType: (Any?) -> Any?, items: List<Any?>) {
      this.contentType = contentType
      this.items = items

  }

  final override fun invoke(index: Int): Any? {
    return contentType.invoke(items.get(index))
  }
}
