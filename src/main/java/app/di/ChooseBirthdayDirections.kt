/*
 * Navigation directions that pair a fixed destination action id with an optional selected
 * birthday, packed into a fresh Bundle whenever arguments is read.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import ph.com.talribex.gomo.R

public class ChooseBirthdayDirections(
  public val selectedBirthday: String?,
) : NavDirections {
  public override val actionId: Int = R.id.action_global_commonBottomChooseBirthdayFragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The destination reads the value back by this exact key, and a null birthday is still
      // stored under it as a null entry.
      result.putString("selectedBirthday", this.selectedBirthday)
      return result
    }

  public override fun toString(): String =
      "ActionGlobalCommonBottomChooseBirthdayFragment(selectedBirthday=${selectedBirthday.toString()})"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ChooseBirthdayDirections) return false

    if (selectedBirthday != other.selectedBirthday) return false
    return true
  }

  /**
   * A null birthday hashes to 0, which keeps hashCode consistent with equals treating two null
   * birthdays as equal.
   */
  public override fun hashCode(): Int = selectedBirthday?.hashCode() ?: 0
}
