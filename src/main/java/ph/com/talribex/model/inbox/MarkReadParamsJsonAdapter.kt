/*
 * Converts MarkReadParams to and from a JSON object with five snake_case keys. fromJson accepts
 * the keys in any order and tracks in a bitmask which defaulted properties it has seen. If all
 * three were present it calls the primary constructor. Otherwise it calls Kotlin's synthetic
 * default-argument constructor, found by reflection and cached in constructorRef, so absent fields
 * take their declared defaults. toJson always writes all five keys.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MarkReadParamsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarkReadParams>() {
    /**
     * selectName returns the position of a matching key in this list, so this order fixes the
     * branch numbers used in fromJson.
     */
    private val options: JsonReader.Options = Options.of("target_id", "target_type",
            "channel_type", "message_id", "is_read")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "target_type")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "is_read")

    /**
     * Cache for the reflective constructor lookup in fromJson; volatile so a value stored by one
     * thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<MarkReadParams>? = null

    override fun fromJson(reader: JsonReader): MarkReadParams {
        reader.beginObject()
        var target_id: String? = null
        // Placeholders only: when a key is absent its mask bit stays set, and the synthetic
        // constructor ignores the passed value and uses the declared default, so a missing
        // target_type gives 3, not 0.
        var target_type: Int? = 0
        var channel_type: Int? = 0
        var message_id: String? = null
        var is_read: Boolean? = false
        // A set bit n means constructor parameter n still needs its default (target_type is 1,
        // channel_type 2, is_read 4); every bit starts set.
        var mask1 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a non-null property throws instead of being stored; a repeated
                // key overwrites the earlier value.
                0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id", reader)
                1 -> {
                    target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
                            "target_type", reader)

                    // Clears bit 1, the target_type parameter, so its read value is used.
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    channel_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel_type", "channel_type", reader)

                    mask1 = mask1 and 0xFFFFFFFB.toInt()
                }
                3 -> message_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message_id", "message_id", reader)

                4 -> {
                    is_read = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("is_read", "is_read", reader
                    )
                    mask1 = mask1 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        if (mask1 == -23) {
            return MarkReadParams(
                    target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                    target_type = target_type!!,
                    channel_type = channel_type!!,
                    message_id = message_id ?: throw Util.missingProperty("message_id", "message_id", reader), is_read = is_read!!)
        }

        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Looks up the synthetic constructor: the five properties, then an int mask and a
            // marker. For example, if only is_read is absent, mask1 is -7, bit 4 stays set, and
            // is_read becomes true.
            localConstructor = MarkReadParams::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, String::class.java, Boolean::class.javaPrimitiveType!!, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor
        }
        // Required properties still throw when absent; the trailing null fills the marker
        // parameter.
        return localConstructor!!.newInstance(
                target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
                target_type,
                channel_type,
                message_id ?: throw Util.missingProperty("message_id", "message_id", reader),
                is_read,
                mask1,
                null
        )
    }

    /**
     * The parameter is nullable under the JsonAdapter contract, but a null value is rejected here
     * rather than written.
     */
    override fun toJson(writer: JsonWriter, value_: MarkReadParams?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("target_id")
        stringAdapter.toJson(writer, value_.target_id)
        writer.name("target_type")
        intAdapter.toJson(writer, value_.target_type)
        writer.name("channel_type")
        intAdapter.toJson(writer, value_.channel_type)
        writer.name("message_id")
        stringAdapter.toJson(writer, value_.message_id)
        writer.name("is_read")
        booleanAdapter.toJson(writer, value_.is_read)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MarkReadParams").append(')')
    }
}
