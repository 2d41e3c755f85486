/*
 * Converts between JSON objects and Bucket values by handing each field to a nullable delegate
 * adapter obtained once from the supplied Moshi instance. fromJson accepts keys in any order and
 * matches each against the options table to get an index. The value lands in a local variable, and
 * unknown keys are skipped. Bucket is then built from whatever was seen, so any absent key becomes
 * null. toJson always writes all sixteen keys in one fixed order. The order of names in options
 * must stay aligned with the numbered branches in fromJson.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BucketJsonAdapter(moshi: Moshi) : JsonAdapter<Bucket>() {
    /**
     * selectName returns the position of a matched name in this list, so is_active is 0 and type
     * is 15. A new key must be appended here and given a matching branch in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("is_active", "is_non_expiring", "will_recur", "amount_used", "amount_available", "amount_initial", "service_type", "usage_counters", "end_time", "offer_id", "offer_name", "order_id", "base_order_id", "start_time", "name", "type")

    /**
     * The boxed Boolean type lets JSON null decode to null instead of failing; this one adapter is
     * shared by all three flag fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_active")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "amount_used")

    /**
     * Shared by both service_type and type, which are decoded identically as nullable integers.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "service_type")

    private val nullableUsageCountersAdapter: JsonAdapter<UsageCounters?> = moshi.adapter(UsageCounters::class.java, emptySet(), "usage_counters")


    /**
     * Because the target type is Any, Moshi decodes end_time into whatever the JSON holds: a
     * number becomes a Double (42 gives 42.0), and text becomes a String. Arrays and objects
     * become lists and maps.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.javaObjectType, emptySet(),
      "end_time")

    /**
     * Shared by every string field: offer_id, offer_name, order_id, base_order_id and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "offer_id")

    /**
     * Unlike end_time, start_time must be a whole number; a value with a fractional part makes
     * Moshi's long reading fail.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "start_time")


    override fun fromJson(reader: JsonReader): Bucket {
        // Every local starts as null, so a key missing from the input leaves the matching Bucket
        // property null.
        var is_active: Boolean? = null
        var is_non_expiring: Boolean? = null
        var will_recur: Boolean? = null
        var amount_used: Double? = null
        var amount_available: Double? = null
        var amount_initial: Double? = null
        var service_type: Int? = null
        var usage_counters: UsageCounters? = null
        var end_time: Any? = null
        var offer_id: String? = null
        var offer_name: String? = null
        var order_id: String? = null
        var base_order_id:String? = null
        var start_time: Long? = null
        var name: String? = null
        var type: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, since each
            // branch simply reassigns its variable.
            when (reader.selectName(options)) {
                0 -> is_active = nullableBooleanAdapter.fromJson(reader)
                1 -> is_non_expiring = nullableBooleanAdapter.fromJson(reader)
                2 -> will_recur = nullableBooleanAdapter.fromJson(reader)
                3 -> amount_used = nullableDoubleAdapter.fromJson(reader)
                4 -> amount_available = nullableDoubleAdapter.fromJson(reader)
                5 -> amount_initial = nullableDoubleAdapter.fromJson(reader)
                6 -> service_type = nullableIntAdapter.fromJson(reader)
                7 -> usage_counters = nullableUsageCountersAdapter.fromJson(reader)
                8-> end_time = nullableAnyAdapter.fromJson(reader)
                9 -> offer_id = nullableStringAdapter.fromJson(reader)
                10 -> offer_name = nullableStringAdapter.fromJson(reader)
                11 -> order_id = nullableStringAdapter.fromJson(reader)
                12 -> base_order_id = nullableStringAdapter.fromJson(reader)
                13  -> start_time = nullableLongAdapter.fromJson(reader)
                14 -> name = nullableStringAdapter.fromJson(reader)
                15 -> type = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key needs both calls, dropping the name and then its whole value
                    // (including nested objects), so the reader stays positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and must follow the order of Bucket's constructor
        // parameters; reordering either side silently swaps values of the same type.
        return Bucket(is_active, is_non_expiring, will_recur, amount_used, amount_available, amount_initial, service_type, usage_counters, end_time, offer_id, offer_name, order_id, base_order_id, start_time, name, type)

    }

    override fun toJson(writer: JsonWriter, value: Bucket?) {
        // A null Bucket at this level is rejected rather than written as JSON null; wrapping the
        // adapter with nullSafe handles that case before this method is reached.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value.is_active)
        writer.name("is_non_expiring")
        nullableBooleanAdapter.toJson(writer, value.is_non_expiring)
        writer.name("will_recur")
        nullableBooleanAdapter.toJson(writer, value.will_recur)
        writer.name("amount_used")
        nullableDoubleAdapter.toJson(writer, value.amount_used)
        writer.name("amount_available")
        nullableDoubleAdapter.toJson(writer, value.amount_available)
        writer.name("amount_initial")
        nullableDoubleAdapter.toJson(writer, value.amount_initial)
        writer.name("service_type")
        nullableIntAdapter.toJson(writer, value.service_type)
        writer.name("usage_counters")
        nullableUsageCountersAdapter.toJson(writer, value.usage_counters)
        writer.name("end_time")
        nullableAnyAdapter.toJson(writer, value.end_time)
        writer.name("offer_id")
        nullableStringAdapter.toJson(writer, value.offer_id)
        writer.name("offer_name")
        nullableStringAdapter.toJson(writer, value.offer_name)
        writer.name("order_id")
        nullableStringAdapter.toJson(writer, value.order_id)
        writer.name("base_order_id")
        nullableStringAdapter.toJson(writer, value.base_order_id)
        writer.name("start_time")
        nullableLongAdapter.toJson(writer, value.start_time)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableIntAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Bucket)"

}
