/*
 * Navigation directions that hand an optional selected gender to a fixed global action, building a
 * new argument Bundle each time arguments is accessed.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

public class ChooseGenderDirections(
  public val selectedGender: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_commonBottomChooseGenderFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The receiver fetches the gender by this key, and passing null stores an explicit null
      // entry under it.
      result.putString("selectedGender", this.selectedGender)
      return result
    }

  public override fun toString(): String =
      "ActionGlobalCommonBottomChooseGenderFragment(selectedGender=${selectedGender.toString()})"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChooseGenderDirections) return false

    if (selectedGender != other.selectedGender) return false
    return true
  }

  /**
   * A null gender yields hash 0, so equal instances built with null still hash alike.
   */
  public override fun hashCode(): Int = selectedGender?.hashCode() ?: 0
}
