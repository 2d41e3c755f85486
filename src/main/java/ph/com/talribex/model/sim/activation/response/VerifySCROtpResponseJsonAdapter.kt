/*
 * Converts VerifySCROtpResponse to and from a JSON object with one optional key, otp_certificate.
 * While reading, a bit mask notes whether the key appeared. That choice picks either the plain
 * constructor or a cached reflected defaults constructor. Writing passes the single field to its
 * nullable adapter.
 */
package ph.com.talribex.model.sim.activation.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySCROtpResponseJsonAdapter (moshi: Moshi): JsonAdapter<VerifySCROtpResponse>()  {

    private val options: Options = Options.of("otp_certificate")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "otp_certificate")
    /**
     * Filled on the first read that lacks otp_certificate and reused afterwards; volatile
     * publishes it across threads.
     */
    @Volatile
    private var constructorRef: Constructor<VerifySCROtpResponse>? = null

    override fun fromJson(reader: JsonReader): VerifySCROtpResponse {
        reader.beginObject()
        var otpCertificate: String? = null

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
                    // Clears bit 0: -1 and 0xfffffffe gives -2, which equals 1.inv(), so a present
                    // key, even with a null value, takes the plain constructor.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        return if (mask == 1.inv()) {
            VerifySCROtpResponse(
                otpCertificate
            )
        } else {
            // Reached only when the key was absent; mask stays -1, which tells the synthetic
            // constructor to use the default for otp_certificate.
            val localConstructorRef =
                this.constructorRef ?: VerifySCROtpResponse::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructorRef.newInstance(
                otpCertificate,
                mask,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: VerifySCROtpResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("otp_certificate")
        nullableStringAdapter.toJson(writer, value_.otp_certificate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VerifySCROtpResponse)"

}
