package ph.com.talribex.model.adyen_payment

import t8.k_2
import t8.p_2
import t8.u_2
import t8.x_2
import u8.c_2

class TokenPaymentIdJsonAdapter(
  moshi: x_2,
) : k_2<TokenPaymentId>() {
  /**
   * Index order here is what the branches in fromJson match on, so a new name must be appended and
   * its branch added at the same index.
   */
  private val options: p_2.a_2 = p_2.a_2.a("tokenPaymentId")

  private val stringAdapter: k_2<String> = moshi.adapter(String::class.java, emptySet(),
      "tokenPaymentId")

  override fun fromJson(reader: p_2): TokenPaymentId {
    var tokenPaymentId: String? = null
    reader.d()
    while (reader.g()) {
      when (reader.h0(options)) {
        // A null value is rejected here and a missing key at the return, so the property can never
        // end up null; a repeated key keeps the last value.
        0 -> tokenPaymentId = stringAdapter.fromJson(reader)
            ?: throw c_2.k("tokenPaymentId", "tokenPaymentId", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.j0()
          reader.k0()
        }
      }
    }
    reader.f()
    return TokenPaymentId(
        tokenPaymentId = tokenPaymentId ?: throw c_2.e("tokenPaymentId", "tokenPaymentId",
            reader)
    )
  }

  /**
   * Null input throws instead of writing a JSON null.
   */
  override fun toJson(writer: u_2, value: TokenPaymentId?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
          "values.")
    }
    writer.d()
    writer.h("tokenPaymentId")
    stringAdapter.toJson(writer, value.tokenPaymentId)
    writer.g()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TokenPaymentId").append(')') }
}
