/*
 * Converts VoucherDetails to and from a JSON object with seven string properties. fromJson reads
 * names through the options table built in init and fills one local per property. It then builds
 * the object with the primary constructor, or, when voucherCode was absent, with a reflective
 * defaults constructor driven by a bit mask. Six properties must be present and non-null, while
 * voucherCode may be null or missing. toJson writes all seven in a fixed order and needs a
 * non-null value.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VoucherDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<VoucherDetails>() {
  private val options: JsonReader.Options

  /**
   * Used for the six required properties; a JSON null read through it is turned into an
   * unexpectedNull error by the calling branch.
   */
  private val stringAdapter: JsonAdapter<String>

  /**
   * Used only for voucherCode, where a null result is kept as a legal value.
   */
  private val nullableStringAdapter: JsonAdapter<String?>

  /**
   * Holds the defaults constructor after its first reflective lookup, so later reads that lack
   * voucherCode skip getDeclaredConstructor.
   */
  @Volatile
  private var constructorRef: Constructor<VoucherDetails>? = null

  init {
    // Each name's position is the index selectName returns in fromJson, so reordering this array
    // without reordering the when branches would store values in the wrong fields.
    val options = arrayOf(
        "serialNumber", "voucherCode", "voucherDescription", "contentPartner", "validFrom",
        "validTo", "paidAmount"
    )
    this.options = JsonReader.Options.of(*options)

    val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "serialNumber")
    this.stringAdapter = stringAdapter

    val nullableStringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "voucherCode")
    this.nullableStringAdapter = nullableStringAdapter
  }

  override fun fromJson(reader: JsonReader): VoucherDetails {
    var result: VoucherDetails
    reader.beginObject()
    var serialNumber: String? = null
    var voucherCode: String? = null
    var voucherDescription: String? = null
    var contentPartner: String? = null
    var validFrom: String? = null
    var validTo: String? = null
    var paidAmount: String? = null
    // Every bit starts set and only bit 1 is ever cleared, so the mask ends as either -1
    // (voucherCode missing) or -3 (present, even as null).
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          serialNumber = stringAdapter.fromJson(reader)
          serialNumber ?: throw Util.unexpectedNull("serialNumber",
              "serialNumber", reader)
        }
        1 -> {
          voucherCode = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 marks voucherCode as present, so its default is not applied
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          voucherDescription = stringAdapter.fromJson(reader)
          voucherDescription ?: throw Util.unexpectedNull(
              "voucherDescription", "voucherDescription", reader)
        }
        3 -> {
          contentPartner = stringAdapter.fromJson(reader)
          contentPartner ?: throw Util.unexpectedNull(
              "contentPartner", "contentPartner", reader)
        }
        4 -> {
          validFrom = stringAdapter.fromJson(reader)
          validFrom ?: throw Util.unexpectedNull("validFrom",
              "validFrom", reader)

        }
        5 -> {
          validTo = stringAdapter.fromJson(reader)
          validTo ?: throw Util.unexpectedNull("validTo", "validTo",
              reader)

        }
        6 -> {
          paidAmount = stringAdapter.fromJson(reader)
          paidAmount ?: throw Util.unexpectedNull("paidAmount",
              "paidAmount", reader)

        }
      }
    }
    reader.endObject()
    // Example: an object with all seven names and "voucherCode": null leaves mask0 at -3 and takes
    // this branch with a null voucherCode, while omitting voucherCode keeps -1 and goes to the
    // else branch.
    if (mask0 == -3) {
      serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader)
      voucherDescription ?: throw Util.missingProperty("voucherDescription", "voucherDescription", reader)
      contentPartner ?: throw Util.missingProperty("contentPartner", "contentPartner", reader)
      validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader)
      validTo ?: throw Util.missingProperty("validTo", "validTo", reader)
      paidAmount ?: throw Util.missingProperty("paidAmount", "paidAmount", reader)
      return VoucherDetails(
          serialNumber = serialNumber,
          voucherCode = voucherCode,
          voucherDescription = voucherDescription,
          contentPartner = contentPartner,
          validFrom = validFrom,
          validTo = validTo,
          paidAmount = paidAmount
      )
    } else {
      // Not every field was present: use the synthetic constructor that applies defaults
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
      VoucherDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // Required properties are checked while the arguments are evaluated, so a missing one throws
      // missingProperty before any object is built; the mask passed here is -1, which tells the
      // constructor to default voucherCode.
      result = localConstructor.newInstance(
          serialNumber ?: throw Util.missingProperty("serialNumber", "serialNumber", reader),
          voucherCode,
          voucherDescription
              ?: throw Util.missingProperty("voucherDescription", "voucherDescription", reader),
          contentPartner ?: throw Util.missingProperty("contentPartner", "contentPartner", reader),
          validFrom ?: throw Util.missingProperty("validFrom", "validFrom", reader),
          validTo ?: throw Util.missingProperty("validTo", "validTo", reader),
          paidAmount ?: throw Util.missingProperty("paidAmount", "paidAmount", reader),
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: VoucherDetails?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("serialNumber")
    stringAdapter.toJson(writer, value_.serialNumber)
    writer.name("voucherCode")
    nullableStringAdapter.toJson(writer, value_.voucherCode)
    writer.name("voucherDescription")
    stringAdapter.toJson(writer, value_.voucherDescription)
    writer.name("contentPartner")
    stringAdapter.toJson(writer, value_.contentPartner)
    writer.name("validFrom")
    stringAdapter.toJson(writer, value_.validFrom)
    writer.name("validTo")
    stringAdapter.toJson(writer, value_.validTo)
    writer.name("paidAmount")
    stringAdapter.toJson(writer, value_.paidAmount)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VoucherDetails)"
}
