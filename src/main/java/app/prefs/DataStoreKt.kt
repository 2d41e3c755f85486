/*
 * Gives every Context one shared Preferences DataStore, which the preferencesDataStore delegate
 * creates lazily.
 */
package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "gomo_prefs")
