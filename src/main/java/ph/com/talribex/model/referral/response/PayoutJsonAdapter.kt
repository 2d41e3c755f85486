/*
 * Converts Payout objects to and from JSON objects with Moshi. fromJson matches each key against a
 * fixed name table and reads its value with a shared adapter for that type, keeping the results in
 * local variables until it builds one Payout. toJson writes the same nine keys in the same order.
 * Every property is nullable, so an absent key and a JSON null both leave the property null, and
 * no key is required.
 */
package ph.com.talribex.model.referral.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PayoutJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Payout>() {

    /**
     * selectName returns a key's position in this list, so this order must match the numbered
     * branches in fromJson; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payout_id",
            "name",
            "description",
            "payout_type",
            "reward_payout_id",
            "reward_rule_id",
            "state",
            "referral_payout",
            "created_time")

    /**
     * One string adapter serves all five string fields, even though it is requested under
     * payout_id.
     */
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "payout_id")

    /**
     * Boxed types are requested so that a JSON null can decode as null; this one adapter serves
     * both payout_type and state.
     */
    private val nullableIntAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "payout_type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "referral_payout")

    private val nullableLongAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, emptySet(), "created_time")

    override fun toString(): String = "GeneratedJsonAdapter(Payout)"

    override fun fromJson(reader: JsonReader): Payout {
        var payoutId: String? = null
        var name: String? = null
        var description: String? = null
        var payoutType: Int? = null
        var rewardPayoutId: String? = null
        var rewardRuleId: String? = null
        var state: Int? = null
        var referralPayout: Boolean? = null
        var createdTime: Long? = null
        reader.beginObject()
        // A key that appears twice is read twice, and the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> payoutId = nullableStringAdapter.fromJson(reader)
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    payoutType = nullableIntAdapter.fromJson(reader)
                }
                4 -> {
                    rewardPayoutId = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    rewardRuleId = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    state = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    referralPayout = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    createdTime = nullableLongAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key is dropped together with its whole value, including nested
                    // objects, so extra fields from the server do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys that never appeared are still null here. For example, the input {"name":"x"} gives
        // a Payout whose name is x and whose other eight properties are null.
        return Payout(
                payout_id = payoutId,
                name = name,
                description = description,
                payout_type = payoutType,
                reward_payout_id = rewardPayoutId,
                reward_rule_id = rewardRuleId,
                state = state,
                referral_payout = referralPayout,
                created_time = createdTime
        )
    }

    override fun toJson(writer: JsonWriter, value_: Payout?) {
        // Only a non-null Payout can be written; a caller that may pass null must wrap this
        // adapter with nullSafe so that null becomes a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("payout_id")
        nullableStringAdapter.toJson(writer, value_.payout_id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("payout_type")
        nullableIntAdapter.toJson(writer, value_.payout_type)
        writer.name("reward_payout_id")
        nullableStringAdapter.toJson(writer, value_.reward_payout_id)
        writer.name("reward_rule_id")
        nullableStringAdapter.toJson(writer, value_.reward_rule_id)
        writer.name("state")
        nullableIntAdapter.toJson(writer, value_.state)
        writer.name("referral_payout")
        nullableBooleanAdapter.toJson(writer, value_.referral_payout)
        writer.name("created_time")
        nullableLongAdapter.toJson(writer, value_.created_time)
        writer.endObject()
    }
}
