/*
 * Converts between BulkUpsertRequestUserInfo and a JSON object with eight snake_case string keys,
 * in both directions. fromJson collects each known key into a local and skips unknown keys. It
 * builds the object only after the whole JSON object is consumed, while toJson writes every key in
 * a fixed order. first_name, last_name, birthday, gender and nationality are required and go
 * through stringAdapter, which rejects JSON null. middle_name, suffix_name and nick_name go
 * through nullableStringAdapter and may be absent or null.
 */
package ph.com.talribex.model.scr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BulkUpsertRequestUserInfoJsonAdapter(moshi: Moshi) :
    JsonAdapter<BulkUpsertRequestUserInfo>() {
  /**
   * The order of keys here fixes the indexes that selectName returns in fromJson, so adding or
   * reordering a key means renumbering the when branches to match.
   */
  private val options: Options = Options.of("first_name", "middle_name", "last_name",
      "suffix_name", "birthday", "gender", "nationality", "nick_name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "middle_name")

  override fun fromJson(reader: JsonReader): BulkUpsertRequestUserInfo {
    reader.beginObject()
    // Locals start null so that, after the loop, null means the key never appeared; a repeated key
    // simply overwrites the earlier value.
    var first_name: String? = null
    var middle_name: String? = null
    var last_name: String? = null
    var suffix_name: String? = null
    var birthday: String? = null
    var gender: String? = null
    var nationality: String? = null
    var nick_name: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for an unknown name, and both the name and its value must be
          // skipped so the reader sits at the next key.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required key fails here with unexpectedNull, which reports
          // the key and the reader path.
          first_name =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_name",
                  "first_name", reader)
        }
        1 -> {
          middle_name = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
          last_name =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name",
                  "last_name", reader)
        }
        3 -> {
          suffix_name = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          birthday =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("birthday",
                  "birthday", reader)
        }
        5 -> {
          gender =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                  "gender", reader)
        }
        6 -> {
          nationality =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nationality",
                  "nationality", reader)
        }
        7 -> {
          nick_name = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Any required key still null here was absent, so it throws missingProperty, while the three
    // optional fields pass through as null.
    return BulkUpsertRequestUserInfo(
        first_name = first_name ?: throw Util.missingProperty("first_name", "first_name", reader),
        middle_name = middle_name,
        last_name = last_name ?: throw Util.missingProperty("last_name", "last_name", reader),
        suffix_name = suffix_name,
        birthday = birthday ?: throw Util.missingProperty("birthday", "birthday", reader),
        gender = gender ?: throw Util.missingProperty("gender", "gender", reader),
        nationality = nationality ?: throw Util.missingProperty("nationality", "nationality",
            reader),
        nick_name = nick_name
    )
  }

  override fun toJson(writer: JsonWriter, value_: BulkUpsertRequestUserInfo?) {
    // A null object is refused rather than written as JSON null; wrapping this adapter with
    // nullSafe handles null before this method runs.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("middle_name")
    nullableStringAdapter.toJson(writer, value_.middle_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("suffix_name")
    nullableStringAdapter.toJson(writer, value_.suffix_name)
    writer.name("birthday")
    stringAdapter.toJson(writer, value_.birthday)
    writer.name("gender")
    stringAdapter.toJson(writer, value_.gender)
    writer.name("nationality")
    stringAdapter.toJson(writer, value_.nationality)
    writer.name("nick_name")
    nullableStringAdapter.toJson(writer, value_.nick_name)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(BulkUpsertRequestUserInfo)"
}
