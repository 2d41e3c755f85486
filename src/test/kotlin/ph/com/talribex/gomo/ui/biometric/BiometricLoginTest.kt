/*
 * Walks biometric login from enabling it to turning it off, with no real keystore or sensor.
 * AndroidKeyStoreStandIn registers an in-memory provider under the AndroidKeyStore name, and the
 * BiometricManager shadow reports strong biometrics. AppDataRepository is built over a
 * PreferencesManager whose only real part is the biometric repository on a DataStore.
 * CryptographyManagerImpl writes the encrypted number and PIN there, and SettingViewModel and
 * VerifyBiometricViewModel read or clear that same entry. The keystore's keys live in a companion
 * map shared by every provider instance for the life of the process.
 */
package ph.com.talribex.gomo.ui.biometric

import android.app.Application
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.test.core.app.ApplicationProvider
import app.address.AddressPrefsRepository
import app.data.AppDataRepository
import app.data.msisdn.MsisdnRepository
import app.deviceid.DeviceIdRepository
import app.prefs.PreferencesManager
import app.token.SessionApi
import app.usercache.UserCacheRepository
import biometric.BiometricDataStore
import biometric.BiometricRepositoryImpl
import dashboard.notification.DashboardNotificationRepository
import gift.GiftRepository
import guide.pref.GuideFlagGateway
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import ph.com.talribex.data.db.login_msisdn_history.MsisdnEntity
import ph.com.talribex.gomo.ui.account.setting.SettingViewModel
import ph.com.talribex.gomo.ui.idleUntil

/**
 * Biometric login with the device's parts stood in by the host: the
 * Android keystore by an in-memory provider of the same name, the biometric hardware by Robolectric's
 * BiometricManager shadow. The prompt's success is what hands the keystore cipher back; here the cipher
 * goes straight to CryptographyManagerImpl as the prompt callback would pass it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class BiometricLoginTest {
    /**
     * The Robolectric application; the DataStore and the biometric system service both come from
     * it.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Only the biometric repository is real; every other getter and both MsisdnRepository methods
     * throw, so the test fails if the code under test reaches them.
     */
    private val preferences = AppDataRepository(object : PreferencesManager {
        override val biometricPrefsRepository = BiometricRepositoryImpl(BiometricDataStore(context))
        override val tokenPrefsRepository: SessionApi get() = error("unused")
        override val addressPrefsRepository: AddressPrefsRepository get() = error("unused")
        override val guideFlagPrefsRepository: GuideFlagGateway get() = error("unused")
        override val userPrefsRepository: UserCacheRepository get() = error("unused")
        override val deviceIdRepository: DeviceIdRepository get() = error("unused")
        override val dashboardNotificationRepository: DashboardNotificationRepository get() = error("unused")
        override val giftRepository: GiftRepository get() = error("unused")
    }, object : MsisdnRepository {
        override suspend fun saveMsisdn(p0: String) = error("unused")
        override suspend fun findByMsisdn(p0: String): MsisdnEntity = error("unused")
    })

    /**
     * preferenceDomainManager must be set before the wrapper is persisted or read, since that is
     * where it is stored.
     */
    private val crypto = CryptographyManagerImpl().apply { preferenceDomainManager = preferences }
    /**
     * Shares the crypto instance that the login view model is given below, so both use one key and
     * one store.
     */
    private val biometricManager = GomoBiometricManager(context).apply { cryptographyManager = crypto }

    @Test
    fun enableLoginWithBiometricThenTurnItOffInSettings() {
        // Security.addProvider puts the provider last and, if one of that name is already
        // installed, adds nothing and returns -1.
        Security.addProvider(AndroidKeyStoreStandIn())
        // Makes canAuthenticate see usable strong biometrics.
        Shadow.extract<ShadowBiometricManager>(context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BIOMETRIC_STRONG)
        }
        assertEquals(BiometricAuthenticateCase.SUCCESS, biometricManager.canAuthenticate())

        // Enable: number and PIN encrypted with the keystore key, the wrapper stored.
        val cipher = crypto.getInitializedCipherForEncryption("2022_GOMO_LF_app")
        // mixAccountAndPassword joins number and PIN into one plaintext; getAccountAndPassword
        // splits it back at the end.
        val wrapper = crypto.encryptData(biometricManager.mixAccountAndPassword("09171234567", "123456"), cipher)
        runBlocking { crypto.persistCiphertextWrapperToSharedPrefs(wrapper) }
        // The stored string must not hold the number or PIN in readable form.
        val stored = runBlocking { preferences.getBiometricAuthentic() }.value.authentic
        assertFalse("number or PIN stored in plain", stored.contains("09171234567") || stored.contains("123456"))

        // Settings shows biometric login on.
        val settings = SettingViewModel(preferences)
        settings.fetchBiometricAuthentic()
        // fetchBiometricAuthentic fills its value asynchronously; idleUntil waits for it.
        idleUntil { settings.biometricAuthentic.value != null }
        assertTrue(settings.biometricAuthentic.value != null)

        // Login: the login screen's view model loads the wrapper; the prompt's decryption gives the account back.
        val verify = VerifyBiometricViewModel().apply {
            // this@BiometricLoginTest picks the test's field, since inside apply the plain name is
            // the view model's own property.
            this.biometricManager = this@BiometricLoginTest.biometricManager
            cryptographyManager = crypto
        }
        // Loads the stored wrapper into ciphertextWrapper asynchronously.
        verify.getCipherTextWrapper()
        idleUntil { verify.ciphertextWrapper.value != null }
        val loaded = verify.ciphertextWrapper.value!!
        // Decryption needs the initialization vector saved beside the ciphertext; the key is found
        // under the same alias used to encrypt.
        val decrypted = crypto.decryptData(loaded.ciphertext, crypto.getInitializedCipherForDecryption("2022_GOMO_LF_app", loaded.initializationVector))
        assertEquals(Account("09171234567", "123456"), biometricManager.getAccountAndPassword(decrypted))

        // Settings: turning it off clears the stored number and PIN.
        settings.clearBiometricAuthentic()
        // Waits for the settings value to clear; then the stored wrapper must be gone too.
        idleUntil { settings.biometricAuthentic.value == null }
        assertNull(settings.biometricAuthentic.value)
        assertNull(runBlocking { crypto.getCiphertextWrapperFromSharedPrefs() })
    }
}

