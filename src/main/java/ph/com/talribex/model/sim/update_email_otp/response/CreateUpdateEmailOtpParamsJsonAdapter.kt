/*
 * Converts CreateUpdateEmailOtpParams to and from JSON with Moshi, handing string, int and nested
 * properties values to adapters taken from the Moshi instance once, at construction. fromJson
 * walks the object's keys, keeps each recognized value in a local and records in a bitmask which
 * defaulted parameters were seen. After the object closes, it either calls the plain constructor
 * or, when some were absent, the Kotlin default-arguments constructor, found by reflection and
 * cached across calls. toJson writes the five keys in a fixed order.
 */
package ph.com.talribex.model.sim.update_email_otp.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreateUpdateEmailOtpParamsJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUpdateEmailOtpParams>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches below
     * depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("identifier", "identifier_type", "challenge_type", "context_type", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "challenge_type")

    private val createUpdateEmailOtpPropertiesAdapter: JsonAdapter<CreateUpdateEmailOtpProperties> = moshi.adapter(CreateUpdateEmailOtpProperties::class.java, emptySet(), "properties")

    /**
     * Filled on first use of the fallback path; two threads racing here only repeat the lookup and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CreateUpdateEmailOtpParams>? = null

    override fun fromJson(reader: JsonReader): CreateUpdateEmailOtpParams {
        var identifier: String? = null
        var identifierType: String? = null
        // The ints start at 0 rather than null because their constructor slots are primitive int,
        // and passing null to them through reflection fails; the mask, not this value, decides
        // whether the default is used.
        var challengeType: Int? = 0
        var contextType: Int? = 0
        var properties: CreateUpdateEmailOtpProperties? = null
        // A cleared bit marks a parameter with a default value that was present in the JSON.
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // JSON do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws instead of being stored; identifier clears no
                    // mask bit because it has no default.
                    identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }
                1 -> {
                    identifierType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier_type", "identifier_type", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    challengeType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("challenge_type", "challenge_type", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    contextType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("context_type", "context_type", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    properties = createUpdateEmailOtpPropertiesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()

        // Bits 1 to 4 start set in -1, and clearing all four gives -1 and not 30, which is -31, so
        // this holds only when every defaulted parameter was read.
        return if (mask == -31) {
            // No mask bit tracks identifier, so its absence has to be checked here;
            // missingProperty reports it with the reader's current path.
            identifier ?: throw Util.missingProperty("identifier", "identifier", reader)
            CreateUpdateEmailOtpParams(identifier, identifierType as String, challengeType!!, contextType!!, properties as CreateUpdateEmailOtpProperties)
        } else {
            // Some defaulted parameters are missing, so the synthetic default-arguments constructor is used.
            var localConstructor = this.constructorRef
            if (localConstructor == null) {
                // The synthetic constructor takes the five parameters, then the int mask, then a
                // marker slot.
                localConstructor = CreateUpdateEmailOtpParams::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer::class.javaPrimitiveType, Integer::class.javaPrimitiveType, CreateUpdateEmailOtpProperties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }

            // Example: JSON with only identifier and challenge_type gives mask -1 and not 4, which
            // is -5; bits 1, 3 and 4 stay set, so the constructor replaces the passed null, 0 and
            // null with their defaults. The trailing null fills the marker slot.
            val args: Array<Any?> = arrayOf(identifier ?: throw Util.missingProperty("identifier", "identifier", reader), identifierType, challengeType, contextType, properties, mask, null)

            localConstructor!!.newInstance(*args)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateUpdateEmailOtpParams?) {
        // A null value is rejected here; wrapping the adapter with nullSafe makes it write JSON
        // null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("identifier_type")
        stringAdapter.toJson(writer, value_.identifier_type)
        writer.name("challenge_type")
        intAdapter.toJson(writer, value_.challenge_type)
        writer.name("context_type")
        intAdapter.toJson(writer, value_.context_type)
        writer.name("properties")
        createUpdateEmailOtpPropertiesAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CreateUpdateEmailOtpParams)"
    }
}
