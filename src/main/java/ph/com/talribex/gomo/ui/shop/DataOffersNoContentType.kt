/*
 * Content-type function that returns null for every item, so no item gets a type.
 */
package ph.com.talribex.gomo.ui.shop

object DataOffersNoContentType : (Any?) -> Nothing? {
  override fun invoke(unused: Any?) = null
}
