/*
 * Wraps the Context dataStore extension from app.prefs so it can be injected into the biometric
 * repository.
 */
package biometric

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.prefs.dataStore

class BiometricDataStore(context: Context) {
    val dataStore: DataStore<Preferences> = context.dataStore
}
