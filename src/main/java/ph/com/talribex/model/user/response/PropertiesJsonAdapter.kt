/*
 * Moshi adapter for Properties. fromJson matches each key against options by index, fills local
 * variables, and records in mask0 whether nick_name, the only property with a default, appeared.
 * If it did, the primary constructor is called. Otherwise Kotlin's default-argument constructor is
 * looked up once by reflection, cached in constructorRef and given mask0, so nick_name takes its
 * default. toJson writes all six keys in the order they are declared.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PropertiesJsonAdapter(moshi: Moshi) : JsonAdapter<Properties>() {
  private val options: Options =
      Options.of("first_name", "last_name", "nick_name", "nationality", "gender",
      "birthday")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "first_name")

  /**
   * The boxed Long type matches the nullable birthday property.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "birthday")

  @Volatile
  private var constructorRef: Constructor<Properties>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Properties)"

  override fun fromJson(reader: JsonReader): Properties {
    var firstName: String? = null
    var lastName: String? = null
    var nickName: String? = null
    var nationality: String? = null
    var gender: String? = null
    var birthday: Long? = null
    reader.beginObject()
    // All bits set means every defaulted parameter uses its default; bit 2 stands for nick_name,
    // the third constructor parameter.
    var mask0: Int = 0xffffffff.toInt()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> firstName = nullableStringAdapter.fromJson(reader)
        1 -> lastName = nullableStringAdapter.fromJson(reader)
        2 -> {
          nickName = nullableStringAdapter.fromJson(reader)
          // Clearing bit 2 marks nick_name as present even when its value is JSON null, so an
          // explicit null bypasses the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> nationality = nullableStringAdapter.fromJson(reader)
        4 -> gender = nullableStringAdapter.fromJson(reader)
        5 -> birthday = nullableLongAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used
    if (mask0 == 0xfffffffb.toInt()) {
      return Properties(
          first_name = firstName,
          last_name = lastName,
          nick_name = nickName,
          nationality = nationality,
          gender = gender,
          birthday = birthday
      )
    }
    // Example: {"first_name":"A"} leaves mask0 at 0xffffffff, so this path runs and nick_name gets
    // its default; the other missing fields are passed as null.
    val localConstructor: Constructor<Properties> = this.constructorRef ?:
        Properties::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the DefaultConstructorMarker slot that Kotlin adds to default-argument
    // constructors.
    return localConstructor.newInstance(
       firstName, lastName, nickName, nationality, gender,birthday, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Properties?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    nullableStringAdapter.toJson(writer, value_.first_name)
    writer.name("last_name")
    nullableStringAdapter.toJson(writer, value_.last_name)
    writer.name("nick_name")
    nullableStringAdapter.toJson(writer, value_.nick_name)
    writer.name("nationality")
    nullableStringAdapter.toJson(writer, value_.nationality)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("birthday")
    nullableLongAdapter.toJson(writer, value_.birthday)
    writer.endObject()
  }
}
