/*
 * Reads and writes a VerifyPortInOtpResponse as a JSON object with the keys otp_certificate,
 * is_application_exist and code, using Moshi. fromJson matches each key through the options table
 * and decodes it with an adapter for its type. A bitmask records whether code was seen, and that
 * decides between the primary constructor and a cached reflective one that fills in defaults.
 * toJson writes all three keys in the same order.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerifyPortInOtpResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VerifyPortInOtpResponse>() {
    /**
     * The position of each name is the index selectName returns, so the when branches 0 to 2
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "otp_certificate", "is_application_exist", "code"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "otp_certificate"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "is_application_exist"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "code"
    )

    @Volatile
    private var constructorRef: Constructor<VerifyPortInOtpResponse>? = null

    override fun fromJson(reader: JsonReader): VerifyPortInOtpResponse {
        var otp_certificate: String? = null
        var is_application_exist: Boolean? = null
        var code: Int? = 0
        // Starts with every bit set; only code clears a bit, so the two nullable fields are taken
        // as read, or null when absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> otp_certificate = nullableStringAdapter.fromJson(reader)
                1 -> is_application_exist = nullableBooleanAdapter.fromJson(reader)
                2 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                    // Clears bit 2 (value 4) for code, the third constructor parameter, leaving
                    // mask0 at 0xfffffffb, the value the check after the loop looks for.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted fields were present: call the primary constructor directly.
        if (mask0 == 0xfffffffb.toInt()) {
            return VerifyPortInOtpResponse(
                otp_certificate,
                is_application_exist,
                code as Int
            )
        }
        // Looks up the constructor that takes the three fields, an int mask and a marker; under
        // Kotlin's default-argument rules a set bit makes it use that parameter's default, so a
        // missing code gets its declared default rather than the 0 held here.
        val localConstructor: Constructor<VerifyPortInOtpResponse> = this.constructorRef ?:
                VerifyPortInOtpResponse::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            otp_certificate,
            is_application_exist,
            code,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyPortInOtpResponse?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("otp_certificate")
        nullableStringAdapter.toJson(writer, value_.otp_certificate)
        writer.name("is_application_exist")
        nullableBooleanAdapter.toJson(writer, value_.is_application_exist)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("VerifyPortInOtpResponse").append(')')
    }
}
