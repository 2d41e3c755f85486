/*
 * Keeps one reusable composable lambda in a static field that draws CartItem for an OfferCart
 * built from the first OfferItem.testItems entry, 1 and 12.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.checkout.OfferCart
import ph.com.talribex.model.offers.domain.OfferItem

object ComposableSingletonsCartItemKt {
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -734094189,
    false,
    @Composable { composer: Composer, i: Int ->
      if ((i and 0b1011) != 0b0010 || !composer.skipping) {
        // The start marker reuses the key given to composableLambdaInstance, so trace events can
        // be matched to this lambda.
        if (isTraceInProgress()) {
          traceEventStart(
            -734094189, i, -1,
            "ph.com.talribex.gomo.ui.common.shop.ComposableSingletons\$CartItemKt.lambda-1.<anonymous> (CartItem.kt:131)"
          )
        }
        // Needs OfferItem.testItems to hold at least one entry, or indexing 0 throws when the
        // lambda runs.
        CartItem(OfferCart(OfferItem.testItems[0], 1, 12))
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    },
  ) as Function2<Composer, Int, Unit>
}
