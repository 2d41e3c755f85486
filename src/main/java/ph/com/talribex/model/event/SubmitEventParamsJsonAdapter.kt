/*
 * Converts SubmitEventParams to and from a JSON object with the keys target_id, target_type,
 * events and application_id. fromJson reads the keys in any order and skips unknown ones. It
 * rejects an explicit JSON null for any key. A bit mask records which of the two defaulted
 * parameters, target_type and application_id, were actually read. When both were read, the primary
 * constructor is called directly. Otherwise the Kotlin defaults constructor is found by
 * reflection, cached in constructorRef, and called with the mask. toJson always writes all four
 * keys in a fixed order.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitEventParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitEventParams>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "events", "application_id")

  /**
   * One adapter serves both target_id and application_id, because both are plain non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  /**
   * Uses the primitive int type, so a JSON null is returned as null and then rejected in fromJson
   * instead of being boxed into a property.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  private val listOfMapOfStringAnyAdapter: JsonAdapter<List<Map<String, Any>>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java)),
      emptySet(), "events")

  @Volatile
  private var constructorRef: Constructor<SubmitEventParams>? = null

  override fun fromJson(reader: JsonReader): SubmitEventParams {
    // All bits start set, meaning every defaulted parameter should take its default. Reading a
    // value clears that parameter's bit.
    var mask0 = -1
    var target_id: String? = null
    // This 0 only matters when target_type is read. If the key is absent, bit 1 stays set and the
    // defaults constructor uses the parameter's own default instead.
    var target_type: Int? = 0
    var events: List<Map<String, Any>>? = null
    var application_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // target_id has no bit in the mask, so it is required. A JSON null throws here, and a
        // missing key throws later.
        0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
            "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // Clears bit 1, the position of target_type in the constructor, so the read value is
          // kept. For example, -1 becomes 0xfffffffd.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> events = listOfMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("events",
            "events", reader)
        3 -> {
          application_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("application_id",
              "application_id", reader)
          // Clears bit 3, the position of application_id. If target_type was also read, the mask
          // becomes 0xfffffff5.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffffff5 means bits 1 and 3 are both cleared, so both defaulted values came from JSON.
    // With only target_type read, the mask is 0xfffffffd and the reflective path is taken.
    if (mask0 == 0xfffffff5.toInt()) {
      // All parameters with defaults are present.
      return SubmitEventParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type as Int,
          events = events ?: throw Util.missingProperty("events", "events", reader),
          application_id = application_id as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: SubmitEventParams::class.java.getDeclaredConstructor(
          String::class.java,
          Int::class.javaPrimitiveType,
          List::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The last two arguments are the mask and a null for the marker parameter. Here
      // application_id may still be null, which the constructor replaces with its default because
      // bit 3 is set. Missing target_id or events still throws.
      return localConstructor.newInstance(
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          events ?: throw Util.missingProperty("events", "events", reader),
          application_id,
          mask0,
          null
      )
    }
  }

  /**
   * Serialization writes every property, including those equal to their defaults.
   */
  override fun toJson(writer: JsonWriter, value_: SubmitEventParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("events")
    listOfMapOfStringAnyAdapter.toJson(writer, value_.events)
    writer.name("application_id")
    stringAdapter.toJson(writer, value_.application_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubmitEventParams)"
}
