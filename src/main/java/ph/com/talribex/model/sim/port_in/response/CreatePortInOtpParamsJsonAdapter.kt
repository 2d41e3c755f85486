/*
 * Converts CreatePortInOtpParams to and from JSON with Moshi. fromJson reads the msisdn and action
 * keys by index into locals and skips unknown keys. It then calls the constructor directly,
 * because neither parameter has a default. toJson writes both keys in the same order.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreatePortInOtpParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePortInOtpParams>() {
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "msisdn")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): CreatePortInOtpParams {
    var msisdn: String? = null
    var action: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }

        // msisdn must be a non-null string: a JSON null throws unexpectedNull here, and a missing
        // key throws missingProperty after the loop.
        0 -> {
          msisdn = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msisdn", "msisdn",
              reader)
        }

        // action accepts a JSON null and stays null when the key is absent, so both cases produce
        // the same object.
        1 -> action = this.nullableStringAdapter.fromJson(reader)

        else -> {
        }
      }
    }
    reader.endObject()
    return CreatePortInOtpParams(
        msisdn = msisdn ?: throw Util.missingProperty("msisdn", "msisdn", reader),
        action = action
    )

  }

  override fun toJson(writer: JsonWriter, value_: CreatePortInOtpParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    this.stringAdapter.toJson(writer, value_.msisdn)
    writer.name("action")
    this.nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("CreatePortInOtpParams").append(')') }
}
