/*
 * Converts GetAllOrdersParams to and from a JSON object with the keys target_id, target_type,
 * sub_orders_disabled and order_ids. Reading walks the object once and stores each field in a
 * local. For each defaultable field it sees, it clears a bit in a mask. It then builds the object
 * either directly or through the cached synthetic defaults constructor. Writing emits all four
 * keys in a fixed order through the same per-type adapters.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "ktlint:standard:max-line-length")
class GetAllOrdersParamsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAllOrdersParams>() {

  /**
   * The order of these names fixes the indexes that selectName returns, so it must match the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "target_id", "target_type", "sub_orders_disabled", "order_ids")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "target_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "target_type")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "sub_orders_disabled")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "order_ids")

  /**
   * Looked up once, on first need, and then shared across calls; it is volatile so other threads
   * see it, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetAllOrdersParams>? = null

  override fun fromJson(reader: JsonReader): GetAllOrdersParams {
    var target_id: String? = null
    // The primitive slots start with non-null values so the reflective call can unbox them, and
    // the defaults constructor disregards any slot whose mask bit is still set.
    var target_type: Int? = 0
    var sub_orders_disabled: Boolean? = false
    var order_ids: List<String>? = null
    // Each cleared bit marks a parameter with a default value that was read from the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
             // target_id has no mask bit, so an explicit null fails here and an absent key fails
             // later with missingProperty.
             target_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_id",
                 "target_id", reader)
        }
        1 -> {
             target_type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("target_type",
                 "target_type", reader)
             mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
             sub_orders_disabled = booleanAdapter.fromJson(reader) ?:
                 throw Util.unexpectedNull("sub_orders_disabled", "sub_orders_disabled", reader)
             mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
             // Only order_ids accepts a JSON null, and an explicit null still clears its bit, so
             // null is kept instead of the default.
             order_ids = nullableListOfStringAdapter.fromJson(reader)
             mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 means bits 1, 2 and 3 are all cleared. For example, input with only target_id and
    // order_ids leaves mask0 at 0xfffffff7, so the reflective branch runs and target_type and
    // sub_orders_disabled take their defaults.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return GetAllOrdersParams(
          target_id = target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type = target_type as Int,
          sub_orders_disabled = sub_orders_disabled as Boolean,
          order_ids = order_ids)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetAllOrdersParams> = this.constructorRef
          ?: GetAllOrdersParams::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      return localConstructor.newInstance(
          target_id ?: throw Util.missingProperty("target_id", "target_id", reader),
          target_type,
          sub_orders_disabled,
          order_ids,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetAllOrdersParams?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("target_id")
    stringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    intAdapter.toJson(writer, value_.target_type)
    writer.name("sub_orders_disabled")
    booleanAdapter.toJson(writer, value_.sub_orders_disabled)
    writer.name("order_ids")
    nullableListOfStringAdapter.toJson(writer, value_.order_ids)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetAllOrdersParams)"
}
