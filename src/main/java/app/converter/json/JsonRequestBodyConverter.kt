/*
 * Lets Retrofit send values as JSON through Moshi. Each value is written into an in-memory Okio
 * buffer before it becomes an OkHttp body.
 */
package app.converter.json

import retrofit2.Converter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import okio.Buffer

// Serializes a request value to a JSON request body with the given adapter.
class JsonRequestBodyConverter<T> internal constructor(private val adapter: JsonAdapter<T>) :
        Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()
        val jsonWriter = JsonWriter.of(buffer)
        adapter.toJson(jsonWriter, value)
        // readByteString drains the buffer, so the body carries exactly the bytes the adapter
        // wrote.
        return buffer.readByteString().toRequestBody(mediaType)
    }

    companion object {

        /**
         * Parsed once and shared by every body this class creates.
         */
        private val mediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
