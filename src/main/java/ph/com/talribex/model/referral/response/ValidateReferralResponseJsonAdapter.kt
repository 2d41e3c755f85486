/*
 * Converts ValidateReferralResponse to and from a JSON object with two required keys, code and
 * valid_referral. fromJson fails when either key is absent or null and ignores any other key;
 * toJson writes both keys in a fixed order.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ValidateReferralResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ValidateReferralResponse>() {

    /**
     * Index 0 is code and index 1 is valid_referral in the branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "valid_referral")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "valid_referral")

    override fun toString(): String = "GeneratedJsonAdapter(ValidateReferralResponse)"

    override fun fromJson(reader: JsonReader): ValidateReferralResponse {
        var code: Int? = null
        var validReferral: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader)
                    // A null read is reported as an unexpected null naming the field. This is
                    // distinct from a missing key, which is reported only after the whole object
                    // has been read.
                    if (code == null) {
                        throw Util.unexpectedNull("code", "code", reader)
                    }
                }
                1 -> {
                    validReferral = booleanAdapter.fromJson(reader)
                    if (validReferral == null) {
                        throw Util.unexpectedNull("valid_referral", "valid_referral", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"code":1} reaches here with validReferral still null, so missingProperty
        // is thrown for valid_referral.
        return ValidateReferralResponse(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                valid_referral = validReferral ?: throw Util.missingProperty("valid_referral", "valid_referral", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ValidateReferralResponse?) {
        // A null instance is refused; wrap the adapter with nullSafe to write a JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.name("valid_referral")
        booleanAdapter.toJson(writer, value_.valid_referral)
        writer.endObject()
    }
}
