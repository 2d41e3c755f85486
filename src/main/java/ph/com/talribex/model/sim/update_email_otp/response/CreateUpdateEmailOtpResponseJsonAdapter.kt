/*
 * Converts CreateUpdateEmailOtpResponse to and from JSON with nullable string, long and boolean
 * adapters. Every field is nullable and has no default, so fromJson needs no mask and no
 * reflection. Keys that are absent stay null, and the constructor is called directly.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CreateUpdateEmailOtpResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUpdateEmailOtpResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("challenge_id", "expiration", "is_complete")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "challenge_id")

    /**
     * javaObjectType asks for the boxed Long, whose adapter accepts JSON null; the primitive long
     * adapter would throw on it.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "expiration")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_complete")

    override fun fromJson(reader: JsonReader): CreateUpdateEmailOtpResponse {
        var challengeId: String? = null
        var expiration: Long? = null
        var isComplete: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A missing key and an explicit JSON null both give null; if a key repeats, the
                // last value wins.
                0 -> challengeId = nullableStringAdapter.fromJson(reader)
                1 -> expiration = nullableLongAdapter.fromJson(reader)
                2 -> isComplete = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return CreateUpdateEmailOtpResponse(challengeId, expiration, isComplete)
    }

    override fun toJson(writer: JsonWriter, value_: CreateUpdateEmailOtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null fields still pass through the nullable adapters; whether the key then appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("challenge_id")
        nullableStringAdapter.toJson(writer, value_.challenge_id)
        writer.name("expiration")
        nullableLongAdapter.toJson(writer, value_.expiration)
        writer.name("is_complete")
        nullableBooleanAdapter.toJson(writer, value_.is_complete)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateUpdateEmailOtpResponse)"
    }
}
