/*
 * Keeps one reusable composable lambda in a static field that draws ImmutableCartItem for an
 * OfferCart built from the first OfferItem.testItems entry, 1 and 12, and skips the body when the
 * composer allows.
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

object ComposableSingletonsImmutableCartItemKt {
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    597895969,
    false,
    @Composable { composer: Composer, i: Int ->
      if ((i and 0b1011) != 0b0010 || !composer.skipping) {
        // The start and end markers are each gated on isTraceInProgress, so no tracing work is
        // done while no trace runs.
        if (isTraceInProgress()) {
          traceEventStart(
            597895969, i, -1,
            "ph.com.talribex.gomo.ui.common.shop.ComposableSingletons\$ImmutableCartItemKt.lambda-1.<anonymous> (ImmutableCartItem.kt:117)"
          )
        }
        // Indexing 0 throws if OfferItem.testItems is empty.
        ImmutableCartItem(OfferCart(OfferItem.testItems[0], 1, 12))
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    },
  ) as Function2<Composer, Int, Unit>
}
