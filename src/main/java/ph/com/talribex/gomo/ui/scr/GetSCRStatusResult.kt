package ph.com.talribex.gomo.ui.scr

/**
 * Represents a result type for getting the SCR status.
 */
sealed class GetSCRStatusResult{

    /**
     * Starting value, separate from the three outcomes below.
     */
    object Initial:GetSCRStatusResult()

    /**
     * Succeed to get the SCR status
     */
    object Succeed:GetSCRStatusResult()

    /**
     * Failed to get the SCR status
     */
    object Failed:GetSCRStatusResult()

    /**
     * Pending the SCR status
     */
    object Pending:GetSCRStatusResult()
}
