/*
 * Converts CreatePortInOtpResponse to and from JSON with Moshi. fromJson reads code, reference_id
 * and state by index, clearing a mask bit for each defaulted field it sees. If code and state were
 * both read it calls the constructor directly. Otherwise it calls a defaults constructor found by
 * reflection and cached in constructorRef, so missing fields take their declared defaults. toJson
 * writes all three keys in a fixed order.
 */
package ph.com.talribex.model.sim.port_in.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CreatePortInOtpResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreatePortInOtpResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "reference_id", "state")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "code")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "reference_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "state")

  @Volatile
  private var constructorRef: Constructor<CreatePortInOtpResponse>? = null

  override fun fromJson(reader: JsonReader): CreatePortInOtpResponse {
    var code: Int? = 0
    var referenceId: String? = null
    var state: Int? = null
    // Bit 0 stands for code and bit 2 for state. reference_id has no default and so no bit; it is
    // null when absent rather than an error.
    var mask = -1
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name: skip it and its value.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          code = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          mask = mask and (0x00000001.inv())
        }

        1 -> referenceId = this.nullableStringAdapter.fromJson(reader)

        2 -> {
          // An explicit JSON null for state still clears its bit, so the object gets null instead
          // of the default 0.
          state = this.nullableIntAdapter.fromJson(reader)
          mask = mask and (0x00000004.inv())
        }

        else -> {
        }
      }
    }

    reader.endObject()
    // 0xfffffffa is -1 with bits 0 and 2 cleared. For example, {"reference_id":"x"} leaves the
    // mask at -1, so the defaults constructor produces code -1 and state 0; the placeholder values
    // passed for code and state are ignored.
    return if (mask == 0xfffffffa.toInt()) {
      // All parameters with default values are present.
      CreatePortInOtpResponse(
          code = code!!,
          reference_id = referenceId,
          state = state
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor.

      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<CreatePortInOtpResponse> =
          this.constructorRef ?: CreatePortInOtpResponse::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }

      localConstructor.newInstance(
          code,
          referenceId,
          state,
          mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreatePortInOtpResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    this.intAdapter.toJson(writer, value_.code)
    writer.name("reference_id")
    this.nullableStringAdapter.toJson(writer, value_.reference_id)
    writer.name("state")
    this.nullableIntAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("CreatePortInOtpResponse").append(')') }
}
