/*
 * Keeps one reusable composable lambda in a static field that draws OrderSummaryView with empty
 * inputs, and skips the body when the composer can reuse its earlier output.
 */
package ph.com.talribex.gomo.ui.common.shop

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ComposableSingletonsOrderSummaryViewKt {
  @Suppress("UNCHECKED_CAST")
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
    1358975524,
    false,
    @Composable { composer: Composer, i: Int ->
      if ((i and 0b1011) != 0b0010 || !composer.skipping) {
        if (isTraceInProgress()) {
          traceEventStart(
            1358975524, i, -1,
            "ph.com.talribex.gomo.ui.common.shop.ComposableSingletons\$OrderSummaryViewKt.lambda-1.<anonymous> (OrderSummaryView.kt:209)"
          )
        }
        // Passes an empty string, 0.0, an empty ArrayList and a trailing lambda that does nothing,
        // so any callback the view fires has no effect.
        OrderSummaryView(
          "",
          0.0,
          ArrayList(),
        ) { }
        if (isTraceInProgress()) {
          traceEventEnd()
        }
      } else {
        composer.skipToGroupEnd()
      }
    },
  ) as Function2<Composer, Int, Unit>
}
