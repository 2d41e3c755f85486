/*
 * Holds one instruction step: a drawable resource image, a title and body text.
 */
package ph.com.talribex.gomo.ui.sim

import androidx.annotation.DrawableRes

data class StepInstruction(
    @DrawableRes val image: Int,
    val title: String,
    val content: String
)
