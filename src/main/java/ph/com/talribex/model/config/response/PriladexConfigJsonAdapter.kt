/*
 * Reads and writes PriladexConfig as a JSON object holding one required enabled boolean. The field
 * has no default, so no mask or reflective constructor is used. The value is collected while the
 * keys are scanned and checked once the object closes.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * // GENERATED CODE - DO NOT MODIFY BY HAND
 * ```
 */
public class PriladexConfigJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PriladexConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "enabled")

  public override fun fromJson(reader: JsonReader): PriladexConfig {
    // Starts as null so that an object without enabled can be detected after the loop.
    var enabled: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An enabled key that is present but null fails here, before the missing-key check runs.
        0 -> enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled", "enabled",
            reader)
      }
    }
    reader.endObject()
    // Example: {} and {"other":1} both end with enabled still null, so a missing-property error is
    // thrown.
    return PriladexConfig(
      enabled = enabled ?: throw Util.missingProperty("enabled", "enabled", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: PriladexConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("PriladexConfig").append(')') }
}
