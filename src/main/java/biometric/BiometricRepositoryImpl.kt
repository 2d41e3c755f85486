package biometric

/**
 * The BiometricPrefsRepository that PreferencesManager hands out; its interface has no members yet.
 */
class BiometricRepositoryImpl(val dataSource: BiometricDataStore) : BiometricPrefsRepository
