/*
 * Converts CreateForgotPinChallengeParams to and from JSON objects with Moshi. fromJson matches
 * each key to an index in options, reads values through two delegate adapters, and records in
 * mask0 which defaulted fields were present. When both defaulted fields were read it calls the
 * primary constructor directly. Otherwise it looks up and caches the Kotlin defaults constructor
 * and passes the mask, so absent fields take their declared defaults. toJson writes all four
 * fields in a fixed order.
 */
package ph.com.talribex.model.sim.forgot_pin.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateForgotPinChallengeParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateForgotPinChallengeParams>() {

    /**
     * selectName returns indices in this order, 0 for application_id through 3 for context_type,
     * matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "application_id",
        "msisdn",
        "challenge_type",
        "context_type")

    /**
     * Shared by both required string fields; it returning null triggers unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "application_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "challenge_type")

    @Volatile
    private var constructorRef:
            Constructor<CreateForgotPinChallengeParams>? = null

    override fun fromJson(reader: JsonReader): CreateForgotPinChallengeParams {
        var applicationId: String? = null
        var msisdn: String? = null
        var challengeType: Int = 0
        // Starts at 0 although the declared default is 4; this value only reaches the object once
        // bit 8 has been cleared.
        var contextType: Int = 0
        // Bits 4 and 8 are cleared once challenge_type and context_type have been read
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped together with their value; a key repeated in
            // the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws unexpectedNull here, while a key that never appears is caught
                // later by missingProperty.
                0 -> applicationId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("application_id", "application_id", reader)
                1 -> msisdn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn"
                        , "msisdn", reader)
                2 -> {
                    challengeType = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("challenge_type", "challenge_type", reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    contextType = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("context_type", "context_type", reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bits 4 and 8 cleared equals -13, so this holds only when both challenge_type and
        // context_type were read; for example, input with only challenge_type leaves mask0 at -5
        // and takes the else path.
        return if (mask0 == -13) {
            CreateForgotPinChallengeParams(
                applicationId ?: throw Util.missingProperty("application_id",
                    "application_id", reader),
                msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
                challengeType,
                contextType
            )
        } else {
            // The defaults constructor takes the same parameters plus an int mask and a marker;
            // for each defaulted parameter whose bit is still set it uses the declared value, so a
            // missing context_type becomes 4.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CreateForgotPinChallengeParams> =
                this.constructorRef ?: CreateForgotPinChallengeParams::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Both strings are still checked here, so absent required fields fail the same way on
            // either path.
            localConstructor.newInstance(
                applicationId ?: throw Util.missingProperty("application_id",
                    "application_id", reader),
                msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
                challengeType, contextType, mask0,
                null
            )
        }
    }

    /**
     * Writing null throws rather than emitting JSON null; defaulted fields are written like any
     * other.
     */
    override fun toJson(writer: JsonWriter, value_: CreateForgotPinChallengeParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("application_id")
        stringAdapter.toJson(writer, value_.application_id)
        writer.name("msisdn")
        stringAdapter.toJson(writer, value_.msisdn)
        writer.name("challenge_type")
        intAdapter.toJson(writer, value_.challenge_type)
        writer.name("context_type")
        intAdapter.toJson(writer, value_.context_type)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateForgotPinChallengeParams)"
    }
}
