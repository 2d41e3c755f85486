package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Objects

/**
 * A [JsonAdapter] for [AndroidVersion] with util functions.
 *
 * @param moshi
 *
 * The Moshi object.
 *
 * Provides the following methods:
 * 1. [fromJson]: Use this to parse a JSON object to a Kotlin object.
 * 2. [toJson]: Use this to parse a Kotlin data class object to JSON format.
 * 3. [toString]: Overriden, just returns string "GeneratedJsonAdapter(AndroidVersion)"
 * 4. [nullableStringAdapter]: Adapter that provides the ability to
 * read and write Kotlin data types.
 * */
class AndroidVersionJsonAdapter(moshi: Moshi) : JsonAdapter<AndroidVersion>() {

    /**
     * Index 0 is low_version and 1 is high_version, matching the branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("low_version", "high_version")

    /**
     * Both fields are nullable strings with no qualifiers, so one adapter serves both.
     */
    private val nullableStringAdapter =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "low_version"
        )

    /**
     * Convert the JSON to Kotlin object ([AndroidVersion]).
     *
     * @param reader The reader streaming JSON data.
     *
     * @return An [AndroidVersion] object.
     *
     * @throws JsonDataException If the [reader] fails to parse the given JSON data.
     * */
    override fun fromJson(reader: JsonReader): AndroidVersion {
        var lowVersion: String? = null
        var highVersion: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // If a key repeats, the later value overwrites the earlier one.
                0 -> lowVersion = nullableStringAdapter.fromJson(reader)
                1 -> highVersion = nullableStringAdapter.fromJson(reader)
                else -> {
                }
            }
        }
        reader.endObject()
        // Neither field has a default, so missing keys simply stay null and the primary
        // constructor is enough.
        return AndroidVersion(
            low_version = lowVersion,
            high_version = highVersion
        )
    }

    /**
     * Serialize the JSON from Kotlin object ([AndroidVersion]).
     *
     * @param writer The writer streaming JSON data.
     *
     * @param value_ [AndroidVersion] object.
     * */
    override fun toJson(writer: JsonWriter, value_: AndroidVersion?) {
        // Throws NullPointerException with this message, so the later value_!! cannot fail.
        Objects.requireNonNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("low_version")
        nullableStringAdapter.toJson(writer, value_!!.low_version)
        writer.name("high_version")
        nullableStringAdapter.toJson(writer, value_.high_version)
        writer.endObject()
    }

    /**
     * Overridden to return loosely coupled string class name.
     *
     * @return Returns a string "GeneratedJsonAdapter(AndroidVersion)"
     * */
    override fun toString(): String = "GeneratedJsonAdapter(AndroidVersion)"
}
