package ph.com.talribex.common.errors

/**
 * The error most repositories report: NetworkError.toGeneralError() keeps NoInternet and Timeout
 * and turns everything else into General.
 */
sealed class GeneralError {
    object General : GeneralError()
    object NoInternet : GeneralError()
    object Timeout : GeneralError()
    object GenericError : GeneralError()
}
