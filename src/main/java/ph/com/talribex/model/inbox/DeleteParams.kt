/*
 * Holds the four values that identify a message to delete, serialized through
 * DeleteParamsJsonAdapter; target_type defaults to 3 and channel_type to 0 when omitted.
 */
package ph.com.talribex.model.inbox

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) public data class DeleteParams(
  public val target_id: String,
  public val target_type: Int = 3,
  public val channel_type: Int = 0,
  public val message_id: String) {
  public override fun toString(): String {
      val builder = StringBuilder("DeleteParams(target_id=")
      builder.append(target_id).append(", target_type=")
      builder.append(target_type).append(", channel_type=")
      builder.append(channel_type).append(", message_id=")
      return builder.append(message_id).append(')').toString() }

  /**
   * Folds the fields in declaration order with multiplier 31, adding the two Int fields directly,
   * so objects equal under equals below get the same hash.
   */
  public override fun hashCode(): Int {
    var result = target_id.hashCode()
    result = result * 31 + target_type
    result = result * 31 + channel_type
    result = result * 31 + message_id.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if(other !is DeleteParams) return false
    val params: DeleteParams = other
    if(target_id != params.target_id) return false
    if(target_type != params.target_type) return false
    if(channel_type != params.channel_type) return false
    return message_id == params.message_id
  }
}
