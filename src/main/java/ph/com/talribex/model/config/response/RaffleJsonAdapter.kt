/*
 * Converts Raffle to and from a JSON object with six keys. fromJson reads each key into a local.
 * Only raffle_enabled is non-null and has a default, so it is the only key tracked in the mask. A
 * missing raffle_enabled sends construction through the default-argument constructor, which is
 * found by reflection once and kept in constructorRef. toJson writes all six keys in declaration
 * order, with the four nullable adapters handling the null values.
 */
package ph.com.talribex.model.config.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RaffleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Raffle>() {
    /**
     * The index of each name here is the case number in the when block inside fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("raffle_enabled", "raffle_id", "raffle_name", "start_time", "end_time", "winner_announced")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "raffle_enabled",
        )

    /**
     * raffle_id and raffle_name share this adapter; it returns null for a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "raffle_id",
        )

    /**
     * start_time and end_time share this adapter, which uses the boxed Long type so that null can
     * be held.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> =
        moshi.adapter<Long?>(
            Long::class.javaObjectType,
            emptySet(),
            "start_time",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "winner_announced",
        )

    @Volatile
    private var constructorRef: Constructor<Raffle>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Raffle)"

    override fun fromJson(reader: JsonReader): Raffle {
        var raffle_enabled = false
        var raffle_id: String? = null
        var raffle_name: String? = null
        var start_time: Long? = null
        var end_time: Long? = null
        var winner_announced: Boolean? = null
        // Only bit 0 matters here. Reading raffle_enabled clears it, which gives -2. If a key
        // appears twice, the last value read wins.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 ->
                    {
                        reader.skipName()
                        reader.skipValue()
                    }
                0 ->
                    {
                        // Explicit null is rejected because raffle_enabled is non-null; a missing
                        // key is handled by the mask instead.
                        raffle_enabled =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                                "raffle_enabled",
                                "raffle_enabled",
                                reader,
                            )
                        mask = mask and 1.inv()
                    }
                // Absent or null values for these five keys stay null, with no mask bit tracked.
                1 -> raffle_id = nullableStringAdapter.fromJson(reader)
                2 -> raffle_name = nullableStringAdapter.fromJson(reader)
                3 -> start_time = nullableLongAdapter.fromJson(reader)
                4 -> end_time = nullableLongAdapter.fromJson(reader)
                5 -> winner_announced = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Example: {"raffle_id":"x"} leaves the mask at -1. The default path then runs,
        // raffle_enabled takes false, and the other nullable fields stay null except raffle_id.
        return if (mask == -2) {
            Raffle(
                raffle_enabled,
                raffle_id,
                raffle_name,
                start_time,
                end_time,
                winner_announced,
            )
        } else {
            // The parameter types must match Raffle's constructor exactly, followed by the int
            // mask and the marker. A mismatch makes getDeclaredConstructor throw.
            val localConstructor: Constructor<Raffle> =
                this.constructorRef ?:
                    Raffle::class.java.getDeclaredConstructor(
                        java.lang.Boolean.TYPE,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType,
                        Long::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Bit 0 still set in the mask tells the constructor to use its own default for
            // raffle_enabled. The local false is ignored in that case.
            localConstructor.newInstance(
                raffle_enabled,
                raffle_id,
                raffle_name,
                start_time,
                end_time,
                winner_announced,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Raffle?) {
        // Nullable Raffle values need this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("raffle_enabled")
        booleanAdapter.toJson(writer, value_.raffle_enabled)

        writer.name("raffle_id")
        // Null values are handed to the writer, and whether their keys appear depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.raffle_id)

        writer.name("raffle_name")
        nullableStringAdapter.toJson(writer, value_.raffle_name)

        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value_.start_time)

        writer.name("end_time")
        nullableLongAdapter.toJson(writer, value_.end_time)

        writer.name("winner_announced")
        nullableBooleanAdapter.toJson(writer, value_.winner_announced)

        writer.endObject()
    }
}
