/*
 * Records a user id in the gift-dialog set and reads that set back.
 */
package gift

interface GiftRepository {
    suspend fun addGiftDialogUser(userId: String)
    suspend fun loadGiftDialogStatus(): GiftDialogStatus
}
