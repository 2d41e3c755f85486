/*
 * Reads and writes OrderDeliveryUserInfo as a JSON object with five optional string fields.
 * fromJson walks the object key by key and matches each name against options. It stores each value
 * in a local that starts as null, then builds the data class once the object ends. toJson emits
 * all five names in the same fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderDeliveryUserInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OrderDeliveryUserInfo>() {
    /**
     * Order matters here, because the when branches in fromJson use each name's position in this
     * list, so inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("first_name", "nick_name",
            "phone_number", "last_name", "email")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "first_name")

    override fun toString(): String = "GeneratedJsonAdapter(OrderDeliveryUserInfo)"

    override fun fromJson(reader: JsonReader): OrderDeliveryUserInfo {
        var first_name: String? = null
        var nick_name: String? = null
        var phone_number: String? = null
        var last_name: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unlisted keys give -1 and are skipped together with their values; JSON null or a
            // missing key leaves the property null, and a duplicate key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> first_name = nullableStringAdapter.fromJson(reader)

                1 -> nick_name = nullableStringAdapter.fromJson(reader)

                2 -> phone_number = nullableStringAdapter.fromJson(reader)

                3 -> last_name = nullableStringAdapter.fromJson(reader)

                4 -> email = nullableStringAdapter.fromJson(reader)

            }
        }
        reader.endObject()
        return OrderDeliveryUserInfo(
                first_name = first_name,
                nick_name = nick_name,
                phone_number = phone_number,
                last_name = last_name,
                email = email
        )
    }

    override fun toJson(writer: JsonWriter, value_: OrderDeliveryUserInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_name")
        // A null field is still passed to the string adapter, which writes JSON null; the writer
        // then drops that name entirely unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, value_.first_name)
        writer.name("nick_name")
        nullableStringAdapter.toJson(writer, value_.nick_name)
        writer.name("phone_number")
        nullableStringAdapter.toJson(writer, value_.phone_number)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, value_.last_name)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.endObject()
    }
}
