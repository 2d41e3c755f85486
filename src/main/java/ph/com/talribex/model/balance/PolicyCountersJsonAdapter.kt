/*
 * Converts PolicyCounters to and from JSON objects through Moshi. fromJson walks the object's
 * keys, matches each one to an index in the option list, and hands its value to a shared Long or
 * String adapter. toJson writes all four keys in a fixed order. Every field is nullable, so a
 * missing key and an explicit JSON null both give null, and unknown keys are skipped.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PolicyCountersJsonAdapter(moshi: Moshi) : JsonAdapter<PolicyCounters>() {
    /**
     * The positions here fix the indices that fromJson matches: 0 is amount_used, 1 reset_period,
     * 2 name, 3 expiration_timestamp. Reordering this list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount_used", "reset_period",
            "name", "expiration_timestamp")

    /**
     * One boxed Long adapter serves both amount_used and expiration_timestamp, and the boxed type
     * lets JSON null become Kotlin null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "amount_used")

    /**
     * Shared by reset_period and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reset_period")

    override fun toString(): String = "GeneratedJsonAdapter(PolicyCounters)"

    override fun fromJson(reader: JsonReader): PolicyCounters {
        reader.beginObject()
        var amount_used: Long? = null
        var reset_period: String? = null
        var name: String? = null
        var expiration_timestamp: Long? = null
        // If a key repeats, the later value wins, because each branch simply overwrites its
        // variable.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> amount_used = nullableLongAdapter.fromJson(reader)
                1 -> reset_period = nullableStringAdapter.fromJson(reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> expiration_timestamp = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PolicyCounters(
                amount_used = amount_used,
                reset_period = reset_period,
                name = name,
                expiration_timestamp = expiration_timestamp
        )
    }

    override fun toJson(writer: JsonWriter, value_: PolicyCounters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With the writer's serializeNulls off, Moshi drops a key whose value is null instead of
        // writing it.
        writer.beginObject()
        writer.name("amount_used")
        nullableLongAdapter.toJson(writer, value_.amount_used)
        writer.name("reset_period")
        nullableStringAdapter.toJson(writer, value_.reset_period)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("expiration_timestamp")
        nullableLongAdapter.toJson(writer, value_.expiration_timestamp)
        writer.endObject()
    }
}
