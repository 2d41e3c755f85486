package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * A [JsonAdapter] for [Conditions] with util functions.
 *
 * @param moshi
 *
 * The Moshi object.
 *
 * Provides the following methods:
 * 1. [fromJson]: Use this to parse a JSON object to a Kotlin object.
 * 2. [toJson]: Use this to parse a Kotlin data class object to JSON format.
 * 3. [toString]: Overriden, just returns string "GeneratedJsonAdapter(Conditions)"
 * 4. [nullableAndroidVersionAdapter]: Adapter that provides the ability to
 * read and write Kotlin data types.
 * */
class ConditionsJsonAdapter(moshi: Moshi) : JsonAdapter<Conditions>() {

    /**
     * Single name, so selectName returns 0 for "android" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val nullableAndroidVersionAdapter =
        moshi.adapter<AndroidVersion?>(
            AndroidVersion::class.java,
            emptySet(),
            "android"
        )

    /**
     * Convert the JSON to Kotlin object ([Conditions]).
     *
     * @param reader The reader streaming JSON data.
     *
     * @return A [Conditions] object.
     *
     * @throws JsonDataException If the [reader] fails to parse the given JSON data.
     * */
    override fun fromJson(reader: JsonReader): Conditions {
        var android: AndroidVersion? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name and value together, leaving the reader at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> android = nullableAndroidVersionAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // A missing or null "android" gives Conditions(null) and does not throw.
        return Conditions(
            android = android
        )
    }

    /**
     * Serialize the JSON from Kotlin object ([Conditions]).
     *
     * @param writer The writer streaming JSON data.
     *
     * @param value_ [Conditions] object.
     * */
    override fun toJson(writer: JsonWriter, value_: Conditions?) {
        // Throws NullPointerException for a null value; nullSafe() is needed to write JSON null.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("android")
        nullableAndroidVersionAdapter.toJson(writer, value_!!.android)
        writer.endObject()
    }

    /**
     * Overridden to return loosely coupled string class name.
     *
     * @return Returns a string "GeneratedJsonAdapter(Conditions)".
     * */
    override fun toString(): String = "GeneratedJsonAdapter(Conditions)"
}
