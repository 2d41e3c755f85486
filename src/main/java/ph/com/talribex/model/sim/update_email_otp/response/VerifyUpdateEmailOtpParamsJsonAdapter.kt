/*
 * Converts VerifyUpdateEmailOtpParams to and from a JSON object with five snake_case keys, using
 * the int and string adapters it gets from Moshi when constructed. fromJson reads the object once,
 * storing each recognised value in a local and clearing one mask0 bit for each of the two int
 * fields it sees; the three string fields must be present and non-null. After the object ends, the
 * mask decides between the plain constructor and a reflective call to the Kotlin defaults
 * constructor, whose handle is kept in constructorRef across calls. toJson writes all five keys
 * back in a fixed order.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyUpdateEmailOtpParamsJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyUpdateEmailOtpParams>() {
    /**
     * The index order here is what selectName returns, so 0 to 4 map to the when branches in
     * fromJson; reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("challenge_type", "challenge_id", "context_type", "otp_code", "application_id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "challenge_type")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "challenge_id")
    /**
     * Cached handle to the defaults constructor; volatile so other threads see it once set, while
     * concurrent first calls just repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<VerifyUpdateEmailOtpParams>? = null
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("VerifyUpdateEmailOtpParams")
                .append(')')
        }
    override fun fromJson(reader: JsonReader): VerifyUpdateEmailOtpParams {
        // The 0 is only a placeholder: while its mask bit stays set, the defaults constructor
        // ignores the passed value.
        var challenge_type: Int? = 0
        var challenge_id: String? = null
        var context_type: Int? = 0
        var otp_code: String? = null
        var application_id: String? = null

        // Every bit starts set, meaning use the default; bit 0 tracks challenge_type and bit 2
        // tracks context_type, matching their parameter positions.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for a required key fails here with unexpectedNull, whereas an
                    // absent key fails later with missingProperty.
                    val challenge_typeRes = intAdapter.fromJson(reader)?: throw Util.unexpectedNull("challenge_type", "challenge_type", reader)
                    challenge_type = challenge_typeRes
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    val challenge_idRes = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_id", "challenge_id", reader)

                    challenge_id = challenge_idRes
                }
                2 -> {
                    val context_typeRes = intAdapter.fromJson(reader)?: throw Util.unexpectedNull("context_type", "context_type", reader)

                    context_type = context_typeRes
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    val otp_codeRes = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("otp_code", "otp_code", reader)

                    otp_code = otp_codeRes
                }
                4 -> {
                    val application_idRes = stringAdapter.fromJson(reader)?: throw Util.unexpectedNull("application_id", "application_id", reader)

                    application_id = application_idRes
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 2 of -1 gives 0xfffffffa. For example, JSON with only challenge_type
        // leaves mask0 at 0xfffffffe with bit 2 still set, so the reflective branch runs and
        // context_type takes its default.
        if (mask0 == 0xfffffffa.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return VerifyUpdateEmailOtpParams(
                challenge_type = challenge_type!!,
                challenge_id = challenge_id ?: throw Util.missingProperty("challenge_id", "challenge_id", reader),
                context_type = context_type!!,
                otp_code = otp_code ?: throw Util.missingProperty("otp_code", "otp_code", reader),
                application_id = application_id ?: throw Util.missingProperty("application_id", "application_id", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<VerifyUpdateEmailOtpParams> = this.constructorRef ?: VerifyUpdateEmailOtpParams::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // The trailing mask and null fill the synthetic constructor's bitmask and marker
            // slots; a missing required string still throws before the call.
            return localConstructor.newInstance(
                challenge_type,
                challenge_id ?: throw Util.missingProperty("challenge_id", "challenge_id", reader),
                context_type,
                otp_code ?: throw Util.missingProperty("otp_code", "otp_code", reader),
                application_id ?: throw Util.missingProperty("application_id", "application_id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerifyUpdateEmailOtpParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("challenge_type")
        intAdapter.toJson(writer, value_.challenge_type)
        writer.name("challenge_id")
        stringAdapter.toJson(writer, value_.challenge_id)
        writer.name("context_type")
        intAdapter.toJson(writer, value_.context_type)
        writer.name("otp_code")
        stringAdapter.toJson(writer, value_.otp_code)
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.endObject()
    }
}
