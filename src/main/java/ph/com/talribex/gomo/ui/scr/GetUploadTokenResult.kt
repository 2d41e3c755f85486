package ph.com.talribex.gomo.ui.scr

/**
 * Represents a result type for getting the upload token.
 */
sealed class GetUploadTokenResult{
    /**
     * Only the success case carries a token. Failed has no detail.
     */
    data class Success(val token: String): GetUploadTokenResult()
    object Failed: GetUploadTokenResult()
}
