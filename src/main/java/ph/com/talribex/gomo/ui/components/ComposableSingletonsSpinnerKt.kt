/*
 * Holds a composable lambda that shows GoMoSpinner with remembered state. The first callback sets
 * EXPAND, waits two seconds in a coroutine, then fills in the text and collapses. The second
 * callback puts the spinner back to DEFAULT.
 */
package ph.com.talribex.gomo.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object ComposableSingletonsSpinnerKt {
  internal lateinit var `lambda-1`: @Composable () -> Unit

  init {
    `lambda-1` = {
      val spinnerState = remember { mutableStateOf(SpinnerStatus.DEFAULT) }
      val text = remember { mutableStateOf("") }
      val scope = rememberCoroutineScope()
      GoMoSpinner(Modifier.padding(20.dp), text.value, "Label", false, {
        spinnerState.value = SpinnerStatus.EXPAND
        // The coroutine runs in rememberCoroutineScope, so it is tied to this composition. If the
        // composition is left, the pending text and COLLAPSE update is cancelled.
        scope.launch {
          delay(2000L)
          text.value = "Hello World"
          spinnerState.value = SpinnerStatus.COLLAPSE
        }
      }, {
        spinnerState.value = SpinnerStatus.DEFAULT
      }, spinnerState.value)
    }
  }
}
