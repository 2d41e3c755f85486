/*
 * Converts UseVoucherCodeParams to and from a JSON object whose keys match its snake_case
 * properties. fromJson accepts the keys in any order and records in a bit mask which defaulted
 * parameters appeared. It then calls either the plain constructor or a reflective constructor that
 * fills in defaults. toJson writes all five keys in a fixed order. The field adapters are obtained
 * from the supplied Moshi once, when the adapter is constructed.
 */
package ph.com.talribex.model.voucher_redeem

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UseVoucherCodeParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UseVoucherCodeParams>() {
  /**
   * The key order here fixes the indices that selectName returns, and the when branches below
   * depend on them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("target_id", "target_type", "voucher_set_id", "voucher_code", "transaction_id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "target_id")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "target_type")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "transaction_id")

  override fun fromJson(reader: JsonReader): UseVoucherCodeParams {
    var targetId: String? = null
    // Zero is only a placeholder: if target_type is absent, its mask bit stays set and the
    // constructor substitutes the declared default of 2.
    var targetType: Int? = 0
    var voucherSetId: String? = null
    var voucherCode: String? = null
    var transactionId: String? = null
    // A cleared bit marks a parameter with a default value that was present in the JSON.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for a required string fails here at once, while an absent key fails only
        // after endObject.
        0 -> targetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id", "target_id", reader)
        1 -> {
          targetType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type", "target_type", reader)
          mask = mask and 0x2.inv().toInt()
        }
        2 -> voucherSetId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher_set_id", "voucher_set_id", reader)
        3 -> voucherCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("voucher_code", "voucher_code", reader)
        4 -> {
          transactionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv().toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffffed is all bits except 0x2 and 0x10, so this branch is taken only when both
    // target_type and transaction_id were read.
    @Suppress("UNCHECKED_CAST")
    if (mask == 0xffffffed.toInt()) {
      // All parameters with defaults were read, so the primary constructor is called directly.
      return UseVoucherCodeParams(
          target_id = targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = targetType!!,
          voucher_set_id = voucherSetId ?: throw Util.missingProperty("voucher_set_id", "voucher_set_id", reader),
          voucher_code = voucherCode ?: throw Util.missingProperty("voucher_code", "voucher_code", reader),
          transaction_id = transactionId
      )
    }
    // Some defaulted parameters are missing; the synthetic constructor fills them in according to the mask.
    val localConstructor: Constructor<UseVoucherCodeParams> = this.constructorRef ?: UseVoucherCodeParams::class.java.getDeclaredConstructor(
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { this.constructorRef = it }
    // For example, JSON with target_type but no transaction_id leaves the mask at 0xfffffffd; bit
    // 4 is still set, so transaction_id gets its default of null. The trailing null fills the
    // marker parameter.
    return localConstructor.newInstance(
        targetId ?: throw Util.missingProperty("target_id", "target_id", reader),
        targetType!!,
        voucherSetId ?: throw Util.missingProperty("voucher_set_id", "voucher_set_id", reader),
        voucherCode ?: throw Util.missingProperty("voucher_code", "voucher_code", reader),
        transactionId,
        mask,
        null
    )
  }

  @Volatile
  private var constructorRef: Constructor<UseVoucherCodeParams>? = null

  override fun toJson(writer: JsonWriter, value: UseVoucherCodeParams?) {
    // A null value is rejected here; callers that need to write nulls must wrap this adapter with
    // nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value.target_type)
    writer.name("voucher_set_id")
    stringAdapter.toJson(writer, value.voucher_set_id)
    writer.name("voucher_code")
    stringAdapter.toJson(writer, value.voucher_code)
    writer.name("transaction_id")
    nullableStringAdapter.toJson(writer, value.transaction_id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(UseVoucherCodeParams)"
}
