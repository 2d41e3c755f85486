/*
 * Converts VerifyInternalOtpResponse to and from a JSON object with the keys otp_certificate and
 * code. While reading, a bit mask records whether code was seen. If it was, the plain constructor
 * builds the object; if not, a reflected defaults constructor cached in constructorRef is used.
 * Writing passes both fields to their adapters.
 */
package ph.com.talribex.model.sim.activation.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyInternalOtpResponseJsonAdapter (moshi: Moshi): JsonAdapter<VerifyInternalOtpResponse>()  {

    /**
     * The order here fixes the indexes that selectName returns: 0 for otp_certificate and 1 for
     * code.
     */
    private val options: Options = Options.of("otp_certificate", "code")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "otp_certificate")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "code")
    /**
     * Filled after the first reflective lookup so later reads skip getDeclaredConstructor;
     * volatile makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<VerifyInternalOtpResponse>? = null

    override fun fromJson(reader: JsonReader): VerifyInternalOtpResponse {
        reader.beginObject()
        var otpCertificate: String? = null
        var code: Int? = 0
        // Starts with every bit set; a cleared bit marks a parameter that was read from JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    otpCertificate = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // A JSON null for code throws rather than being stored, since the field is a
                    // non-null Int.
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd (-3), the value tested
                    // after the loop.
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask == 0xfffffffd.toInt()) {
            VerifyInternalOtpResponse(
                otpCertificate,
                code!!
            )
        } else {
            // The parameters are String, int, the int mask and the marker; the mask tells that
            // constructor which parameters take their defaults.
            val localConstructorRef =
                this.constructorRef ?: VerifyInternalOtpResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructorRef.newInstance(
                otpCertificate,
                code,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerifyInternalOtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("otp_certificate")
        nullableStringAdapter.toJson(writer, value_.otp_certificate)
        writer.name("code")
        intAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifyInternalOtpResponse)"

}
