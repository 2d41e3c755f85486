/*
 * Keeps one composable lambda in a static field so the same instance is reused; it draws
 * AddAddressCard and, when the composer can skip, leaves the earlier output in place.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsAddAddressCardKt {
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    -251188749,
    false,
    @Composable { composer: Composer, i: Int ->
      if ((i and 0b1011) != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(
            -251188749, i, -1,
            "ph.com.talribex.gomo.ui.common.shop.ComposableSingletons\$AddAddressCardKt.lambda-1.<anonymous> (AddAddressCard.kt:66)"
          )
        }
        AddAddressCard()
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        // Reached only when the flags masked with 0b1011 equal 0b0010 and the composer is
        // skipping; for example, i = 2 skips here while i = 3 runs the body.
        composer.skipToGroupEnd()
      }
    },
  ) as Function2<Composer, Int, Unit>
}
