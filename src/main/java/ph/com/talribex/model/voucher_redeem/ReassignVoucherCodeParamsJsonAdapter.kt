/*
 * Converts ReassignVoucherCodeParams to and from a JSON object keyed target_id, target_type,
 * voucher_set_id and voucher_code. Reading matches each name against a fixed options table and
 * hands the value to a per-type adapter. It also clears one bit in a mask for each defaultable
 * property it sees. When both defaultable properties appear, the primary constructor is called
 * directly; otherwise a cached reflective constructor receives the mask so that absent properties
 * take their declared defaults. Writing emits all four keys in one fixed order.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReassignVoucherCodeParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReassignVoucherCodeParams>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the when
   * branches 0 to 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type",
      "voucher_set_id", "voucher_code")

  /**
   * One non-null string adapter serves both target_id and voucher_code.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "target_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "voucher_set_id")

  /**
   * The reflective constructor is looked up once and cached; Volatile makes the cached value
   * visible across threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<ReassignVoucherCodeParams>? = null

  override fun fromJson(reader: JsonReader): ReassignVoucherCodeParams? {
    var target_id: String? = null
    // The 0 is only a placeholder: if target_type is absent, its mask bit stays set and the
    // defaults constructor uses the declared default instead.
    var target_type: Int? = 0
    var voucher_set_id: String? = null
    var voucher_code: String? = null
    // All bits start set, meaning "not seen"; bit 1 tracks target_type and bit 2 tracks
    // voucher_set_id.
    var _mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for this required string throws at once; a missing key is caught
        // only after the object closes.
        0 -> target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
            "target_id", reader)
        1 -> {
          target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
              "target_type", reader)
          // Clears bit 1, for example -1 becomes 0xfffffffd.
          _mask0 = _mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // An explicit null still clears bit 2, so a JSON null overrides any default for
          // voucher_set_id.
          voucher_set_id = nullableStringAdapter.fromJson(reader)
          _mask0 = _mask0 and 0xfffffffb.toInt()
        }
        3 -> voucher_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher_code",
            "voucher_code", reader)
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both defaultable keys were present; with only
    // target_type present, the mask is 0xfffffffd and the reflective branch runs.
    if (_mask0 == 0xfffffff9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ReassignVoucherCodeParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type!!,
          voucher_set_id = voucher_set_id,
          voucher_code = voucher_code ?: throw Util.missingProperty("voucher_code",
              "voucher_code", reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazy-init)
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ReassignVoucherCodeParams> = this.constructorRef ?:
          ReassignVoucherCodeParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      // Arguments follow the declared parameter order: the four properties, then the mask, then
      // null for the marker.
      return localConstructor.newInstance(
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          voucher_set_id,
          voucher_code ?: throw Util.missingProperty("voucher_code", "voucher_code", reader),
          _mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ReassignVoucherCodeParams?) {
    // A null value is rejected rather than written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, whatever order they had on input.
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("voucher_set_id")
    nullableStringAdapter.toJson(writer, value_.voucher_set_id)
    writer.name("voucher_code")
    stringAdapter.toJson(writer, value_.voucher_code)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ReassignVoucherCodeParams)"
}
