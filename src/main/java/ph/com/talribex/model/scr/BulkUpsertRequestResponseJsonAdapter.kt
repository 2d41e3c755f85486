/*
 * Reads and writes BulkUpsertRequestResponse as a JSON object with the single key
 * registration_number, whose value may be null. In fromJson, an absent key and an explicit null
 * both give a null field, and no exception is raised.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [BulkUpsertRequestResponse].
 *
 * This adapter is generated from a class with a constructor annotated with
 * [JsonClass][com.squareup.moshi.JsonClass].
 */
public class BulkUpsertRequestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BulkUpsertRequestResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("registration_number")

  /**
   * This adapter is nullable, so a JSON null is stored as is instead of throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "registration_number")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("BulkUpsertRequestResponse").append(')') }

  public override fun fromJson(reader: JsonReader): BulkUpsertRequestResponse {
    var registration_number: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the key repeats, the last value read replaces the earlier one.
        0 -> registration_number = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-property check, so an empty object {} yields registration_number = null.
    return BulkUpsertRequestResponse(
        registration_number = registration_number,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registration_number")
    // A null field goes through the nullable adapter, so whether the key appears then depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.registration_number)
    writer.endObject()
  }
}
