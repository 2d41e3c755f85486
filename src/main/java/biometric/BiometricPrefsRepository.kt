package biometric

/**
 * Keeps the biometric login's encrypted number and PIN (CiphertextWrapper as JSON).
 */
interface BiometricPrefsRepository {
    suspend fun saveCiphertextWrapper(json: String)
    suspend fun getCiphertextWrapper(): String?
    suspend fun clearCiphertextWrapper()
}
