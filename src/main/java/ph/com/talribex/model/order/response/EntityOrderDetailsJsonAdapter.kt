/*
 * Converts EntityOrderDetails to and from a JSON object with eleven optional keys. fromJson starts
 * every field at null and fills in whichever known keys appear, using one of three shared nullable
 * adapters chosen by the field's type. It skips unknown keys and builds the object without
 * checking for required fields. toJson writes all eleven keys in the order of options.
 */
package ph.com.talribex.model.order.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EntityOrderDetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntityOrderDetails>() {
  /**
   * selectName returns a name's position in this list, and the numbered branches in fromJson
   * depend on it, so the list and the branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("entity_name", "entity_id",
      "state", "parent_entity_id", "quantity", "order_id_on_cm", "is_recurring", "target_id",
      "target_type", "contains_base_plan", "entity_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "entity_name")

  /**
   * javaObjectType asks for the boxed Integer type, whose adapter can return null for a JSON null
   * instead of needing a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "state")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "is_recurring")

  public override fun toString(): String = "GeneratedJsonAdapter(EntityOrderDetails)"

  /**
   * For example, {"state": 3, "quantity": null, "extra": 1} yields state 3 and quantity null,
   * skips the extra key, and leaves the other nine fields null. A repeated key keeps its last
   * value.
   */
  public override fun fromJson(reader: JsonReader): EntityOrderDetails {
    var entity_name: String? = null
    var entity_id: String? = null
    var state: Int? = null
    var parent_entity_id: String? = null
    var quantity: Int? = null
    var order_id_on_cm: String? = null
    var is_recurring: Boolean? = null
    var target_id: String? = null
    var target_type: Int? = null
    var contains_base_plan: Boolean? = null
    var entity_type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> entity_name = nullableStringAdapter.fromJson(reader)
        1 -> entity_id = nullableStringAdapter.fromJson(reader)
        2 -> state = nullableIntAdapter.fromJson(reader)
        3 -> parent_entity_id = nullableStringAdapter.fromJson(reader)
        4 -> quantity = nullableIntAdapter.fromJson(reader)
        5 -> order_id_on_cm = nullableStringAdapter.fromJson(reader)
        6 -> is_recurring = nullableBooleanAdapter.fromJson(reader)
        7 -> target_id = nullableStringAdapter.fromJson(reader)
        8 -> target_type = nullableIntAdapter.fromJson(reader)
        9 -> contains_base_plan = nullableBooleanAdapter.fromJson(reader)
        10 -> entity_type = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No field is checked after the object closes, so an empty object {} reads as an
    // EntityOrderDetails with every field null.
    return EntityOrderDetails(
        entity_name = entity_name,
        entity_id = entity_id,
        state = state,
        parent_entity_id = parent_entity_id,
        quantity = quantity,
        order_id_on_cm = order_id_on_cm,
        is_recurring = is_recurring,
        target_id = target_id,
        target_type = target_type,
        contains_base_plan = contains_base_plan,
        entity_type = entity_type
    )
  }

  /**
   * Null fields pass through the nullable adapters as JSON nulls, so the writer's serializeNulls
   * setting decides whether their keys appear in the output.
   */
  public override fun toJson(writer: JsonWriter, value_: EntityOrderDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("entity_name")
    nullableStringAdapter.toJson(writer, value_.entity_name)
    writer.name("entity_id")
    nullableStringAdapter.toJson(writer, value_.entity_id)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value_.state)
    writer.name("parent_entity_id")
    nullableStringAdapter.toJson(writer, value_.parent_entity_id)
    writer.name("quantity")
    nullableIntAdapter.toJson(writer, value_.quantity)
    writer.name("order_id_on_cm")
    nullableStringAdapter.toJson(writer, value_.order_id_on_cm)
    writer.name("is_recurring")
    nullableBooleanAdapter.toJson(writer, value_.is_recurring)
    writer.name("target_id")
    nullableStringAdapter.toJson(writer, value_.target_id)
    writer.name("target_type")
    nullableIntAdapter.toJson(writer, value_.target_type)
    writer.name("contains_base_plan")
    nullableBooleanAdapter.toJson(writer, value_.contains_base_plan)
    writer.name("entity_type")
    nullableStringAdapter.toJson(writer, value_.entity_type)
    writer.endObject()
  }
}
