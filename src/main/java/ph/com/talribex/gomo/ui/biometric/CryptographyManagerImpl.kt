/*
 * Wraps Android keystore AES-GCM for biometric login. A cipher is initialised for encryption or
 * decryption with a named key, handed out to be unlocked by the user's authentication, then used
 * to encrypt or decrypt a string. The ciphertext and its IV travel together as a
 * CiphertextWrapper, stored as JSON through preferenceDomainManager. That field has to be assigned
 * before any of the three storage calls.
 */
package ph.com.talribex.gomo.ui.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.data.PreferenceDomainManager
import com.google.gson.Gson
import ph.com.talribex.model.preference.BiometricAuthentic
import java.nio.charset.Charset
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

/**
 * AES/GCM with a key kept in the Android keystore that only a biometric authentication unlocks;
 * the wrapper is kept as JSON through [preferenceDomainManager].
 */
class CryptographyManagerImpl : CryptographyManager {
    /**
     * Left unset, the storage methods throw UninitializedPropertyAccessException.
     */
    lateinit var preferenceDomainManager: PreferenceDomainManager

    override fun getInitializedCipherForEncryption(keyName: String): Cipher {
        val cipher = getCipher()
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName))
        return cipher
    }

    override fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher {
        val cipher = getCipher()
        // Decryption needs the IV saved at encryption; 128 is the GCM tag length in bits.
        cipher.init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(128, initializationVector))
        return cipher
    }

    override fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper {
        val ciphertext = cipher.doFinal(plaintext.toByteArray(Charset.forName("UTF-8")))
        // The cipher picked a fresh IV on init, so it is read back here and kept beside the
        // ciphertext.
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    override fun decryptData(ciphertext: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(ciphertext), Charset.forName("UTF-8"))

    override suspend fun persistCiphertextWrapperToSharedPrefs(ciphertextWrapper: CiphertextWrapper) =
        preferenceDomainManager.storeBiometricAuthentic(BiometricAuthentic(Gson().toJson(ciphertextWrapper)))

    override suspend fun getCiphertextWrapperFromSharedPrefs(): CiphertextWrapper? =
        preferenceDomainManager.getBiometricAuthentic().takeIf { it.error == null }
            ?.let { Gson().fromJson(it.value.authentic, CiphertextWrapper::class.java) }

    override suspend fun clearCiphertextWrapperFromSharedPrefs() = preferenceDomainManager.clearBiometricAuthentic()

    private fun getCipher(): Cipher = Cipher.getInstance(
        "${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}"
    )

    /**
     * Looks the key up by name first, so encrypting and later decrypting under the same name share
     * one key. Only a missing key is generated: 256-bit AES for GCM without padding, matching
     * getCipher's transformation, and usable only after user authentication.
     */
    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        keyStore.getKey(keyName, null)?.let { return it as SecretKey }

        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(256)
            .setUserAuthenticationRequired(true)
            .build()
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    companion object {
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
    }
}
