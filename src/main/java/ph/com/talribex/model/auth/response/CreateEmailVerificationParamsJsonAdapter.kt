/*
 * Converts JSON to CreateEmailVerificationParams and back, keeping the Kotlin default values for
 * fields the JSON leaves out. fromJson records which defaulted fields it has read by clearing bits
 * in mask0. When all of them are present it calls the primary constructor. Otherwise it calls the
 * Kotlin default-arguments constructor, found by reflection and cached, passing the mask so the
 * class fills in its own defaults. A JSON null for any field throws, even for a defaulted field. A
 * missing target_id or identifier throws only after the whole object has been read.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CreateEmailVerificationParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CreateEmailVerificationParams>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "target_id",
        "target_type",
        "identifier",
        "identifier_type",
        "type"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "target_type")

    /**
     * Holds the reflected default-arguments constructor once it has been looked up. It is volatile
     * so that a lookup on one thread is seen by others. A concurrent first use may look it up
     * twice, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<CreateEmailVerificationParams>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CreateEmailVerificationParams)"

    override fun fromJson(reader: JsonReader): CreateEmailVerificationParams {
        var target_id: String? = null
        var target_type: Int = 0
        var identifier: String? = null
        var identifier_type: String? = null
        var type: String? = null
        // Every bit starts set, which means "use the default". Each defaulted field that is read
        // clears the bit at its constructor position: bit 1 for target_type, bit 3 for
        // identifier_type and bit 4 for type.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key with a JSON null value throws unexpectedNull here. A key that
                    // is absent is caught later by missingProperty.
                    target_id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_id", "target_id", reader)
                }

                1 -> {
                    target_type = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("target_type", "target_type", reader)
                    // (1 shl 1).inv() is ...11111101, so the AND clears only bit 1.
                    mask0 = mask0 and (1 shl 1).inv()
                }

                2 -> {
                    identifier = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier", "identifier", reader)
                }

                3 -> {
                    identifier_type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("identifier_type", "identifier_type", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were read, so the primary constructor can be called directly
        return if (mask0 == -27) {
            CreateEmailVerificationParams(
                target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type = target_type,
                identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                identifier_type = identifier_type as String,
                type = type as String,
            )
        } else {
            // This path runs when any defaulted field was missing. The parameter list is the five
            // properties, then the Int mask, then Moshi's marker class, matching Kotlin's
            // default-arguments constructor.
            val localConstructor = constructorRef ?: CreateEmailVerificationParams::class.java
                .getDeclaredConstructor(
                    String::class.java, Int::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // For example, JSON with only target_id and identifier leaves mask0 at -1. The
            // placeholders 0, null and null passed here are then replaced by the defaults 3,
            // "email" and "notification".
            localConstructor.newInstance(
                target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type, identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
                identifier_type, type,
                mask0, null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateEmailVerificationParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("identifier")
        stringAdapter.toJson(writer, value_.identifier)
        writer.name("identifier_type")
        stringAdapter.toJson(writer, value_.identifier_type)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
