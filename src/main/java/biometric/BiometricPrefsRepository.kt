package biometric

import ph.com.talribex.common.LfResult
import ph.com.talribex.common.errors.LocalError
import ph.com.talribex.model.preference.BiometricAuthentic

/**
 * Keeps the biometric login's encrypted number and PIN (the CiphertextWrapper as JSON).
 */
interface BiometricPrefsRepository {
    suspend fun saveBiometricAuthentic(biometricAuthentic: BiometricAuthentic)
    suspend fun getBiometricAuthentic(): LfResult<BiometricAuthentic, LocalError>
    suspend fun clearBiometricAuthentic()
}
