/*
 * Converts QueryAddressInfo to and from a JSON object with four keys. One string adapter serves
 * address_type, address_code and address_name, and a nullable Boolean adapter handles
 * is_deliverable. The three string fields are required and reject JSON null, whereas
 * is_deliverable accepts null or absence and stays null in either case. fromJson gathers values
 * into locals and builds the object only once the whole JSON object has been read.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryAddressInfoJsonAdapter(moshi: Moshi) : JsonAdapter<QueryAddressInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("address_type",
        "is_deliverable", "address_code", "address_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "address_type")

    /**
     * Using Boolean's object type lets a JSON null come through as Kotlin null instead of
     * throwing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_deliverable")

    override fun fromJson(reader: JsonReader): QueryAddressInfo {
        var address_type: String? = null
        var is_deliverable: Boolean? = null
        var address_code: String? = null
        var address_name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order; unknown keys return -1 and are skipped, and a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address_type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address_type", "address_type", reader)
                }
                1 -> {
                    // There is no null check here, so an explicit null and a missing key both give
                    // null.
                    is_deliverable = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    address_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address_code", "address_code", reader)
                }
                3 -> {
                    address_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "address_name", "address_name", reader)
                }
            }
        }
        reader.endObject()
        // Required strings are checked only after endObject, so a missing key throws
        // missingProperty here, while an explicit null already threw unexpectedNull during the
        // loop.
        return QueryAddressInfo(
            address_type = address_type ?: throw Util.missingProperty("address_type",
                "address_type", reader),
            is_deliverable = is_deliverable,
            address_code = address_code ?: throw Util.missingProperty("address_code",
                "address_code", reader),
            address_name = address_name ?: throw Util.missingProperty("address_name",
                "address_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QueryAddressInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address_type")
        stringAdapter.toJson(writer, value_.address_type)

        writer.name("is_deliverable")
        // A null flag is passed to the writer as a JSON null; whether the key then appears depends
        // on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, value_.is_deliverable)

        writer.name("address_code")
        stringAdapter.toJson(writer, value_.address_code)

        writer.name("address_name")
        stringAdapter.toJson(writer, value_.address_name)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(QueryAddressInfo)"
}
