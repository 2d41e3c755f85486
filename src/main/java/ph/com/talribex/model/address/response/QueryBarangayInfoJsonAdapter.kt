/*
 * Maps QueryBarangayInfo to and from a JSON object with five string keys, all of them required and
 * non-null. fromJson reads each name once and uses its index in options to pick the local variable
 * to fill. It builds the object only after the whole JSON object has been consumed. toJson writes
 * the five keys in a fixed order, whatever order they arrived in, and one string adapter serves
 * every field.
 */
package ph.com.talribex.model.address.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class QueryBarangayInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<QueryBarangayInfo>() {
    /**
     * The indexes 0 to 4 given here must stay in step with the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "zip_code", "address_type",
        "area", "address_code", "address_name"
    )

    /**
     * Shared by all five fields, since each one is a non-null String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "zip_code"
    )

    override fun fromJson(reader: JsonReader): QueryBarangayInfo {
        reader.beginObject()

        var zip_code: String? = null
        var address_type: String? = null
        var area: String? = null
        var address_code: String? = null
        var address_name: String? = null
        // If a key repeats, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    zip_code = stringAdapter.fromJson(reader)
                    // Rejects an explicit JSON null; a key that is absent is reported instead by
                    // missingProperty when the object is built.
                    if (zip_code == null) {
                        throw Util.unexpectedNull("zip_code", "zip_code", reader)
                    }
                }
                1 -> {
                    address_type = stringAdapter.fromJson(reader)
                    if (address_type == null) {
                        throw Util.unexpectedNull("address_type", "address_type", reader)
                    }
                }
                2 -> {
                    area = stringAdapter.fromJson(reader)
                    if (area == null) {
                        throw Util.unexpectedNull("area", "area", reader)
                    }
                }
                3 -> {
                    address_code = stringAdapter.fromJson(reader)
                    if (address_code == null) {
                        throw Util.unexpectedNull("address_code", "address_code", reader)
                    }
                }
                4 -> {
                    address_name = stringAdapter.fromJson(reader)
                    if (address_name == null) {
                        throw Util.unexpectedNull("address_name", "address_name", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Each missing key throws; when several are missing, the error names the first in
        // constructor argument order, for example zip_code before area.
        return QueryBarangayInfo(
            zip_code = zip_code ?: throw Util.missingProperty("zip_code", "zip_code", reader),
            address_type = address_type ?: throw Util.missingProperty("address_type", "address_type", reader),
            area = area ?: throw Util.missingProperty("area", "area", reader),
            address_code = address_code ?: throw Util.missingProperty("address_code", "address_code", reader),
            address_name = address_name ?: throw Util.missingProperty("address_name", "address_name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: QueryBarangayInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zip_code")
        this.stringAdapter.toJson(writer, value_.zip_code)
        writer.name("address_type")
        this.stringAdapter.toJson(writer, value_.address_type)
        writer.name("area")
        this.stringAdapter.toJson(writer, value_.area)
        writer.name("address_code")
        this.stringAdapter.toJson(writer, value_.address_code)
        writer.name("address_name")
        this.stringAdapter.toJson(writer, value_.address_name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(QueryBarangayInfo)"
    }
}
