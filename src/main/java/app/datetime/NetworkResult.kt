/*
 * Turns Retrofit outcomes and thrown exceptions into LfResult values carrying a NetworkError, and
 * narrows a NetworkError to the GeneralError the screens show. toNetworkResult sorts a caught
 * throwable. toLfResult reads a completed Response: on success it returns the body, otherwise an
 * Http error with the status code, the error body parsed by Gson and the headers. toGeneralError
 * keeps NoInternet and Timeout and folds every other case into General.
 */
package app.datetime

import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import com.google.gson.Gson
import retrofit2.Response
import okhttp3.ResponseBody
import okhttp3.internal.readBomAsCharset
import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.ErrorResponse
import ph.com.talribex.common.errors.GeneralError
import ph.com.talribex.common.errors.NetworkError
import com.squareup.moshi.JsonDataException
import app.auth4.NoConnectionException

/**
 * Branch order matters: SocketTimeoutException is a subclass of InterruptedIOException, so it is
 * tested first. Any other throwable, IO or not, becomes IOError.
 */
fun Throwable.toNetworkResult(): LfResult<Nothing, NetworkError> =
    when (this) {
        is JsonDataException -> LfResult.failure(NetworkError.ParsingError(this))
        is NoConnectionException -> LfResult.failure(NetworkError.NoInternet)
        is SocketTimeoutException -> LfResult.failure(NetworkError.Timeout)
        is InterruptedIOException -> {
            //An interrupted IO with the message "timeout" is a timeout.
            if (message == "timeout") LfResult.failure(NetworkError.Timeout)
            else LfResult.failure(NetworkError.IOError(this))
        }
        else -> LfResult.failure(NetworkError.IOError(this))
    }
@Suppress("UNCHECKED_CAST")
fun <T> Response<T>.toLfResult(): LfResult<T, NetworkError> {
    if (isSuccessful) {
        // When isSuccessful is true, a null body throws IllegalStateException before the unchecked cast.
        check(body() != null){"Use toEmptyLfSdkResult where empty body is expected"}
        val successBody = body() as T
        return LfResult.success(successBody)
    }else{
        //Should never be null
        checkNotNull(errorBody()){"If request is not successful than error body can't be null ?!"}
        val errorBody = errorBody() as ResponseBody
        val code = code()
        val headers = headers()
        val source = errorBody.source()
        // use closes the source after reading. readBomAsCharset lets a byte-order mark override
        // the Content-Type charset, which itself falls back to UTF-8.
        val errorText = source.use {
            val charset = errorBody.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
            it.readString(it.readBomAsCharset(charset))
        }
        // A parse exception leaves errorResponse null instead of failing the call; the Http error
        // still carries the code and headers.
        val errorResponse: ErrorResponse? = try {
            Gson().fromJson(errorText, ErrorResponse::class.java)
        }catch (e : Exception){
            e.printStackTrace()
            null
        }
        return  LfResult.failure(NetworkError.Http(code,errorResponse,headers))
    }
}

fun NetworkError.toGeneralError(): GeneralError = when (this) {
        is NetworkError.NoInternet -> GeneralError.NoInternet
        is NetworkError.Timeout -> GeneralError.Timeout
        else -> GeneralError.General
    }
