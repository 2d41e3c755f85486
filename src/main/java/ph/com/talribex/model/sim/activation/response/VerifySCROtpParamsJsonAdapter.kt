/*
 * Converts VerifySCROtpParams to and from a JSON object whose msisdn, otp_id and otp_code keys are
 * all required strings. Reading collects each value into a nullable local and skips unknown keys.
 * Only after the object closes does it check that all three were found. Writing emits the three
 * keys in the same order.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySCROtpParamsJsonAdapter(moshi: Moshi): JsonAdapter<VerifySCROtpParams>() {

    private val options: Options = Options.of("msisdn", "otp_id", "otp_code")
    /**
     * One non-null String adapter is shared by all three fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "msisdn")

    override fun fromJson(reader: JsonReader): VerifySCROtpParams {
        reader.beginObject()
        var msisdn: String? = null
        var otp_id: String? = null
        var otp_code: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws right away, unlike a missing key, which is
                    // caught after the loop; a repeated key keeps its last value.
                    msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn",
                        "msisdn", reader)
                }
                1 -> {
                    otp_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_id",
                        "otp_id", reader)
                }
                2 -> {
                    otp_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("otp_code",
                        "otp_code", reader)
                }
            }
        }
        reader.endObject()
        // Each absent key throws missingProperty here, so a partial object never yields an
        // instance; for example, {"msisdn":"1","otp_id":"2"} fails on otp_code.
        return VerifySCROtpParams(
            msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
            otp_id = otp_id ?: throw Util.missingProperty("otp_id", "otp_id", reader),
            otp_code = otp_code ?: throw Util.missingProperty("otp_code", "otp_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifySCROtpParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options.
        writer.beginObject()
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)
        writer.name("otp_id")
        stringAdapter.toJson(writer, value_.otp_id)
        writer.name("otp_code")
        stringAdapter.toJson(writer, value_.otp_code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifySCROtpParams)"

}
