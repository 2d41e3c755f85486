/*
 * Enables the right arrow only while the current position is below 4.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.compose.runtime.State

internal class MNPStepInstructionScreenIsRightArrowEnable(
  private val `$currentScrollPosition`: State<Int>
) : Function0<Boolean> {
  override fun invoke(): Boolean = `$currentScrollPosition`.value < 4
}
