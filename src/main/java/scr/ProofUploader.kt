/*
 * Uploads a JPEG proof image, sent as a base64 data URI, and returns the upload's location header
 * on success. Exceptions and failed responses both become a network result, which is then reduced
 * to a general error.
 */
package scr

import app.datetime.toGeneralError
import app.datetime.toLfResult
import app.datetime.toNetworkResult
import app.scr2.UploadScrApi
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.model.scr.UploadProofHeaderParams
import ph.com.talribex.model.scr.UploadProofResponse

public class ProofUploader(
    private val scrUploadApiService: UploadScrApi,
) {

    suspend fun uploadProof(
        params: UploadProofHeaderParams,
        imageBase64: String,
    ) : LfResult<UploadProofResponse, GeneralError> {
        // Captured inside the success lambda because fold returns only the result. It stays null
        // if the call throws or the header is absent.
        var location: String? = null
        val result = runCatching {
            // Callers pass bare base64, and the data URI prefix is added here; for example "abc="
            // becomes "data:image/jpeg;base64,abc=".
            scrUploadApiService.uploadScr(params.toMap(), "data:image/jpeg;base64,${imageBase64}")
        }
            .fold(
                onSuccess = { response ->
                    location = response.raw().headers["location"]
                    response.toLfResult()
                },
                onFailure = { throwable -> throwable.toNetworkResult() }
            )
        val error = result.error
        return if (error == null) {
            // The response body is dropped and only the captured location is returned, which may
            // be null.
            LfResult.success(UploadProofResponse(location))
        } else {
            LfResult.failure(error.toGeneralError())
        }
    }
}
