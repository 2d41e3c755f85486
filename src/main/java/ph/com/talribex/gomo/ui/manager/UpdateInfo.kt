/*
 * Holds an optional low and high version string.
 */
package ph.com.talribex.gomo.ui.manager

data class UpdateInfo(
  val lowVersion: String? = null,
  val highVersion: String? = null
) {
  /**
   * Null versions print as the text null.
   */
  override fun toString(): String {
    return "UpdateInfo(lowVersion=${lowVersion}, highVersion=${highVersion})"
  }
}
