/*
 * Moshi adapter for NotificationIdentifiers. fromJson reads keys by their index in options and
 * tracks in mask0 whether verified appeared. It then builds the object with the primary
 * constructor, or, when verified was missing, with Kotlin's default-argument constructor, which is
 * found by reflection and cached in constructorRef. toJson writes all three keys in a fixed order.
 */
package ph.com.talribex.model.user.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NotificationIdentifiersJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationIdentifiers>() {
  private val options: Options =
      Options.of("identifier_type", "identifier", "verified")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "identifier_type")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "verified")

  @Volatile
  private var constructorRef: Constructor<NotificationIdentifiers>? = null

  override fun toString(): String =
      "GeneratedJsonAdapter(NotificationIdentifiers)"

  override fun fromJson(reader: JsonReader): NotificationIdentifiers {
    var identifierType: String? = null
    var identifier: String? = null
    var verified: Boolean = false
    reader.beginObject()
    // Every bit starts set, meaning use the default; bit 2 stands for verified, the third
    // constructor parameter.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> identifierType = nullableStringAdapter.fromJson(reader)

        1 -> identifier = nullableStringAdapter.fromJson(reader)

        2 -> {
          // An explicit JSON null for verified is rejected rather than defaulted, since the
          // property is a non-null Boolean.
          verified = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verified", "verified", reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // All defaulted properties were present, so the primary constructor can be used
    if (mask0 == 0xfffffffb.toInt()) {
      return NotificationIdentifiers(
          identifier_type = identifierType,
          identifier = identifier,
          verified = verified
      )
    }
    // Reached only when verified was absent: for example, {"identifier":"a"} leaves mask0 at -1,
    // so bit 2 tells the constructor to use false.
    val localConstructor: Constructor<NotificationIdentifiers> =
        constructorRef ?:
        NotificationIdentifiers::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker parameter.
    return localConstructor.newInstance(
        identifierType,
        identifier,
        verified,
        mask0,
    null
    )
  }

  override fun toJson(writer: JsonWriter, value_: NotificationIdentifiers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier_type")
    nullableStringAdapter.toJson(writer, value_.identifier_type)
    writer.name("identifier")
    nullableStringAdapter.toJson(writer, value_.identifier)
    writer.name("verified")
    booleanAdapter.toJson(writer, value_.verified)
    writer.endObject()
  }
}
