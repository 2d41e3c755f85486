/*
 * Converts a JSON object with seven known keys to and from Config. The keys can come in any order
 * when reading, and they are always written back in one fixed order. fromJson gathers each
 * recognised value into a nullable local, skips unknown keys, and builds Config once the object
 * closes. The field adapters are taken from Moshi once, when the adapter is built, and reused on
 * every call: the string adapter serves four fields and the Any adapter serves two.
 */
package ph.com.talribex.model.strapi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigJsonAdapter(moshi: Moshi) : JsonAdapter<Config>() {

    /**
     * Positions here must match the when branches in fromJson, so position 0 is id and 6 is meta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "property_name",
        "property_value",
        "property_content",
        "display_priority",
        "visibility",
        "meta"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * Moshi's untyped adapter yields maps, lists, strings, booleans or doubles, so a
     * display_priority of 3 comes back as 3.0.
     */
    private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(
        Any::class.java,
        emptySet(), "display_priority"
    )
    /**
     * javaObjectType asks for the boxed Boolean, which lets the adapter's type hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(),
        "visibility"
    )

    override fun fromJson(reader: JsonReader): Config {
        // A key missing from the JSON leaves its local null, and a key seen twice keeps its last
        // value.
        var id: String? = null
        var property_name: String? = null
        var property_value: String? = null
        var property_content: String? = null
        var display_priority: Any? = null
        var visibility: Boolean? = null
        var meta: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matched position, or -1 without consuming the name, so the
            // unknown branch must skip both name and value.
            when (reader.selectName(options)) {
                // Unknown property: skip its name and value
                -1 -> { reader.skipName(); reader.skipValue() }

                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> property_name = nullableStringAdapter.fromJson(reader)
                2 -> property_value = nullableStringAdapter.fromJson(reader)
                3 -> property_content = nullableStringAdapter.fromJson(reader)
                4 -> display_priority = nullableAnyAdapter.fromJson(reader)
                5 -> visibility = nullableBooleanAdapter.fromJson(reader)
                6 -> meta = nullableAnyAdapter.fromJson(reader)
            }
        }
        // Consumes the closing brace so that a reader nested in a larger document stays aligned.
        reader.endObject()
        return Config(
            id = id,
            property_name = property_name,
            property_value = property_value,
            property_content = property_content,
            display_priority = display_priority,
            visibility = visibility,
            meta = meta
        )
    }

    /**
     * Every field is written even when null, so the output always has all seven keys; only a null
     * Config itself is refused.
     */
    override fun toJson(writer: JsonWriter, value_: Config?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)

        writer.name("property_name")
        nullableStringAdapter.toJson(writer, value_.property_name)

        writer.name("property_value")
        nullableStringAdapter.toJson(writer, value_.property_value)

        writer.name("property_content")
        nullableStringAdapter.toJson(writer, value_.property_content)

        writer.name("display_priority")
        nullableAnyAdapter.toJson(writer, value_.display_priority)

        writer.name("visibility")
        nullableBooleanAdapter.toJson(writer, value_.visibility)

        writer.name("meta")
        nullableAnyAdapter.toJson(writer, value_.meta)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Config)"
}
