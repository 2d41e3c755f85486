/*
 * Converts CreateForgotPinChallengeResponse to and from JSON with Moshi, using one nullable string
 * adapter for both fields. Both properties are nullable, so fromJson never reports missing or null
 * values: an absent key or a JSON null leaves the field null, and unknown keys are skipped. toJson
 * writes challenge_id and then otp_code.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateForgotPinChallengeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateForgotPinChallengeResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "challenge_id",
        "otp_code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "challenge_id")

    override fun fromJson(reader: JsonReader): CreateForgotPinChallengeResponse {
        var challengeId: String? = null
        var otpCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> challengeId = nullableStringAdapter.fromJson(reader)
                1 -> otpCode = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Neither property declares a default, so no mask or defaults constructor is needed and
        // the primary constructor is called directly.
        return CreateForgotPinChallengeResponse(
            challengeId,
            otpCode
        )
    }

    /**
     * A null value throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CreateForgotPinChallengeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_id")
        nullableStringAdapter.toJson(writer, value_.challenge_id)
        writer.name("otp_code")
        nullableStringAdapter.toJson(writer, value_.otp_code)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateForgotPinChallengeResponse)"
    }
}
