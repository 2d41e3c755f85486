/*
 * Converts ForceUpdate to and from a JSON object with the keys enabled and conditions. fromJson
 * records in a bit mask whether enabled was present. If it was, the data class constructor runs
 * directly. Otherwise a cached reflective constructor receives the mask, so the declared default
 * for enabled applies.
 */
package ph.com.talribex.model.config.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ForceUpdateJsonAdapter(moshi: Moshi) : JsonAdapter<ForceUpdate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("enabled", "conditions")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "enabled")

  private val nullableConditionsAdapter: JsonAdapter<Conditions?> =
      moshi.adapter(Conditions::class.java, emptySet(), "conditions")

  @Volatile
  private var constructorRef: Constructor<ForceUpdate>? = null

  override fun fromJson(reader: JsonReader): ForceUpdate {
    var enabled: Boolean? = false
    var conditions: Conditions? = null
    // Bit 0 stands for enabled, and a set bit tells the constructor to use that parameter's
    // default; starting at -1 marks every parameter as defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for enabled throws, since the field is non-null, while an absent key just
          // leaves bit 0 set.
          enabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("enabled",
            "enabled", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> conditions = nullableConditionsAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"enabled":true} clears bit 0, which gives 0xfffffffe and takes the direct
    // call, while {} keeps -1 and goes through the reflective constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ForceUpdate(
          enabled = enabled!!,
          conditions = conditions
      )
    }
    // The constructor lookup is stored in the volatile field after its first use, so later parses
    // skip it.
    val localConstructor: Constructor<ForceUpdate> = this.constructorRef ?:
        ForceUpdate::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Conditions::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
        }
    return localConstructor.newInstance(
        enabled,
        conditions,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: ForceUpdate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("enabled")
    booleanAdapter.toJson(writer, value_.enabled)
    writer.name("conditions")
    nullableConditionsAdapter.toJson(writer, value_.conditions)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("ForceUpdate").append(')') }
}