/** The host's stand-in for the device's "AndroidKeyStore": AES keys generated into an in-memory store. */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "stand-in for the Android keystore") {
    /**
     * Maps the service types to the classes below by name; JCA creates them by reflection, so they
     * need public no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", StandInKeyStore::class.java.name)
        put("KeyGenerator.AES", StandInKeyGenerator::class.java.name)
    }

    companion object {
        /**
         * Shared by every generator and key store and kept for the life of the process, so a key
         * generated once stays findable across tests.
         */
        val keys = mutableMapOf<String, SecretKey>()
    }
}

/**
 * Generates random AES keys and files each one in the shared map under the alias from its
 * KeyGenParameterSpec.
 */
class StandInKeyGenerator : KeyGeneratorSpi() {
    /**
     * Set only by the spec-based init; the other two init forms leave it as it was.
     */
    private var alias = ""
    /**
     * Key size in bits; with the default of 256 a key is 32 bytes.
     */
    private var size = 256

    override fun engineInit(random: SecureRandom?) = Unit
    override fun engineInit(keysize: Int, random: SecureRandom?) { size = keysize }
    override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        // Any other parameter type fails this cast with ClassCastException.
        val spec = params as android.security.keystore.KeyGenParameterSpec
        alias = spec.keystoreAlias
        size = spec.keySize
    }

    /**
     * size / 8 random bytes, so 256 bits give 32 bytes; a key replaces any earlier one under the
     * same alias.
     */
    override fun engineGenerateKey(): SecretKey =
        SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
            .also { AndroidKeyStoreStandIn.keys[alias] = it }
}

/**
 * A key store over the shared map that holds only secret-key entries and no certificates.
 */
class StandInKeyStore : KeyStoreSpi() {
    /**
     * A getter, so every call reaches the shared map itself.
     */
    private val keys get() = AndroidKeyStoreStandIn.keys
    /**
     * The password is ignored; lookup is by alias alone.
     */
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetCertificateChain(alias: String?): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String?): Certificate? = null
    override fun engineGetCreationDate(alias: String?): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
        keys[alias] = key as SecretKey
    }
    /**
     * Raw encoded keys and certificate entries are not supported and throw.
     */
    override fun engineSetKeyEntry(alias: String?, key: ByteArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String?, cert: Certificate?) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    /**
     * Copies the aliases first, so the enumeration does not follow later changes to the map.
     */
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
    override fun engineIsCertificateEntry(alias: String?) = false
    override fun engineGetCertificateAlias(cert: Certificate?): String? = null
    /**
     * Store and load do nothing; keys exist only in memory.
     */
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
}
