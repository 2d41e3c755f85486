/*
 * Wraps an add-to-cart callback and passes every invocation straight to onAddCartClick.
 */
package ph.com.talribex.gomo.ui.shop

class AddCartClickHandler(
  private val onAddCartClick: (String) -> Unit,
) : (String) -> Unit by onAddCartClick
