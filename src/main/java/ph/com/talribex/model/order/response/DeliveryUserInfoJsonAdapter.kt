/*
 * Reads and writes a DeliveryUserInfo as a JSON object with four string keys, all of them
 * required. fromJson walks the object once, matches each key against options, and passes the value
 * to the single shared stringAdapter. toJson writes the same four keys back in a fixed order.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class DeliveryUserInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DeliveryUserInfo>() {
  /**
   * selectName returns each name's position in this list, so the numbered branches in fromJson
   * must stay in this same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "last_name",
      "phone_number", "first_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  public override fun toString(): String = "GeneratedJsonAdapter(DeliveryUserInfo)"

  /**
   * If a key appears twice, its last value is kept. A key that is present as JSON null fails at
   * once with unexpectedNull. A key that never appears fails only after the object closes, with
   * missingProperty.
   */
  public override fun fromJson(reader: JsonReader): DeliveryUserInfo {
    var email: String? = null
    var last_name: String? = null
    var phone_number: String? = null
    var first_name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw unexpectedNull("email", "email",
            reader)
        1 -> last_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("last_name",
            "last_name", reader)
        2 -> phone_number = stringAdapter.fromJson(reader) ?: throw unexpectedNull("phone_number",
            "phone_number", reader)
        3 -> first_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("first_name",
            "first_name", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object holding only email, last_name and phone_number reads through the loop
    // and then throws missingProperty for first_name here.
    return DeliveryUserInfo(
        email = email ?: throw missingProperty("email", "email", reader),
        last_name = last_name ?: throw missingProperty("last_name", "last_name", reader),
        phone_number = phone_number ?: throw missingProperty("phone_number", "phone_number",
            reader),
        first_name = first_name ?: throw missingProperty("first_name", "first_name", reader)
    )
  }

  /**
   * A null value_ throws at once rather than writing a JSON null; that null is not the same as a
   * null inside one of the four fields.
   */
  public override fun toJson(writer: JsonWriter, value_: DeliveryUserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("phone_number")
    stringAdapter.toJson(writer, value_.phone_number)
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.endObject()
  }
}
