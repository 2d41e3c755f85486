/*
 * Converts SettlementInformation to and from JSON objects with Moshi. The constructor gets one
 * child adapter for each field type from the given Moshi instance. fromJson reads keys in any
 * order into locals and tracks, in a bit mask, which defaulted fields were present. When all four
 * defaulted fields are present, it calls the data class constructor directly. Otherwise a cached
 * reflective call to the constructor that takes a defaults mask lets Kotlin fill in the missing
 * values. toJson writes every property under its own key.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor
import java.util.Objects

class SettlementInformationJsonAdapter(moshi: Moshi) :
    JsonAdapter<SettlementInformation>() {
    /**
     * The order of these names fixes the indexes that selectName returns, and the when branches in
     * fromJson match on those indexes, so reordering the names breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "mobileNumber",
        "accountNumber",
        "emailAddress",
        "amount",
        "transactionType",
        "requestType",
        "transactions"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "mobileNumber"
    )

    /**
     * Looked up for the primitive double type, which matches the double parameter of the
     * constructor.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(
        Double::class.javaPrimitiveType!!,
        emptySet(), "amount"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "transactionType"
    )

    /**
     * Built for the parameterized type List<Transaction>, so each element is read by the adapter
     * Moshi supplies for Transaction.
     */
    private val nullableListOfTransactionAdapter: JsonAdapter<List<Transaction>?> =
        moshi.adapter<List<Transaction>?>(
            Types.newParameterizedType(
                List::class.java,
                Transaction::class.java
            ), emptySet(), "transactions"
        )

    /**
     * Caches the defaults-mask constructor after the first lookup; Volatile makes a stored value
     * visible to other threads, and concurrent first calls can repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SettlementInformation>? = null

    override fun fromJson(reader: JsonReader): SettlementInformation {
        var mobileNumber: String? = null
        var accountNumber: String? = null
        var emailAddress: String? = null
        // The 0.0 is only a placeholder: when amount is absent its mask bit stays set, and the
        // constructor uses the declared default 1.0 instead.
        var amount: Double? = 0.0
        var transactionType: String? = null
        var requestType: String? = null
        var transactions: List<Transaction>? = null
        // Starts with all 32 bits set; bits 0 to 3 stand for mobileNumber, accountNumber,
        // emailAddress and amount, and each bit is cleared once its key is read, even when the
        // value is null.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched key is dropped by skipping both the name and its whole value,
                    // including any nested content.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    mobileNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    accountNumber = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    emailAddress = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    amount = doubleAdapter.fromJson(reader)
                    if (amount == null) {
                        // A present but null amount is an error; it does not fall back to the 1.0
                        // default.
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    transactionType = stringAdapter.fromJson(reader)
                    // transactionType and requestType have no defaults and no mask bits, so a null
                    // value fails here and an absent key fails after the loop with
                    // missingProperty.
                    if (transactionType == null) {
                        throw Util.unexpectedNull("transactionType", "transactionType", reader)
                    }
                }

                5 -> {
                    requestType = stringAdapter.fromJson(reader)
                    if (requestType == null) {
                        throw Util.unexpectedNull("requestType", "requestType", reader)
                    }
                }

                6 -> {
                    // transactions is neither required nor defaulted, so an absent key leaves it
                    // null.
                    transactions = nullableListOfTransactionAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, which means every defaulted field was present.
        // For example, a body with only amount, transactionType and requestType leaves mask0 at -9
        // with bits 0 to 2 still set, so the reflective path runs and the three contact fields
        // default to null.
        if (mask0 == -16) {
            // All parameters with defaults are set, invoke the constructor directly
            return SettlementInformation(
                mobileNumber = mobileNumber,
                accountNumber = accountNumber,
                emailAddress = emailAddress,
                amount = amount!!,
                transactionType = transactionType
                    ?: throw Util.missingProperty("transactionType", "transactionType", reader),
                requestType = requestType
                    ?: throw Util.missingProperty("requestType", "requestType", reader),
                transactions = transactions
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (lazily looked up)
            var constructor = this.constructorRef
            if (constructor == null) {
                // The parameter types follow the declared properties, then an int mask and the
                // marker type, matching the constructor Kotlin provides for calls that use default
                // arguments; adding or reordering properties means changing this list too.
                constructor = SettlementInformation::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Double::class.javaPrimitiveType, String::class.java, String::class.java,
                    List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructor
            }
            // mask0 is passed as the defaults mask: each set bit among the low four makes the
            // constructor ignore the passed value and use the default, and the trailing null fills
            // the marker parameter.
            return constructor.newInstance(
                mobileNumber,
                accountNumber,
                emailAddress,
                amount,
                transactionType
                    ?: throw Util.missingProperty("transactionType", "transactionType", reader),
                requestType
                    ?: throw Util.missingProperty("requestType", "requestType", reader),
                transactions,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: SettlementInformation?) {
        // A null value throws NullPointerException with this message; to write nullable values,
        // wrap the adapter with nullSafe.
        Objects.requireNonNull<SettlementInformation?>(
            value,
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        // All seven keys are written in declaration order, and how null values come out depends on
        // the null settings of the writer.
        writer.beginObject()
        writer.name("mobileNumber")
        nullableStringAdapter.toJson(writer, value?.mobileNumber)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value?.accountNumber)
        writer.name("emailAddress")
        nullableStringAdapter.toJson(writer, value?.emailAddress)
        writer.name("amount")
        doubleAdapter.toJson(writer, value?.amount)
        writer.name("transactionType")
        stringAdapter.toJson(writer, value?.transactionType)
        writer.name("requestType")
        stringAdapter.toJson(writer, value?.requestType)
        writer.name("transactions")
        nullableListOfTransactionAdapter.toJson(writer, value?.transactions)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "SettlementInformation" + ")"
    }
}
