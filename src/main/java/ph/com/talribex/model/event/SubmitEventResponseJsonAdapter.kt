/*
 * Converts SubmitEventResponse to and from a JSON object with the keys errors and response,
 * skipping unknown keys when reading. errors has a default, so its presence is tracked in bit 0 of
 * a mask. If errors was read, the primary constructor is called directly. If it was absent, the
 * Kotlin defaults constructor is located by reflection, cached in constructorRef, and invoked with
 * the mask so errors falls back to false. response is nullable, so an absent key and an explicit
 * null both leave it null. toJson writes both keys every time.
 */
package ph.com.talribex.model.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubmitEventResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubmitEventResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "response")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "errors")

  private val nullableListOfSubmitEventResponseDetailAdapter:
      JsonAdapter<List<SubmitEventResponseDetail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SubmitEventResponseDetail::class.java), emptySet(), "response")

  @Volatile
  private var constructorRef: Constructor<SubmitEventResponse>? = null

  override fun fromJson(reader: JsonReader): SubmitEventResponse {
    // Bit 0 set means errors takes its default. It is cleared only when the key is read.
    var mask0 = -1
    // This false is used only when errors is read. Otherwise bit 0 stays set and the constructor
    // applies the parameter's own default.
    var errors: Boolean? = false
    var response: List<SubmitEventResponseDetail>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // Although errors has a default, an explicit JSON null is rejected rather than treated
          // as absent.
          errors = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errors",
              "errors", reader)
          // Clears bit 0, turning -1 into 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> response = nullableListOfSubmitEventResponseDetailAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffffffe means errors was read. Input without it leaves the mask at -1 and takes the
    // reflective branch.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are present.
      return SubmitEventResponse(
          errors = errors as Boolean,
          response = response
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: SubmitEventResponse::class.java.getDeclaredConstructor(
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Passing the mask with bit 0 set makes the constructor ignore the errors argument and use
      // false. The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          errors,
          response,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: SubmitEventResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    booleanAdapter.toJson(writer, value_.errors)
    writer.name("response")
    nullableListOfSubmitEventResponseDetailAdapter.toJson(writer, value_.response)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(SubmitEventResponse)"
}
