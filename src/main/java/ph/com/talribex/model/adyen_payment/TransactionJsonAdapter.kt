/*
 * Converts JSON objects to and from Transaction, whose eleven constructor arguments are all
 * nullable. fromJson matches each name against the options table, reads the value into a local and
 * clears one bit of mask0 for each member it sees. After the object closes, the mask decides
 * between the plain constructor and a default-arguments constructor that is found by reflection
 * once and cached in constructorRef. toJson writes every member in a fixed order.
 */
package ph.com.talribex.model.adyen_payment

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TransactionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Transaction>() {
  /**
   * The index in this list is both the case number in fromJson and the bit position in mask0.
   * serviceId and serviceID are separate keys because name matching is case-sensitive.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("keyword", "serviceId",
      "serviceID", "param", "amount", "price", "provisionStatus", "transactionId", "wallet",
      "voucherCategory", "voucherDetails")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "keyword")

  /**
   * The boxed Double type matches the nullable amount argument and the Double parameter in the
   * reflective constructor lookup.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "amount")

  private val nullableVoucherDetailsAdapter: JsonAdapter<VoucherDetails?> =
      moshi.adapter(VoucherDetails::class.java, emptySet(), "voucherDetails")

  /**
   * Caches the default-arguments constructor after its first lookup. Volatile lets other threads
   * see the stored reference, and a race between threads only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Transaction>? = null

  override fun fromJson(reader: JsonReader): Transaction {
    var keyword: String? = null
    var serviceId: String? = null
    var serviceID: String? = null
    var param: String? = null
    var amount: Double? = null
    var price: String? = null
    var provisionStatus: String? = null
    var transactionId: String? = null
    var wallet: String? = null
    var voucherCategory: String? = null
    var voucherDetails: VoucherDetails? = null
    // All bits start set, and reading option index i clears bit i. Any set bits left among the low
    // eleven therefore mark members absent from the JSON. A member given as JSON null still clears
    // its bit, so it is passed as null and not defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names are skipped. A repeated name overwrites the earlier value and clears the
      // same bit again, which has no further effect.
      when (reader.selectName(options)) {
        0 -> {
          keyword = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          serviceId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          serviceID = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          param = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          amount = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          provisionStatus = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          transactionId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          wallet = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          voucherCategory = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          voucherDetails = nullableVoucherDetailsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 has exactly the low eleven bits clear, so equality means every member appeared.
    // For example, JSON with only keyword and amount leaves mask0 at 0xffffffee, which fails this
    // test.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are provided, it is safe to call the constructor directly
      return Transaction(
          keyword = keyword,
          serviceId = serviceId,
          serviceID = serviceID,
          `param` = param,
          amount = amount,
          price = price,
          provisionStatus = provisionStatus,
          transactionId = transactionId,
          wallet = wallet,
          voucherCategory = voucherCategory,
          voucherDetails = voucherDetails
      )
    }
    // Reflection lookup we only need the constructor that we expect to be defaulted
    var constructorRef = this.constructorRef
    if (constructorRef == null) {
      // Parameter types must follow Transaction's property order and types exactly, then the Int
      // mask and Util.DEFAULT_CONSTRUCTOR_MARKER, or the lookup fails at runtime.
      constructorRef = Transaction::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, VoucherDetails::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructorRef
    }
    // The default-arguments constructor takes the passed values for members whose mask bits are
    // clear and Transaction's declared defaults for those whose bits are set. The trailing null
    // fills the marker parameter. In the keyword-and-amount example, those two come from the JSON
    // and the other nine take the defaults.
    return constructorRef.newInstance(
        keyword,
        serviceId,
        serviceID,
        param,
        amount,
        price,
        provisionStatus,
        transactionId,
        wallet,
        voucherCategory,
        voucherDetails,
        mask0,
        null
    )
  }

  /**
   * Writes all eleven names in option order. Null members go to the adapters as null, and whether
   * they then appear as JSON null depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Transaction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.beginObject()
    writer.name("keyword")
    nullableStringAdapter.toJson(writer, value.keyword)
    writer.name("serviceId")
    nullableStringAdapter.toJson(writer, value.serviceId)
    writer.name("serviceID")
    nullableStringAdapter.toJson(writer, value.serviceID)
    writer.name("param")
    nullableStringAdapter.toJson(writer, value.param)
    writer.name("amount")
    nullableDoubleAdapter.toJson(writer, value.amount)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value.price)
    writer.name("provisionStatus")
    nullableStringAdapter.toJson(writer, value.provisionStatus)
    writer.name("transactionId")
    nullableStringAdapter.toJson(writer, value.transactionId)
    writer.name("wallet")
    nullableStringAdapter.toJson(writer, value.wallet)
    writer.name("voucherCategory")
    nullableStringAdapter.toJson(writer, value.voucherCategory)
    writer.name("voucherDetails")
    nullableVoucherDetailsAdapter.toJson(writer, value.voucherDetails)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("Transaction").append(')') }
}
