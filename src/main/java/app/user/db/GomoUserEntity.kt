/*
 * Room entity for the gomo_user table, with five nullable string columns.
 */
package app.user.db

import androidx.room.Entity

@Entity(tableName = "gomo_user")
internal data class GomoUserEntity(
    val name: String?,
    val sex: String?,
    val password: String?,
    val gomoNumber: String?,
    val phoneNumber: String?,
)
