/*
 * Converts GetPaymentSessionResult to and from JSON for Moshi, using one child adapter for each
 * field type. fromJson reads the object key by key, matches each key against a fixed name table,
 * and stores the decoded value in a local variable. After the object closes it builds the result
 * and requires tokenPaymentId and accounts to be present. toJson writes all seven keys in a fixed
 * order. paymentMethods goes through the adapter Moshi resolves for the JsonObjectAsString
 * qualifier, not the plain string adapter.
 */
package ph.com.talribex.model.adyen_payment

import ph.com.talribex.model.util.JsonObjectAsString
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class GetPaymentSessionResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPaymentSessionResult>() {
  /**
   * selectName returns a name's position in this table, so the order must match the when branches
   * 0 to 6 in fromJson; reordering names without renumbering the branches would put values into
   * the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tokenPaymentId",
      "paymentSession", "checkoutUrl", "accounts", "paymentMethods", "merchantAccount",
      "paymentResult")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenPaymentId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "paymentSession")

  private val listOfGetPaymentSessionAccountAdapter:
      JsonAdapter<List<GetPaymentSessionAccount>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetPaymentSessionAccount::class.java), emptySet(), "accounts")

  /**
   * The JsonObjectAsString qualifier makes Moshi look up whatever adapter is registered for that
   * annotation, so paymentMethods can be encoded differently from the other strings.
   */
  private val nullableStringAtJsonObjectAsStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(JsonObjectAsString()),
  "paymentMethods")

  private val nullablePaymentResultAdapter: JsonAdapter<PaymentResult?> =
      moshi.adapter(PaymentResult::class.java, emptySet(), "paymentResult")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetPaymentSessionResult").append(')') }

  override fun fromJson(reader: JsonReader): GetPaymentSessionResult {
    var tokenPaymentId: String? = null
    var paymentSession: String? = null
    var checkoutUrl: String? = null
    var accounts: List<GetPaymentSessionAccount>? = null
    var paymentMethods: String? = null
    var merchantAccount: String? = null
    var paymentResult: PaymentResult? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key missing from the table, such as "foo", yields -1 and is skipped; if a key repeats,
      // the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while an absent key is caught
        // after the loop by missingProperty.
        0 -> tokenPaymentId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("tokenPaymentId",
            "tokenPaymentId", reader)
        1 -> paymentSession = nullableStringAdapter.fromJson(reader)
        2 -> checkoutUrl = nullableStringAdapter.fromJson(reader)
        3 -> accounts = listOfGetPaymentSessionAccountAdapter.fromJson(reader) ?: throw unexpectedNull("accounts",
            "accounts", reader)
        4 -> paymentMethods = nullableStringAtJsonObjectAsStringAdapter.fromJson(reader)
        5 -> merchantAccount = nullableStringAdapter.fromJson(reader)
        6 -> paymentResult = nullablePaymentResultAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the
          // reader lands on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the two non-null fields are checked; the nullable ones stay null when their key is
    // absent.
    return GetPaymentSessionResult(
        tokenPaymentId = tokenPaymentId ?: throw missingProperty("tokenPaymentId",
        "tokenPaymentId", reader),
        paymentSession = paymentSession,
        checkoutUrl = checkoutUrl,
        accounts = accounts ?: throw missingProperty("accounts", "accounts", reader),
        paymentMethods = paymentMethods,
        merchantAccount = merchantAccount,
        paymentResult = paymentResult,
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPaymentSessionResult?) {
    // This adapter accepts only non-null values; wrapping it with nullSafe writes a JSON null
    // instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tokenPaymentId")
    stringAdapter.toJson(writer, value_.tokenPaymentId)
    writer.name("paymentSession")
    nullableStringAdapter.toJson(writer, value_.paymentSession)
    writer.name("checkoutUrl")
    nullableStringAdapter.toJson(writer, value_.checkoutUrl)
    writer.name("accounts")
    listOfGetPaymentSessionAccountAdapter.toJson(writer, value_.accounts)
    writer.name("paymentMethods")
    nullableStringAtJsonObjectAsStringAdapter.toJson(writer, value_.paymentMethods)
    writer.name("merchantAccount")
    nullableStringAdapter.toJson(writer, value_.merchantAccount)
    writer.name("paymentResult")
    nullablePaymentResultAdapter.toJson(writer, value_.paymentResult)
    writer.endObject()
  }
}
