/*
 * Wraps the AndroidX biometric APIs to store a credential pair under a biometric-gated key and
 * read it back. enableBiometric joins account and password with marker strings, asks the user to
 * authenticate with an encryption cipher, encrypts the joined text with the unlocked cipher and
 * hands the result to cryptographyManager for saving. getBiometricAuthentic runs the reverse path
 * with a decryption cipher built from the stored initialization vector, then splits the decrypted
 * text back into an Account. Both flows share one key alias and need cryptographyManager assigned
 * first.
 */
package ph.com.talribex.gomo.ui.biometric

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * To use this, firstly, prepare a pair of account and password as Account class and call enableBiometric()
 * to encrypt it and store the resulting CiphertextWrapper.
 * Secondly, call getBiometricAuthentic() with your CiphertextWrapper to get the Account back.
 * There are 3 callbacks when you call the function getBiometricAuthentic()
 * onSucceed: Called when the authentication succeeds and the data is decrypted. Your account is passed as parameter
 * onFailed: Called when an authentication attempt is not recognized
 * onError: Called when the authentication reports an error or the data cannot be decrypted
 */

class GomoBiometricManager(context: Context) {
    private val manager = BiometricManager.from(context)
    /**
     * Must be assigned before either prompt method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cryptographyManager: CryptographyManager
    /**
     * Key alias passed to both cipher getters, so encryption and decryption use the same stored
     * key.
     */
    private val key = "2022_GOMO_LF_app"

    /**
     * Inverse of getAccountAndPassword; the password goes before the account, so only the account
     * can contain INFIX and still split back correctly.
     */
    fun mixAccountAndPassword(account: String, password: String): String =
        "$PREFIX$password$INFIX$account$SUFFIX"

    fun getAccountAndPassword(value: String): Account? {
        return try {
            // Trimming drops surrounding whitespace; removePrefix and removeSuffix leave the text
            // unchanged when a marker is missing.
            val input = value.trim().removePrefix(PREFIX).removeSuffix(SUFFIX)
            // The first INFIX match splits the text: for PREFIX+"pw"+INFIX+"bob"+SUFFIX the
            // password is "pw" and the account "bob". If INFIX is absent, indexOf gives -1,
            // substring throws, and the method returns null.
            val intPotion = input.indexOf(INFIX)
            val password = input.substring(0, intPotion)
            val account = input.substring(intPotion + INFIX.length)
            return Account(account, password)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only the no-enrollment and success codes get their own case; every other status, such as
     * missing hardware, maps to UNAVAILABLE.
     */
    fun canAuthenticate(): BiometricAuthenticateCase {
        return when (manager.canAuthenticate(SUPPORT_BIOMETRICS)) {
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricAuthenticateCase.NONE_ENROLLED
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricAuthenticateCase.SUCCESS
            else -> BiometricAuthenticateCase.UNAVAILABLE
        }
    }

    fun enableBiometric(
        fragment: Fragment,
        account: Account,
        onSucceed: () -> Unit,
        onFailed: () -> Unit,
        onError: () -> Unit
    ) {
        // With no attached context the method returns without calling any callback.
        fragment.context?.let {
            // The cipher is created before the prompt and wrapped in a CryptoObject, so it becomes
            // usable only after the user authenticates.
            val secretKey = cryptographyManager.getInitializedCipherForEncryption(key)
            // Callbacks are delivered on the main thread through this executor.
            val executor = ContextCompat.getMainExecutor(it)

            val biometricPrompt = BiometricPrompt(
                fragment,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    // Also reached when the user presses the negative button or cancels; the
                    // prompt closes after this.
                    override fun onAuthenticationError(
                        errorCode: Int, errString: CharSequence,
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        onError()
                    }

                    // Called for each unrecognized attempt while the prompt stays open, so
                    // onFailed can fire several times before a final success or error.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        onFailed()
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult,
                    ) {
                        super.onAuthenticationSucceeded(result)
                        val authenticatedSecretKey = result.cryptoObject?.cipher
                        // A missing cipher or a null result from encryptData both end in onError.
                        authenticatedSecretKey?.let { cipher ->
                            cryptographyManager.encryptData(
                                mixAccountAndPassword(
                                    account.account,
                                    account.password
                                ),
                                cipher
                            )?.let {
                                //Use a coroutine to save the new CiphertextWrapper into SharedPreferences
                                fragment.lifecycleScope.launch(Dispatchers.Main) {
                                    // onSucceed runs only after persisting; the coroutine belongs
                                    // to the fragment's lifecycle, so if that scope is cancelled
                                    // first neither step may run.
                                    cryptographyManager.persistCiphertextWrapperToSharedPrefs(it)
                                    onSucceed()
                                }
                            } ?: onError()
                        } ?: onError()
                    }
                })

            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("GOMO app wants to allow Biometric Authentication")
                .setNegativeButtonText("Don't Allow")
                .build()
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(secretKey))
        }
    }

    fun getBiometricAuthentic(
        fragment: Fragment,
        ciphertextWrapper: CiphertextWrapper,
        onSucceed: (account: Account?) -> Unit,
        onFailed: () -> Unit,
        onError: () -> Unit,
    ) {
        // Like enableBiometric, this does nothing without a context. The decryption cipher needs
        // the initialization vector saved with the ciphertext when it was encrypted.
        fragment.context?.let { context ->
            val secretKey = cryptographyManager.getInitializedCipherForDecryption(
                key, ciphertextWrapper.initializationVector
            )

            val executor = ContextCompat.getMainExecutor(context)
            val biometricPrompt = BiometricPrompt(
                fragment,
                executor,
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int, errString: CharSequence
                    ) {
                        super.onAuthenticationError(errorCode, errString)
                        onError()
                    }

                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        onFailed()
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        val authenticatedSecretKey = result.cryptoObject?.cipher
                        // onSucceed receives null when decryption works but the text cannot be
                        // split; a null cipher or a null decryptData result gives onError instead.
                        authenticatedSecretKey?.let { cipher ->
                            cryptographyManager.decryptData(ciphertextWrapper.ciphertext, cipher)
                                ?.let { data ->
                                    onSucceed(getAccountAndPassword(data))
                                } ?: onError()
                        } ?: onError()
                    }
                })
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle("GOMO app wants to verify biometrics Authentication")
                .setNegativeButtonText("Don't Allow")
                .build()
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(secretKey))
        }
    }

    companion object {
        private const val PREFIX = "SsaP"
        private const val SUFFIX = "tNUo"
        private const val INFIX = "IXm"
        /**
         * Strong biometrics are the class that supports prompts carrying a CryptoObject, which
         * both flows use.
         */
        const val SUPPORT_BIOMETRICS = BiometricManager.Authenticators.BIOMETRIC_STRONG
    }
}
