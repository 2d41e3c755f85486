/*
 * Reads and writes BrowserInformation as a JSON object with acceptHeader and userAgent. Reading
 * tracks in a bit mask which of the two were present. When both were present it calls the primary
 * constructor; otherwise it calls a cached default-argument constructor, so absent fields get
 * their declared defaults. Writing emits both names.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BrowserInformationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BrowserInformation>() {
  /**
   * Index 0 maps to acceptHeader and 1 to userAgent in the when below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("acceptHeader", "userAgent")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "acceptHeader")

  @Volatile
  private var constructorRef: Constructor<BrowserInformation>? = null

  /**
   * A capacity of 40 is the exact length of GeneratedJsonAdapter(BrowserInformation).
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("BrowserInformation").append(')') }

  override fun fromJson(reader: JsonReader): BrowserInformation {
    reader.beginObject()
    var acceptHeader: String? = null
    var userAgent: String? = null
    // Each cleared bit marks a defaulted property that was read; set bits use the constructor default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          acceptHeader = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acceptHeader",
              "acceptHeader", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          userAgent = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userAgent",
              "userAgent", reader)
          mask0 = mask0 and 2.inv()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 1 and 2 cleared, meaning both fields were read and neither default is
    // needed.
    if (mask0 == -4) {
      return BrowserInformation(
          acceptHeader = acceptHeader as String,
          userAgent = userAgent as String
      )
    }
    // Example: JSON holding only userAgent leaves mask0 at -3, so bit 1 stays set and acceptHeader
    // takes its default. The constructor is looked up once, then reused.
    val localConstructor: Constructor<BrowserInformation> = this.constructorRef
        ?: BrowserInformation::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The trailing null fills the marker parameter that the Kotlin default-argument constructor
    // takes.
    return localConstructor.newInstance(
        acceptHeader,
        userAgent,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: BrowserInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("acceptHeader")
    stringAdapter.toJson(writer, value.acceptHeader)
    writer.name("userAgent")
    stringAdapter.toJson(writer, value.userAgent)
    writer.endObject()
  }
}
