/*
 * Wraps one possibly null GetMessagesResponse; equality and hashing depend only on that value.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class GetFromCallerIdResponse(
  public val message: GetMessagesResponse?) {
  public override fun toString(): String {
      val builder = StringBuilder("GetFromCallerIdResponse(message=")
      builder.append(message)
      return builder.append(')').toString() }

  /**
   * When message is null, Kotlin's hashCode on a nullable receiver returns 0.
   */
  public override fun hashCode(): Int = message.hashCode()

  public override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is GetFromCallerIdResponse) return false
    return message == other.message
  }
}
