/*
 * Converts UsageCounters to and from JSON. It passes the nested policy_counters object to the
 * PolicyCounters adapter that Moshi resolves, and decodes bucket_counters without a type. Both
 * fields stay null when their keys are absent, and unknown keys are skipped.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UsageCountersJsonAdapter(moshi: Moshi) : JsonAdapter<UsageCounters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bucket_counters",
            "policy_counters")

    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "bucket_counters")

    private val nullablePolicyCountersAdapter: JsonAdapter<PolicyCounters?> =
            moshi.adapter(PolicyCounters::class.java, emptySet(), "policy_counters")

    override fun toString(): String = "GeneratedJsonAdapter(UsageCounters)"

    override fun fromJson(reader: JsonReader): UsageCounters {
        reader.beginObject()
        var bucket_counters: Any? = null
        var policy_counters: PolicyCounters? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Whatever JSON sits under bucket_counters is kept as decoded, whether maps,
                // lists, Double numbers, strings or booleans, with no check on its shape.
                0 -> bucket_counters = nullableAnyAdapter.fromJson(reader)
                1 -> policy_counters = nullablePolicyCountersAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming both the name and the value keeps the reader in step with the
                    // object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UsageCounters(
                bucket_counters = bucket_counters,
                policy_counters = policy_counters
        )
    }

    override fun toJson(writer: JsonWriter, value_: UsageCounters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // bucket_counters is written before policy_counters, whatever order the input had.
        writer.beginObject()
        writer.name("bucket_counters")
        nullableAnyAdapter.toJson(writer, value_.bucket_counters)
        writer.name("policy_counters")
        nullablePolicyCountersAdapter.toJson(writer, value_.policy_counters)
        writer.endObject()
    }
}
