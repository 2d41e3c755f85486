/*
 * Reads and writes UserInfo as a JSON object of four string keys, all handled by one Moshi String
 * adapter. fromJson matches names through options and skips unknown keys. A repeated key keeps its
 * last value. An explicit JSON null for any key fails at once with unexpectedNull, while a missing
 * key fails with missingProperty only after the object is closed. toJson always writes all four
 * keys in declaration order.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class UserInfoJsonAdapter(moshi: Moshi) : JsonAdapter<UserInfo>() {
  /**
   * The index of each name must match the when branches in fromJson: 0 is first_name and 3 is
   * birthday.
   */
  private val options: Options = Options.of("first_name", "last_name", "gender", "birthday")

  /**
   * This one non-null String adapter serves all four fields, because each is a required string.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  override fun fromJson(reader: JsonReader): UserInfo {
    var first_name: String? = null
    var last_name: String? = null
    var gender: String? = null
    var birthday: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matched index, or -1 for a name not in options, which the last
      // branch skips.
      when (reader.selectName(options)) {
        0 ->
          first_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("first_name",
              "first_name", reader)
        1 ->
          last_name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("last_name",
              "last_name", reader)
        2 ->
          gender = stringAdapter.fromJson(reader) ?: throw unexpectedNull("gender", "gender",
              reader)
        3 ->
          birthday = stringAdapter.fromJson(reader) ?: throw unexpectedNull("birthday",
              "birthday", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Construction waits until the whole object is consumed. For example,
    // {"first_name":"A","last_name":"B","gender":"C"} is read fully, then throws missingProperty
    // for birthday.
    reader.endObject()
    return UserInfo(
        first_name = first_name ?: throw missingProperty("first_name", "first_name", reader),
        last_name = last_name ?: throw missingProperty("last_name", "last_name", reader),
        gender = gender ?: throw missingProperty("gender", "gender", reader),
        birthday = birthday ?: throw missingProperty("birthday", "birthday", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every field is non-null, so all four keys are always written, whatever the serializeNulls
    // setting.
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("UserInfo").append(')') }
}
