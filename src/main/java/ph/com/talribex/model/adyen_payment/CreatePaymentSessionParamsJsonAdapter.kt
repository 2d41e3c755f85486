/*
 * Converts CreatePaymentSessionParams to and from a JSON object with ten fixed keys, using Moshi's
 * streaming reader and writer. fromJson reads keys in any order into local variables and rejects
 * explicit nulls for the six non-null String properties. It also records in a bit mask which
 * defaulted properties appeared. When all of them appeared it calls the primary constructor;
 * otherwise it calls a cached reflective constructor that takes the mask so the class fills in its
 * own defaults.
 */
package ph.com.talribex.model.adyen_payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class CreatePaymentSessionParamsJsonAdapter(moshi: Moshi) :
      JsonAdapter<CreatePaymentSessionParams>() {
  /**
   * The position of each key here is the index selectName returns, so this order must match the
   * branches of the when in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountNumber", "emailAddress",
      "mobileNumber", "requestType", "transactionType", "paymentType", "price", "returnUrl",
      "adyenSdkToken", "amountAfterDiscount")

  /**
   * One adapter serves the three nullable String properties: accountNumber, emailAddress and
   * adyenSdkToken.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  /**
   * Shared by the six non-null String properties; fromJson turns a null result from it into an
   * error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "mobileNumber")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.java,
      emptySet(), "amountAfterDiscount")

  @Volatile
  private var constructorRef: Constructor<CreatePaymentSessionParams>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("CreatePaymentSessionParams").append(')')
  }

  public override fun fromJson(reader: JsonReader): CreatePaymentSessionParams {
    var accountNumber: String? = null
    var emailAddress: String? = null
    var mobileNumber: String? = null
    var requestType: String? = null
    var transactionType: String? = null
    var paymentType: String? = null
    var price: String? = null
    var returnUrl: String? = null
    var adyenSdkToken: String? = null
    var amountAfterDiscount: Double? = null
    // Starts with all bits set. Reading a defaulted property clears the bit at its constructor
    // position: 0 accountNumber, 1 emailAddress, 7 returnUrl, 8 adyenSdkToken, 9
    // amountAfterDiscount.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> { 
          accountNumber = this.nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default. A repeated key overwrites the value, and clearing the bit again changes
          // nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> { 
          emailAddress = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> { 
          // Required keys clear no bit, because the null check after the loop covers their
          // absence; a JSON null here fails at once, naming the key.
          mobileNumber = this.stringAdapter.fromJson(reader)
          if (mobileNumber == null) {
            throw unexpectedNull("mobileNumber", "mobileNumber", reader)
          }
        }
        3 -> { 
          requestType = this.stringAdapter.fromJson(reader)
          if (requestType == null) {
            throw unexpectedNull("requestType", "requestType", reader)
          }
        }
        4 -> { 
          transactionType = this.stringAdapter.fromJson(reader)
          if (transactionType == null) {
            throw unexpectedNull("transactionType", "transactionType", reader)
          }
        }
        5 -> { 
          paymentType = this.stringAdapter.fromJson(reader)
          if (paymentType == null) {
            throw unexpectedNull("paymentType", "paymentType", reader)
          }
        }
        6 -> { 
          price = this.stringAdapter.fromJson(reader)
          if (price == null) {
            throw unexpectedNull("price", "price", reader)
          }
        }
        7 -> { 
          returnUrl = this.stringAdapter.fromJson(reader)
          if (returnUrl == null) {
            throw unexpectedNull("returnUrl", "returnUrl", reader)
          }
          // returnUrl has a default but is non-null, so it both rejects null and clears bit 7.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> { 
          adyenSdkToken = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> { 
          amountAfterDiscount = this.nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All properties with defaults were present: call the primary constructor directly
    if (mask0 == 0xfffffc7c.toInt()) {
       if (mobileNumber != null) {
          if (requestType != null) {
             if (transactionType != null) {
                if (paymentType != null) {
                   if (price != null) {
                      // The cast of returnUrl holds because bit 7 is clear only after its key was
                      // read and null was rejected.
                      @Suppress("UNCHECKED_CAST")
                      return CreatePaymentSessionParams(
                          accountNumber = accountNumber,
                          emailAddress = emailAddress,
                          mobileNumber = mobileNumber,
                          requestType = requestType,
                          transactionType = transactionType,
                          paymentType = paymentType,
                          price = price,
                          returnUrl = returnUrl as String,
                          adyenSdkToken = adyenSdkToken,
                          amountAfterDiscount = amountAfterDiscount
                      )
                   } else {
                     throw missingProperty("price", "price", reader)
                   }
                } else {
                  throw missingProperty("paymentType", "paymentType", reader)
                }
             } else {
               throw missingProperty("transactionType", "transactionType", reader)
             }
          } else {
            throw missingProperty("requestType", "requestType", reader)
          }
       } else {
         throw missingProperty("mobileNumber", "mobileNumber", reader)
       }
    } else {
      val localConstructor: Constructor<CreatePaymentSessionParams>? = this.constructorRef
      // The parameter list is the ten properties, then an Int mask and the marker type, which is
      // the shape Kotlin gives the constructor that fills in default arguments.
      val constructor = localConstructor
          ?: CreatePaymentSessionParams::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, String::class.java, String::class.java, String::class.java,
              Double::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also(
              {
          constructorRef = it
        })
      // mask0 tells the constructor which arguments to replace with defaults, and the trailing
      // null fills the marker slot. Arguments evaluate left to right, so with several required
      // keys missing the error names mobileNumber.
      val result = constructor.newInstance(
          accountNumber,
          emailAddress,
          mobileNumber ?: throw missingProperty("mobileNumber", "mobileNumber", reader),
          requestType ?: throw missingProperty("requestType", "requestType", reader),
          transactionType ?: throw missingProperty("transactionType", "transactionType", reader),
          paymentType ?: throw missingProperty("paymentType", "paymentType", reader),
          price ?: throw missingProperty("price", "price", reader),
          returnUrl,
          adyenSdkToken,
          amountAfterDiscount,
          mask0,
          null
      )
      return result
    }
  }

  /**
   * Every key is written even when its value is null; whether the null pair appears in the output
   * depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: CreatePaymentSessionParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountNumber")
    this.nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.name("emailAddress")
    this.nullableStringAdapter.toJson(writer, value.emailAddress)
    writer.name("mobileNumber")
    this.stringAdapter.toJson(writer, value.mobileNumber)
    writer.name("requestType")
    this.stringAdapter.toJson(writer, value.requestType)
    writer.name("transactionType")
    this.stringAdapter.toJson(writer, value.transactionType)
    writer.name("paymentType")
    this.stringAdapter.toJson(writer, value.paymentType)
    writer.name("price")
    this.stringAdapter.toJson(writer, value.price)
    writer.name("returnUrl")
    this.stringAdapter.toJson(writer, value.returnUrl)
    writer.name("adyenSdkToken")
    this.nullableStringAdapter.toJson(writer, value.adyenSdkToken)
    writer.name("amountAfterDiscount")
    this.nullableDoubleAdapter.toJson(writer, value.amountAfterDiscount)
    writer.endObject()
  }
}
