/*
 * Converts between a JSON object and a Barangay whose four string fields are all required and
 * non-null. Reading walks the keys once and matches each against a fixed options table. It stores
 * each value in a local and builds the Barangay only after the closing brace, so a missing field
 * fails at the end. Writing emits the same four keys in a fixed order through one shared String
 * adapter.
 */
package ph.com.talribex.model.profile.address_models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class BarangayJsonAdapter(moshi: Moshi) : JsonAdapter<Barangay>() {
    /**
     * Positions here are the indices selectName returns, so id is 0 and name is 3; reordering this
     * list without also changing the when branches would swap fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "provinceId", "cityId", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java, emptySet<Annotation>(),
        "id"
    )

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Barangay").append(')')
    }

    override fun fromJson(reader: JsonReader): Barangay {
        reader.beginObject()
        var id: String? = null
        var provinceId: String? = null
        var cityId: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            // -1 means the key is not in options; skipping both the name and the value keeps the
            // reader aligned for the next key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here, while an absent key leaves the local null and
                // fails in the constructor call below; a repeated key overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                1 -> provinceId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "provinceId",
                        "provinceId",
                        reader
                    )
                2 -> cityId = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "cityId",
                        "cityId",
                        reader
                    )
                3 -> name = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
            }
        }
        reader.endObject()
        return Barangay(
            id = id ?: throw missingProperty("id", "id", reader),
            provinceId = provinceId ?: throw missingProperty(
                "provinceId",
                "provinceId",
                reader
            ),
            cityId = cityId ?: throw missingProperty(
                "cityId",
                "cityId",
                reader
            ),
            name = name ?: throw missingProperty("name", "name", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Barangay?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("provinceId")
        stringAdapter.toJson(writer, value_.provinceId)
        writer.name("cityId")
        stringAdapter.toJson(writer, value_.cityId)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
