/*
 * Converts OrderDeliveryAddressInfo to and from a flat JSON object of ten optional string fields
 * through Moshi's JsonReader and JsonWriter. The names in options and the index branches in
 * fromJson must stay in the same order, because selectName reports a position in that list.
 * Reading accepts missing, null and unknown keys. Writing always emits the same ten names in a
 * fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDeliveryAddressInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDeliveryAddressInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("province", "barangay_code",
            "region", "barangay", "village", "city", "zip_code", "unit", "street", "area")

    /**
     * One string adapter is resolved from the Moshi instance at construction and serves all ten
     * fields, turning JSON null into a Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "province")

    override fun toString(): String = "GeneratedJsonAdapter(OrderDeliveryAddressInfo)"

    override fun fromJson(reader: JsonReader): OrderDeliveryAddressInfo {
        // Each local starts as null, so a key that is absent from the input leaves that property
        // null in the result.
        var province: String? = null
        var barangay_code: String? = null
        var region: String? = null
        var barangay: String? = null
        var village: String? = null
        var city: String? = null
        var zip_code: String? = null
        var unit: String? = null
        var street: String? = null
        var area: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching name's index, or -1 for an unlisted name; a repeated
            // key overwrites its earlier value, so {"city":"A","city":"B"} yields city B.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // On -1 the name is not consumed, so both the name and its whole value, nested
                    // objects included, are skipped to keep the reader aligned on the next key.
                    reader.skipValue()
                }

                0 -> province = nullableStringAdapter.fromJson(reader)

                1 -> barangay_code = nullableStringAdapter.fromJson(reader)

                2 -> region = nullableStringAdapter.fromJson(reader)

                3 -> barangay = nullableStringAdapter.fromJson(reader)

                4 -> village = nullableStringAdapter.fromJson(reader)

                5 -> city = nullableStringAdapter.fromJson(reader)

                6 -> zip_code = nullableStringAdapter.fromJson(reader)

                7 -> unit = nullableStringAdapter.fromJson(reader)

                8 -> street = nullableStringAdapter.fromJson(reader)

                9 -> area = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return OrderDeliveryAddressInfo(
                province = province,
                barangay_code = barangay_code,
                region = region,
                barangay = barangay,
                village = village,
                city = city,
                zip_code = zip_code,
                unit = unit,
                street = street,
                area = area
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDeliveryAddressInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Moshi's writer drops a name whose value is null unless serializeNulls is enabled, so
        // null fields are normally left out of the output.
        writer.name("province")
        nullableStringAdapter.toJson(writer, value_.province)
        writer.name("barangay_code")
        nullableStringAdapter.toJson(writer, value_.barangay_code)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("barangay")
        nullableStringAdapter.toJson(writer, value_.barangay)
        writer.name("village")
        nullableStringAdapter.toJson(writer, value_.village)
        writer.name("city")
        nullableStringAdapter.toJson(writer, value_.city)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zip_code)
        writer.name("unit")
        nullableStringAdapter.toJson(writer, value_.unit)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("area")
        nullableStringAdapter.toJson(writer, value_.area)
        writer.endObject()
    }
}
