/*
 * Converts GetBalancesResponse to and from JSON by delegating each of its three keys to an adapter
 * from the given Moshi instance. In fromJson, keys may come in any order. Absent keys leave their
 * property null, and unrecognised keys are skipped. toJson always writes all three keys.
 */
package ph.com.talribex.model.balance

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetBalancesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetBalancesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("wallets", "buckets", "reserved_amounts")

    private val nullableWalletsAdapter: JsonAdapter<Wallets?> = moshi.adapter(Wallets::class.java, emptySet(), "wallets")

    /**
     * The adapter is requested for the parameterized type Map of String to Bucket, so Moshi's map
     * handling turns each JSON object key into a map key. Each value is decoded through the Bucket
     * adapter.
     */
    private val nullableMapOfStringNullableBucketAdapter: JsonAdapter<Map<String, Bucket?>?> = moshi.adapter<Map<String, Bucket?>>(Types.newParameterizedType(Map::class.java, String::class.java, Bucket::class.java), emptySet(), "buckets")

    private val nullableReservedAmountsAdapter: JsonAdapter<ReservedAmounts?> = moshi.adapter(ReservedAmounts::class.java, emptySet(), "reserved_amounts")


    override fun fromJson(reader: JsonReader): GetBalancesResponse {
        var wallets: Wallets? = null
        var buckets: Map<String, Bucket?>? = null
        var reserved_amounts: ReservedAmounts? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> wallets = nullableWalletsAdapter.fromJson(reader)
                // A JSON null here yields a null map, which differs from an empty object, since
                // that yields an empty map.
                1 -> buckets = nullableMapOfStringNullableBucketAdapter.fromJson(reader)
                2 -> reserved_amounts = nullableReservedAmountsAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional and follow the data class order: wallets, buckets,
        // reserved_amounts.
        return GetBalancesResponse(wallets, buckets, reserved_amounts)
    }

    override fun toJson(writer: JsonWriter, value: GetBalancesResponse?) {
        // Null root values are refused; nullSafe must wrap the adapter to allow them.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("wallets")
        nullableWalletsAdapter.toJson(writer, value.wallets)

        writer.name("buckets")
        nullableMapOfStringNullableBucketAdapter.toJson(writer, value.buckets)

        writer.name("reserved_amounts")
        nullableReservedAmountsAdapter.toJson(writer, value.reserved_amounts)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GetBalancesResponse)"

}
