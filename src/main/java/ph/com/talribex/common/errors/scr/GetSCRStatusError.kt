package ph.com.talribex.common.errors.scr

/**
 * NotFound is the only case besides transport failures and General.
 */
sealed class GetSCRStatusError {
    object NotFound : GetSCRStatusError()
    object NoInternet : GetSCRStatusError()
    object Timeout : GetSCRStatusError()
    object General : GetSCRStatusError()
}
