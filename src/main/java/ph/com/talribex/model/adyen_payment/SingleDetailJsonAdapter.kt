/*
 * Reads and writes SingleDetail as a JSON object with Moshi. Every field is nullable and has no
 * default, so fromJson collects whichever of the three keys appear, skips the others and calls the
 * constructor directly, with no mask or reflection. toJson writes all three keys in order.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

class SingleDetailJsonAdapter(moshi: Moshi) : JsonAdapter<SingleDetail>() {
    /**
     * Each name's position is the index that the when branches in fromJson match on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "optional")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "key")

    /**
     * Uses the boxed Boolean type so that a JSON null can be held as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "optional")


    override fun fromJson(reader: JsonReader): SingleDetail {
        var key: String? = null
        var type: String? = null
        var optional: Boolean? = null
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    key = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    optional = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // A missing key leaves its field null, and a repeated key keeps the last value read.
        return SingleDetail(
            key = key,
            type = type,
            optional = optional
        )
    }

    override fun toJson(writer: JsonWriter, value: SingleDetail?) {
        // A null input throws here instead of being written as JSON null.
        Objects.requireNonNull<SingleDetail?>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("key")
        nullableStringAdapter.toJson(writer, value?.key)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value?.type)
        writer.name("optional")
        nullableBooleanAdapter.toJson(writer, value?.optional)
        writer.endObject()
    }

    override fun toString(): String {
        return ("GeneratedJsonAdapter(" + "SingleDetail" + ")")
    }
}
