/*
 * Holds a channel type and a caller message id, serialized through
 * GetFromCallerIdParamsJsonAdapter; channel_type defaults to 0 when not given.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class GetFromCallerIdParams(
  public val channel_type: Int = 0,
  public val caller_message_id: String) {
  public override fun toString(): String {
      val builder = StringBuilder("GetFromCallerIdParams(channel_type=")
      builder.append(channel_type).append(", caller_message_id=")
      return builder.append(caller_message_id).append(')').toString() }

  /**
   * Starts from channel_type itself, then multiplies by 31 and adds the id's hash.
   */
  public override fun hashCode(): Int {
    var result = channel_type
    result = result * 31 + caller_message_id.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is GetFromCallerIdParams) return false
    val params: GetFromCallerIdParams = other
    if(channel_type != params.channel_type) return false
    return caller_message_id == params.caller_message_id
  }
}
