/*
 * Converts GetReferralCodeParams to and from JSON with the keys target_id and target_type.
 * target_id is required: a JSON null fails at once, and a missing key fails when the object is
 * built. target_type may be left out. When it is absent, the Kotlin defaults constructor is called
 * with a mask bit set, so the class default of 2 applies. That constructor is found by reflection
 * once and cached.
 */
package ph.com.talribex.model.referral.response

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetReferralCodeParamsJsonAdapter(moshi: Moshi) : JsonAdapter<GetReferralCodeParams>() {
  @Volatile
  private var constructorRef: Constructor<GetReferralCodeParams>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, setOf(),
      "target_type")

  override fun fromJson(reader: JsonReader): GetReferralCodeParams {
    var target_id_: String? = null
    // The 0 is only a placeholder when the key is missing; the set mask bit makes the defaults
    // constructor use 2 instead.
    var target_type: Int? = 0

    // Only bit 1, which belongs to target_type as the second constructor parameter, is ever
    // cleared; bit 0 stays set because target_id has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          target_id_ = stringAdapter.fromJson(reader)
          // An explicit JSON null is reported at once with the key name, rather than being treated
          // as a missing key.
          if (target_id_ == null) {
            throw Util.unexpectedNull("target_id", "target_id", reader)
          }
        }
        1 -> {
          target_type = intAdapter.fromJson(reader)
          if (target_type == null) {
            throw Util.unexpectedNull("target_type",
                "target_type", reader)
          }

          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()

    // Reached only when target_type was read, so no default is needed and the normal constructor
    // is called.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetReferralCodeParams(
          target_id = target_id_ ?: throw Util.missingProperty("target_id", "target_id",
              reader),
          target_type = target_type!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetReferralCodeParams> = this.constructorRef ?:
      GetReferralCodeParams::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // For example, {"target_id":"abc"} leaves mask0 at -1. The constructor receives target_type
      // 0 with bit 1 set, and the result has target_type 2.
      return localConstructor.newInstance(
          target_id_ ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetReferralCodeParams?) {
    if (value_ == null) {
      // Writing requires a non-null object; both keys are always written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("GetReferralCodeParams").append(')')
  }
}
