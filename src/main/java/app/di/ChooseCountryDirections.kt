/*
 * Navigation directions that carry an optional selected country to a fixed global action,
 * rebuilding the argument Bundle on every read.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

public class ChooseCountryDirections(
  public val selectedCountry: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_commonChooseCountryFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key must stay identical to the argument name the target looks up, and a null country
      // is put as a null entry rather than left out.
      result.putString("selectedCountry", this.selectedCountry)
      return result
    }

  public override fun toString(): String =
      "ActionGlobalCommonChooseCountryFragment(selectedCountry=${selectedCountry.toString()})"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChooseCountryDirections) return false

    if (selectedCountry != other.selectedCountry) return false
    return true
  }

  /**
   * Hashing a null country as 0 matches equals, where two null countries compare equal.
   */
  public override fun hashCode(): Int = selectedCountry?.hashCode() ?: 0
}
