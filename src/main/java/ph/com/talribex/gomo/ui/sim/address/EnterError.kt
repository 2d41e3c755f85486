/*
 * Holds an input's error flag and optional message; defaults mean no error.
 */
package ph.com.talribex.gomo.ui.sim.address

data class EnterError(
    val isError: Boolean = false,
    val errorMessage: String? = null
)
