/*
 * Reads and writes CheckSimRegistrationStatusParams as a JSON object with msisdn and
 * otp_reference_id, both through one non-null String adapter. fromJson clears one mask bit for
 * each key it finds. It then uses the primary constructor when both keys arrived, or a cached
 * reflective constructor that applies the defaults for the missing ones.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CheckSimRegistrationStatusParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CheckSimRegistrationStatusParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "msisdn", "otp_reference_id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "msisdn"
    )

    @Volatile
    private var constructorRef: Constructor<CheckSimRegistrationStatusParams>? = null

    override fun fromJson(reader: JsonReader): CheckSimRegistrationStatusParams {
        var msisdn: String? = null
        var otp_reference_id: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here fails with Util.unexpectedNull instead of falling back to
                    // the empty-string default.
                    msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "msisdn", "msisdn", reader
                    )
                    // Bit 0 marks msisdn as supplied; bit 1 below does the same for
                    // otp_reference_id.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    otp_reference_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "otp_reference_id", "otp_reference_id", reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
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
        if (mask0 == 0xfffffffc.toInt()) {
            // Both bits cleared leaves 0xfffffffc, so both casts hold.
            return CheckSimRegistrationStatusParams(
                msisdn as String,
                otp_reference_id as String
            )
        }
        // Example: if only msisdn is present, mask0 stays at 0xfffffffe (-2); bit 1 is still set,
        // so this constructor swaps the null otp_reference_id for its empty-string default.
        val localConstructor: Constructor<CheckSimRegistrationStatusParams> = this.constructorRef ?:
                CheckSimRegistrationStatusParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that this constructor's signature requires.
        return localConstructor.newInstance(
            msisdn,
            otp_reference_id,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CheckSimRegistrationStatusParams?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)
        writer.name("otp_reference_id")
        stringAdapter.toJson(writer, value_.otp_reference_id)
        writer.endObject()
    }

    /**
     * Capacity 54 is the exact length: 21 for the prefix, 32 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("CheckSimRegistrationStatusParams").append(')')
    }
}
