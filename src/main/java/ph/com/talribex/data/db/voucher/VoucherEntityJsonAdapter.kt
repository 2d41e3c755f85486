/*
 * Moshi JSON adapter for VoucherEntity. fromJson reads the three known keys in any order, skips
 * unknown ones, and records in a bit mask which defaulted parameters were present. If both were
 * seen it calls the primary constructor; otherwise it uses the Kotlin defaults constructor, found
 * by reflection and cached. toJson writes all three keys.
 */
package ph.com.talribex.data.db.voucher

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VoucherEntity>() {
  /**
   * Index order 0, 1, 2 must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "orderId", "used")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "orderId")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "used")

  @Volatile
  private var constructorRef: Constructor<VoucherEntity>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VoucherEntity)"

  public override fun fromJson(reader: JsonReader): VoucherEntity {
    var result: Int? = 0
    var result_: String? = null
    var result__: Boolean? = null
    // Bits 0 and 1 start set and are cleared when id and orderId are read; with only id present
    // the mask ends at -2, so orderId takes its declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result = intAdapter.fromJson(reader)
          // An explicit JSON null for id throws rather than falling back to the default.
          if (result == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          result_ = stringAdapter.fromJson(reader)
          if (result_ == null) {
            throw Util.unexpectedNull("orderId", "orderId", reader)
          }
          mask0 = mask0 and 1.shl(1).inv()
        }
        2 -> {
          // used is nullable and has no default, so null is accepted and no mask bit changes.
          result__ = booleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 means bits 0 and 1 are both cleared.
    return if (mask0 == -4) {
      // Every parameter with a default value was read, so the primary constructor can be
      // called directly.
      VoucherEntity(result!!, result_!!, result__)
    }
    else {
      // This constructor takes the three fields, the mask and a marker; caching it in
      // constructorRef avoids repeating the reflective lookup.
      val localConstructor = constructorRef ?: VoucherEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // When id was absent, result still holds its initial 0, but the set mask bit makes the
      // constructor use the default instead.
      localConstructor.newInstance(result, result_, result__, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, `value`: VoucherEntity?) {
    // Accepts only non-null values; a caller needing nulls wraps the adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("orderId")
    stringAdapter.toJson(writer, value.orderId)
    writer.name("used")
    booleanAdapter.toJson(writer, value.used)
    writer.endObject()
  }
}
