/*
 * Converts PortInRequest to and from a JSON object, passing each value to a Moshi adapter that is
 * fetched once in the constructor. fromJson matches each key to its position in options. It keeps
 * the last value when a key repeats, skips unknown keys and builds the object only after the
 * closing brace. port_in_code, state and msisdn must be present and non-null, while subscriber_id
 * and execution_data may be absent or null. toJson writes all five keys in one fixed order.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class PortInRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PortInRequest>() {
  /**
   * The index of each name must match the when branches in fromJson, so 0 is port_in_code and 4 is
   * execution_data; reordering one without the other puts values into the wrong fields.
   */
  private val options: Options = Options.of("port_in_code", "state", "subscriber_id", "msisdn",
      "execution_data")

  /**
   * This adapter is shared by port_in_code and msisdn, since both are non-null strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "port_in_code")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subscriber_id")

  private val nullableExecutionDataAdapter: JsonAdapter<ExecutionData?> =
      moshi.adapter(ExecutionData::class.java, emptySet(), "execution_data")

  override fun fromJson(reader: JsonReader): PortInRequest {
    // Each local stays null until its key is read, so a null left at construction means a required
    // key never appeared.
    var port_in_code: String? = null
    var state: Int? = null
    var subscriber_id: String? = null
    var msisdn: String? = null
    var execution_data: ExecutionData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 ->
          port_in_code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("port_in_code",
              "port_in_code", reader)
        1 -> state = intAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
        2 -> subscriber_id = nullableStringAdapter.fromJson(reader)
        3 ->
          msisdn = stringAdapter.fromJson(reader) ?: throw unexpectedNull("msisdn", "msisdn",
              reader)
        4 -> execution_data = nullableExecutionDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays, so the next
          // hasNext starts at the following key.
          reader.skipValue()
        }
      }
    }
    // Required-key checks run only after endObject. For example, {"state":1,"msisdn":"x"} is read
    // completely, then fails with missingProperty for port_in_code.
    reader.endObject()
    return PortInRequest(
        port_in_code = port_in_code ?: throw missingProperty("port_in_code", "port_in_code",
            reader),
        state = state ?: throw missingProperty("state", "state", reader),
        subscriber_id = subscriber_id,
        msisdn = msisdn ?: throw missingProperty("msisdn", "msisdn", reader),
        execution_data = execution_data
    )
  }

  override fun toJson(writer: JsonWriter, value_: PortInRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("port_in_code")
    stringAdapter.toJson(writer, value_.port_in_code)
    writer.name("state")
    intAdapter.toJson(writer, value_.state)
    writer.name("subscriber_id")
    // A null subscriber_id or execution_data is written as a JSON null. Whether that key appears
    // in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.subscriber_id)
    writer.name("msisdn")
    stringAdapter.toJson(writer, value_.msisdn)
    writer.name("execution_data")
    nullableExecutionDataAdapter.toJson(writer, value_.execution_data)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PortInRequest").append(')') }
}
