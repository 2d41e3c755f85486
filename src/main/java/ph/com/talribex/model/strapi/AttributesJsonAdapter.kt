/*
 * Converts Attributes to and from JSON, pairing each of the seven keys with a nullable adapter
 * obtained from Moshi. fromJson reads keys in any order into locals that start as null, skips
 * unknown keys, and builds Attributes directly because no field is required or defaulted. toJson
 * writes every key in declaration order, passing each value to the same adapter used for reading.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AttributesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Attributes>() {
    /**
     * Positions 0 to 6 must stay aligned with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri",
            "configuration_type", "visibility", "createdAt", "updatedAt", "publishedAt",
            "configs")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "uri")

    /**
     * Moshi's Object adapter reads any JSON value, so configuration_type may end up as a string,
     * Double, Boolean, map or list.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "configuration_type")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "visibility")

    /**
     * The parameterized List<Config> type lets Moshi resolve the element adapter for Config, so
     * one adapter instance covers the whole list.
     */
    private val nullableListOfConfigAdapter: JsonAdapter<List<Config>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Config::class.java),
            emptySet(), "configs")

    override fun fromJson(reader: JsonReader): Attributes {
        var uri: String? = null
        var configuration_type: Any? = null
        var visibility: Boolean? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var configs: List<Config>? = null

        reader.beginObject()
        // A key appearing twice keeps its last value, and a missing key leaves the field null,
        // which looks the same as an explicit JSON null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> uri = nullableStringAdapter.fromJson(reader)
                1 -> configuration_type = nullableAnyAdapter.fromJson(reader)
                2 -> visibility = nullableBooleanAdapter.fromJson(reader)
                3 -> createdAt = nullableStringAdapter.fromJson(reader)
                4 -> updatedAt = nullableStringAdapter.fromJson(reader)
                5 -> publishedAt = nullableStringAdapter.fromJson(reader)
                6 -> configs = nullableListOfConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Attributes(
                uri = uri,
                configuration_type = configuration_type,
                visibility = visibility,
                createdAt = createdAt,
                updatedAt = updatedAt,
                publishedAt = publishedAt,
                configs = configs
        )
    }

    override fun toJson(writer: JsonWriter, value_: Attributes?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        // Null fields are still passed through; whether the key then appears as null or is dropped
        // follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.uri)

        writer.name("configuration_type")
        nullableAnyAdapter.toJson(writer, value_.configuration_type)

        writer.name("visibility")
        nullableBooleanAdapter.toJson(writer, value_.visibility)

        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)

        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)

        writer.name("publishedAt")
        nullableStringAdapter.toJson(writer, value_.publishedAt)

        writer.name("configs")
        nullableListOfConfigAdapter.toJson(writer, value_.configs)

        writer.endObject()
    }

    /**
     * The capacity 40 only presizes the builder; the result is GeneratedJsonAdapter(Attributes).
     */
    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(")
                .append("Attributes")
                .append(')')
   }
}
