/*
 * Enables the left arrow only when the current position is greater than 0.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.State

internal class MNPStepInstructionScreenIsLeftArrowEnable(
  private val `$currentScrollPosition`: State<Int>
) : Function0<Boolean> {
  override fun invoke(): Boolean = `$currentScrollPosition`.value > 0
}
