/*
 * Converts FilterConfig to and from JSON while keeping the default value of purchase_limit.
 * fromJson records which parameters were supplied in a bit mask. It then calls the plain
 * constructor when every key was present, or otherwise the constructor variant that applies Kotlin
 * defaults, which it looks up by reflection and caches.
 */
package ph.com.talribex.model.offers.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterConfigJsonAdapter(moshi: Moshi) : JsonAdapter<FilterConfig>() {
  private val options: JsonReader.Options = JsonReader.Options.of("purchase_limit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "purchase_limit")

  @Volatile
  private var constructorRef: Constructor<FilterConfig>? = null

  override fun toString(): String = "GeneratedJsonAdapter(FilterConfig)"

  override fun fromJson(reader: JsonReader): FilterConfig {
    var purchase_limit: String? = null
    // Every bit starts set, meaning "use the default"; reading purchase_limit clears bit 0, so a
    // present key leaves -2 (0xfffffffe).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null throws here, whereas an absent key falls back to FEEDBACK.
          purchase_limit = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("purchase_limit",
              "purchase_limit", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      FilterConfig(
          purchase_limit = purchase_limit!!
      )
    } else {
      // Missing fields fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<FilterConfig> = this.constructorRef ?:
          FilterConfig::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // purchase_limit is null while bit 0 is still set, so this constructor ignores that argument
      // and substitutes FEEDBACK; the trailing null fills the marker parameter.
      localConstructor.newInstance(
          purchase_limit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FilterConfig?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("purchase_limit")
    stringAdapter.toJson(writer, value_.purchase_limit)
    writer.endObject()
  }
}
