/*
 * Reads and writes CheckMsisdnVerifiedParams as a JSON object with one key, msisdn. fromJson walks
 * the object's keys, hands string values to stringAdapter and skips any other key. toJson writes
 * the single field back.
 */
package ph.com.talribex.model.sim.activation.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class CheckMsisdnVerifiedParamsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CheckMsisdnVerifiedParams>() {
  /**
   * Index 0 here is the branch taken in fromJson, so the key order must match the when cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("msisdn")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "msisdn")

  override fun fromJson(reader: JsonReader): CheckMsisdnVerifiedParams {
    var msisdn: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1, and a repeated msisdn key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> msisdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msisdn", "msisdn",
            reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for msisdn already failed above, while an absent key fails here: for example, {}
    // throws missingProperty.
    return CheckMsisdnVerifiedParams(
      msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CheckMsisdnVerifiedParams?) {
    // A null value throws rather than writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CheckMsisdnVerifiedParams").append(')') }
}
