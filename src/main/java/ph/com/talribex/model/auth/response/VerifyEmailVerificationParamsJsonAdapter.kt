/*
 * Reads and writes the JSON form of VerifyEmailVerificationParams with Moshi, mapping the keys
 * application_id, otp_code, challenge_id and operator_name onto its four String properties.
 * Parsing loops over the object's keys and stores each known value in a local. It then picks a
 * constructor: the primary one when operator_name was present, otherwise the Kotlin
 * default-argument constructor found by reflection and cached in constructorRef. Writing emits the
 * four keys in a fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyEmailVerificationParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyEmailVerificationParams>() {
    /**
     * The key order here fixes the indices that selectName returns in fromJson, so the when
     * branches 0 to 3 must follow it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("application_id", "otp_code", "challenge_id", "operator_name")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "application_id")

    @Volatile
    private var constructorRef: Constructor<VerifyEmailVerificationParams>? = null

    override fun fromJson(reader: JsonReader): VerifyEmailVerificationParams {
        reader.beginObject()
        var applicationId: String? = null
        var otpCode: String? = null
        var challengeId: String? = null
        var operatorName: String? = null
        // Bit 3 stays set while operator_name is absent, so the default constructor fills it in.
        var mask0 = -1
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated known key
            // overwrites the earlier value, and an explicit JSON null for any key throws at once.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    applicationId = this.stringAdapter.fromJson(reader)
                    if (applicationId == null) {
                        throw Util.unexpectedNull("application_id", "application_id", reader)
                    }
                }
                1 -> {
                    otpCode = this.stringAdapter.fromJson(reader)
                    if (otpCode == null) {
                        throw Util.unexpectedNull("otp_code", "otp_code", reader)
                    }
                }
                2 -> {
                    challengeId = this.stringAdapter.fromJson(reader)
                    if (challengeId == null) {
                        throw Util.unexpectedNull("challenge_id", "challenge_id", reader)
                    }
                }
                3 -> {
                    operatorName = this.stringAdapter.fromJson(reader)
                    if (operatorName == null) {
                        throw Util.unexpectedNull("operator_name", "operator_name", reader)
                    }
                    // Clearing bit 3 turns -1 into -9, the value checked after the loop.
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // A value of -9 means operator_name was read, so every argument is supplied and the
        // primary constructor can be called directly; the three required fields still throw if
        // they are absent.
        if (mask0 == -9) {
            if (applicationId == null) {
                throw Util.missingProperty("application_id", "application_id", reader)
            }
            if (otpCode == null) {
                throw Util.missingProperty("otp_code", "otp_code", reader)
            }
            if (challengeId == null) {
                throw Util.missingProperty("challenge_id", "challenge_id", reader)
            }
            return VerifyEmailVerificationParams(
                applicationId,
                otpCode,
                challengeId,
                operatorName as String
            )
        }
        val constructor = this.constructorRef ?: VerifyEmailVerificationParams::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing Int mask and marker (null here) match the synthetic constructor's
        // signature; with bit 3 still set, it ignores the null operatorName and applies that
        // parameter's default.
        val result = constructor.newInstance(
            applicationId ?: throw Util.missingProperty("application_id", "application_id", reader),
            otpCode ?: throw Util.missingProperty("otp_code", "otp_code", reader),
            challengeId ?: throw Util.missingProperty("challenge_id", "challenge_id", reader),
            operatorName,
            mask0,
            null
        )
        return result
    }

    /**
     * Null input is rejected rather than written as JSON null; all four keys are always written,
     * in the same order the options list them.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyEmailVerificationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        this.stringAdapter.toJson(writer, value_.application_id)
        writer.name("otp_code")
        this.stringAdapter.toJson(writer, value_.otp_code)
        writer.name("challenge_id")
        this.stringAdapter.toJson(writer, value_.challenge_id)
        writer.name("operator_name")
        this.stringAdapter.toJson(writer, value_.operator_name)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyEmailVerificationParams)"
}
