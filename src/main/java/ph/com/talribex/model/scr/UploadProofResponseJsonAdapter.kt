/*
 * Converts UploadProofResponse to and from a JSON object with the single key Location. Reading
 * walks every key and keeps the last Location value through the shared nullable string adapter;
 * all other keys are skipped. Writing always emits Location, writing null when it is absent.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UploadProofResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadProofResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("Location")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "Location")

    override fun fromJson(reader: JsonReader): UploadProofResponse? {
        reader.beginObject()
        var location: String? = null

        while (reader.hasNext()) {
            // selectName returns 0 for Location and -1 for any other name; skipping both the name
            // and its value keeps the reader aligned.
            when (reader.selectName(options)) {
                0 -> location = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return UploadProofResponse(location)
    }

    override fun toJson(writer: JsonWriter, value: UploadProofResponse?) {
        // A null object is refused here, so callers wrap the adapter with nullSafe() to write
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Location")
        nullableStringAdapter.toJson(writer, value.Location)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UploadProofResponse)"
    }
}
