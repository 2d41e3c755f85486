/*
 * Wraps a nullable list of user strings, where null differs from an empty list.
 */
package gift

data class GiftDialogStatus(
    val userList: List<String>?
)
