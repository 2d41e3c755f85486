/*
 * Converts PortInData to and from a JSON object through Moshi, using string and Int adapters
 * fetched once in the constructor. fromJson reads the known keys, skips unknown ones, and tracks
 * in mask0 whether port_in_subscription_type was present. If it was, the primary constructor is
 * called. Otherwise a cached reflective default-arguments constructor receives the mask, so the
 * declared default of 2 applies. toJson always writes both keys.
 */
package ph.com.talribex.model.porting.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PortInDataJsonAdapter(moshi: Moshi) : JsonAdapter<PortInData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("port_in_external_id",
      "port_in_subscription_type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "port_in_external_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "port_in_subscription_type")

  @Volatile
  private var constructorRef: Constructor<PortInData>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PortInData)"

  override fun fromJson(reader: JsonReader): PortInData {
    // When the key is absent, the reflective constructor replaces this placeholder 0 with the
    // default.
    var portInSubscriptionType: Int? = 0
    // Starts with all bits set; reading port_in_subscription_type clears bit 1 (value 2), which
    // leaves exactly 0xfffffffd.
    var mask0 = -1
    var portInExternalId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null here throws immediately, while a missing key throws only after endObject.
        0 -> portInExternalId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("port_in_external_id", "port_in_external_id", reader)
        1 -> {
          portInSubscriptionType = intAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("port_in_subscription_type", "port_in_subscription_type",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every defaulted property was read, so the primary constructor can be used directly.
    if (mask0 == 0xfffffffd.toInt()) {
      return PortInData(
          port_in_external_id = portInExternalId ?: throw
          Util.missingProperty("port_in_external_id", "port_in_external_id", reader),
          port_in_subscription_type = portInSubscriptionType!!
          )
    } else {
      // Example: an object holding only port_in_external_id "x" leaves mask0 at -1, so this path
      // builds PortInData("x", 2). The looked-up constructor is stored in constructorRef so that
      // later reads reuse it.
      val localConstructor = constructorRef ?:
          PortInData::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      return localConstructor.newInstance(
          portInExternalId ?: throw Util.missingProperty("port_in_external_id",
              "port_in_external_id", reader),
          portInSubscriptionType,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PortInData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("port_in_external_id")
    stringAdapter.toJson(writer, value_.port_in_external_id)
    writer.name("port_in_subscription_type")
    intAdapter.toJson(writer, value_.port_in_subscription_type)
    writer.endObject()
  }
}
