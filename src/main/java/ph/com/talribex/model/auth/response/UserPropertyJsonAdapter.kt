/*
 * Reads and writes UserProperty as a JSON object with seven snake_case keys. fromJson collects
 * each known key into a local and skips unknown ones. It records in mask0 whether nick_name, the
 * only field with a default, was seen, then picks either the plain constructor or a reflectively
 * found constructor that fills in defaults, cached in constructorRef. toJson writes all seven keys
 * in a fixed order.
 */
package ph.com.talribex.model.auth.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<UserProperty>() {
  /**
   * The order of names here sets the indexes selectName returns, so the when branches 0 to 6
   * depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("first_name", "last_name",
      "nick_name", "nationality", "gender", "birthday", "email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nick_name")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "birthday")

  /**
   * Volatile so a constructor found on one thread is seen by others; two racing threads may both
   * look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<UserProperty>? = null

  public override fun fromJson(reader: JsonReader): UserProperty {
    var first_name: String? = null
    var last_name: String? = null
    var nick_name: String? = null
    var nationality: String? = null
    var gender: String? = null
    var birthday: Long? = null
    var email: String? = null
    // All bits start set, and a set bit tells the default-filling constructor to use that
    // parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          first_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("first_name",
              "first_name", reader)
        }
        1 -> {
          last_name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last_name",
              "last_name", reader)
        }
        2 -> {
          nick_name = nullableStringAdapter.fromJson(reader)
          // Bit 2 (value 4) stands for nick_name, the third parameter; clearing it keeps the value
          // that was read, even an explicit null, instead of the default.
          mask0 = (mask0 and 0xfffffffb.toInt()) // Unset the bit.
        }
        // This field and the three after it have no default, so a missing key leaves the local
        // null and needs no mask bit.
        3 -> {
          nationality = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          gender = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          birthday = nullableLongAdapter.fromJson(reader)
        }
        6 -> {
          email = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if nick_name is present, -1 becomes 0xfffffffb and this direct path runs; if it is
    // absent, mask0 stays -1 and the reflective path below supplies the default.
    if (mask0 == 0xfffffffb.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserProperty(
          first_name = first_name ?: throw Util.missingProperty("first_name", "first_name", reader),
          last_name = last_name ?: throw Util.missingProperty("last_name", "last_name", reader),
          nick_name = nick_name,
          nationality = nationality,
          gender = gender,
          birthday = birthday,
          email = email
      )
    }
    // Reflectively invoke the synthetic constructor
    val localConstructor = this.constructorRef ?:
        UserProperty::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Long::class.javaObjectType,
        String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    // The last two arguments are the mask and an always-null marker that the default-filling
    // constructor's signature requires; the required names are still checked first.
    return localConstructor.newInstance(
        first_name ?: throw Util.missingProperty("first_name", "first_name", reader),
        last_name ?: throw Util.missingProperty("last_name", "last_name", reader),
        nick_name,
        nationality,
        gender,
        birthday,
        email,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UserProperty?) {
    // A null value is refused here; wrapping the adapter with nullSafe() writes it as JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value_.last_name)
    writer.name("nick_name")
    // A null nick_name still passes through the writer, which drops the name and the null unless
    // serializeNulls is enabled.
    nullableStringAdapter.toJson(writer, value_.nick_name)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    nullableLongAdapter.toJson(writer, value_.birthday)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("UserProperty").append(')')
  }
}
