/*
 * Converts between JSON objects and PaymentSessionDataDetail using Moshi. The constructor gets one
 * delegate adapter per field type from the Moshi instance. fromJson matches each key by its
 * position in the options table and passes the value to the matching delegate. toJson writes all
 * nine keys back in the same fixed order. Every property is nullable, so a missing key or a JSON
 * null leaves that property null instead of failing the parse.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaymentSessionDataDetailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaymentSessionDataDetail>() {
  /**
   * The when branches in fromJson depend on these positions, because selectName returns the index
   * of the matched name, so any insertion or reordering here must be mirrored there.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("paymentId", "paymentMethods", "notificationName", "merchantAccount",
          "paymentResult", "MD", "PaRes", "accounts", "checkoutUrl")

  /**
   * One adapter serves all five String properties: paymentId, notificationName, merchantAccount,
   * MD and PaRes.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentId")

  /**
   * Types.newParameterizedType builds the full List<PaymentMethodsResponse> type, so Moshi
   * resolves a list adapter that decodes each element as PaymentMethodsResponse rather than as an
   * untyped value.
   */
  private val nullableListOfPaymentMethodsResponseAdapter:
      JsonAdapter<List<PaymentMethodsResponse>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PaymentMethodsResponse::class.java), emptySet(), "paymentMethods")

  private val nullableSubmitPaymentResultAdapter: JsonAdapter<SubmitPaymentResult?> =
      moshi.adapter(SubmitPaymentResult::class.java, emptySet(), "paymentResult")

  private val nullableListOfAccountsAdapter: JsonAdapter<List<GetPaymentSessionAccount>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetPaymentSessionAccount::class.java), emptySet(),
      "accounts")

  override fun toString(): String = "GeneratedJsonAdapter(PaymentSessionDataDetail)"

  override fun fromJson(reader: JsonReader): PaymentSessionDataDetail {
    // Each local starts as null, and that null is what reaches the constructor when the input
    // lacks the key.
    var paymentId: String? = null
    var paymentMethods: List<PaymentMethodsResponse>? = null
    var notificationName: String? = null
    var merchantAccount: String? = null
    var paymentResult: SubmitPaymentResult? = null
    var MD: String? = null
    var PaRes: String? = null
    var accounts: List<GetPaymentSessionAccount>? = null
    var checkoutUrl: String? = null

    reader.beginObject()
    // Keys may come in any order, and if a key repeats, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      // For example, the key "MD" matches index 5 and fills MD, while a key such as "extra"
      // returns -1 and is discarded.
      when (reader.selectName(options)) {
        0 -> paymentId = nullableStringAdapter.fromJson(reader)
        1 -> paymentMethods = nullableListOfPaymentMethodsResponseAdapter.fromJson(reader)
        2 -> notificationName = nullableStringAdapter.fromJson(reader)
        3 -> merchantAccount = nullableStringAdapter.fromJson(reader)
        4 -> paymentResult = nullableSubmitPaymentResultAdapter.fromJson(reader)
        5 -> MD = nullableStringAdapter.fromJson(reader)
        6 -> PaRes = nullableStringAdapter.fromJson(reader)
        7 -> accounts = nullableListOfAccountsAdapter.fromJson(reader)
        8 -> checkoutUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so an unknown structured field does
          // not throw the loop out of step.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PaymentSessionDataDetail(
        paymentId = paymentId,
        paymentMethods = paymentMethods,
        notificationName = notificationName,
        merchantAccount = merchantAccount,
        paymentResult = paymentResult,
        MD = MD,
        PaRes = PaRes,
        accounts = accounts,
        checkoutUrl = checkoutUrl
    )
  }

  /**
   * Every key is written even when its property is null; the null values are handed to the
   * delegate adapters unchanged.
   */
  override fun toJson(writer: JsonWriter, value_: PaymentSessionDataDetail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("paymentId")
    nullableStringAdapter.toJson(writer, value_.paymentId)
    writer.name("paymentMethods")
    nullableListOfPaymentMethodsResponseAdapter.toJson(writer, value_.paymentMethods)
    writer.name("notificationName")
    nullableStringAdapter.toJson(writer, value_.notificationName)
    writer.name("merchantAccount")
    nullableStringAdapter.toJson(writer, value_.merchantAccount)
    writer.name("paymentResult")
    nullableSubmitPaymentResultAdapter.toJson(writer, value_.paymentResult)
    writer.name("MD")
    nullableStringAdapter.toJson(writer, value_.MD)
    writer.name("PaRes")
    nullableStringAdapter.toJson(writer, value_.PaRes)
    writer.name("accounts")
    nullableListOfAccountsAdapter.toJson(writer, value_.accounts)
    writer.name("checkoutUrl")
    nullableStringAdapter.toJson(writer, value_.checkoutUrl)
    writer.endObject()
  }
}
