package ph.com.talribex.gomo.ui.biometric

import javax.crypto.Cipher

/**
 * Encrypt with a cipher from getInitializedCipherForEncryption and store the wrapper with its IV.
 * Then decrypt with a cipher built from that IV.
 */
interface CryptographyManager
{
    /**
     * Returns a Cipher initialized for encryption with the key named [keyName].
     *
     */
    fun getInitializedCipherForEncryption(keyName: String): Cipher

    /**
     * Returns a Cipher initialized for decryption with the key named [keyName] and the given [initializationVector].
     *
     */
    fun getInitializedCipherForDecryption(
        keyName: String,
        initializationVector: ByteArray
    ): Cipher

    /**
     * The Cipher created with [getInitializedCipherForEncryption] is used here
     */
    fun encryptData(
        plaintext: String,
        cipher: Cipher
    ): CiphertextWrapper

    /**
     * The Cipher created with [getInitializedCipherForDecryption] is used here
     */
    fun decryptData(
        ciphertext: ByteArray,
        cipher: Cipher
    ): String

    suspend fun persistCiphertextWrapperToSharedPrefs(
        ciphertextWrapper: CiphertextWrapper
    )

    // The return type is nullable, so callers must handle the case where no wrapper is stored.
    suspend fun getCiphertextWrapperFromSharedPrefs(): CiphertextWrapper?
    suspend fun clearCiphertextWrapperFromSharedPrefs()
}
