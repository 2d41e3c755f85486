/*
 * Converts CreateInternalOtpParams to and from a JSON object with msisdn and action keys. fromJson
 * fills two local variables in one pass over the object, then checks that msisdn was found before
 * building the instance. toJson writes both keys in a fixed order.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class CreateInternalOtpParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateInternalOtpParams>() {
  /**
   * Positions 0 and 1 are the when branches in fromJson, so reordering these names requires
   * reordering the cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn", "action")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "msisdn")

  /**
   * This is the same String type as stringAdapter but typed nullable, since action may be null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  override fun fromJson(reader: JsonReader): CreateInternalOtpParams {
    var msisdn: String? = null
    var action: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // msisdn must be a non-null string, so a JSON null throws here.
        0 -> msisdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msisdn", "msisdn",
            reader)
        1 -> action = nullableStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"action":"x"} ends with msisdn still null and throws, while {"msisdn":"1"}
    // gives a null action.
    return CreateInternalOtpParams(
      msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
      action = action
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateInternalOtpParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }

  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CreateInternalOtpParams").append(')') }
}
