/*
 * Converts JSON to GetLoginOtpCodeResponse and back. It handles only the result key and hands the
 * nested object to whatever adapter Moshi supplies for GetLoginOtpCodeResult. Unknown keys are
 * skipped. result is null when its key is missing or its value is JSON null. toJson always writes
 * the result key, and it throws for a null response object unless the adapter is wrapped with
 * nullSafe().
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetLoginOtpCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetLoginOtpCodeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * Obtained from the Moshi instance given to the constructor, so any adapter registered there
     * for GetLoginOtpCodeResult is the one used.
     */
    private val nullableGetLoginOtpCodeResultAdapter: JsonAdapter<GetLoginOtpCodeResult?> =
        moshi.adapter(GetLoginOtpCodeResult::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(GetLoginOtpCodeResponse)"

    override fun fromJson(reader: JsonReader): GetLoginOtpCodeResponse {
        var result: GetLoginOtpCodeResult? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = nullableGetLoginOtpCodeResultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetLoginOtpCodeResponse(result)
    }

    override fun toJson(writer: JsonWriter, value_: GetLoginOtpCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        nullableGetLoginOtpCodeResultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
